package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C9: x and y in percent of the picture, radius in percent.
 */
public class RoundC9Listener extends ArrayList<DifferenceInfo> {
    public RoundC9Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(20, 84, 6));
        add(new DifferenceInfo(35, 83, 5));
        add(new DifferenceInfo(32, 40, 8));
        add(new DifferenceInfo(79, 66, 5));
        add(new DifferenceInfo(70, 33, 8));
    }
}
