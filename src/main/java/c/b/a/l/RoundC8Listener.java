package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C8: x and y in percent of the picture, radius in percent.
 */
public class RoundC8Listener extends ArrayList<DifferenceInfo> {
    public RoundC8Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(65, 48, 7));
        add(new DifferenceInfo(26, 41, 6));
        add(new DifferenceInfo(34, 83, 7));
        add(new DifferenceInfo(69, 80, 6));
        add(new DifferenceInfo(88, 47, 7));
    }
}
