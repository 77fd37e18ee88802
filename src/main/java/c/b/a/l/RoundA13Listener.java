package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A13: x and y in percent of the picture, radius in percent.
 */
public class RoundA13Listener extends ArrayList<DifferenceInfo> {
    public RoundA13Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(66, 60, 5));
        add(new DifferenceInfo(45, 38, 6));
        add(new DifferenceInfo(17, 37, 7));
        add(new DifferenceInfo(80, 35, 8));
        add(new DifferenceInfo(50, 67, 5));
    }
}
