package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A12: x and y in percent of the picture, radius in percent.
 */
public class RoundA12Listener extends ArrayList<DifferenceInfo> {
    public RoundA12Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(67, 21, 8));
        add(new DifferenceInfo(83, 68, 7));
        add(new DifferenceInfo(42, 46, 7));
        add(new DifferenceInfo(18, 54, 5));
        add(new DifferenceInfo(40, 23, 8));
    }
}
