package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C6: x and y in percent of the picture, radius in percent.
 */
public class RoundC6Listener extends ArrayList<DifferenceInfo> {
    public RoundC6Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(51, 30, 8));
        add(new DifferenceInfo(31, 62, 6));
        add(new DifferenceInfo(54, 82, 5));
        add(new DifferenceInfo(82, 73, 8));
        add(new DifferenceInfo(15, 75, 5));
    }
}
