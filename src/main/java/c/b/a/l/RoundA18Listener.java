package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A18: x and y in percent of the picture, radius in percent.
 */
public class RoundA18Listener extends ArrayList<DifferenceInfo> {
    public RoundA18Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(88, 27, 8));
        add(new DifferenceInfo(47, 76, 8));
        add(new DifferenceInfo(35, 24, 7));
        add(new DifferenceInfo(52, 51, 6));
        add(new DifferenceInfo(16, 29, 5));
    }
}
