package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A15: x and y in percent of the picture, radius in percent.
 */
public class RoundA15Listener extends ArrayList<DifferenceInfo> {
    public RoundA15Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(30, 21, 6));
        add(new DifferenceInfo(28, 54, 7));
        add(new DifferenceInfo(50, 56, 5));
        add(new DifferenceInfo(47, 82, 6));
        add(new DifferenceInfo(86, 31, 7));
    }
}
