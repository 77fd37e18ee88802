package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A16: x and y in percent of the picture, radius in percent.
 */
public class RoundA16Listener extends ArrayList<DifferenceInfo> {
    public RoundA16Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(54, 76, 8));
        add(new DifferenceInfo(76, 68, 6));
        add(new DifferenceInfo(69, 47, 8));
        add(new DifferenceInfo(38, 37, 8));
        add(new DifferenceInfo(23, 60, 6));
    }
}
