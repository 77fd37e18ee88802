package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A21: x and y in percent of the picture, radius in percent.
 */
public class RoundA21Listener extends ArrayList<DifferenceInfo> {
    public RoundA21Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(19, 63, 8));
        add(new DifferenceInfo(72, 29, 7));
        add(new DifferenceInfo(43, 81, 7));
        add(new DifferenceInfo(56, 26, 6));
        add(new DifferenceInfo(39, 57, 7));
    }
}
