package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A10: x and y in percent of the picture, radius in percent.
 */
public class RoundA10Listener extends ArrayList<DifferenceInfo> {
    public RoundA10Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(76, 27, 7));
        add(new DifferenceInfo(51, 66, 5));
        add(new DifferenceInfo(25, 59, 7));
        add(new DifferenceInfo(65, 79, 6));
        add(new DifferenceInfo(73, 51, 8));
    }
}
