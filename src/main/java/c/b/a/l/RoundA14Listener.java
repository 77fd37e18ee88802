package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A14: x and y in percent of the picture, radius in percent.
 */
public class RoundA14Listener extends ArrayList<DifferenceInfo> {
    public RoundA14Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(35, 23, 5));
        add(new DifferenceInfo(78, 65, 8));
        add(new DifferenceInfo(34, 64, 6));
        add(new DifferenceInfo(59, 61, 7));
        add(new DifferenceInfo(26, 40, 8));
    }
}
