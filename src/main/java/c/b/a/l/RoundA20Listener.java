package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A20: x and y in percent of the picture, radius in percent.
 */
public class RoundA20Listener extends ArrayList<DifferenceInfo> {
    public RoundA20Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(64, 67, 8));
        add(new DifferenceInfo(55, 37, 7));
        add(new DifferenceInfo(19, 41, 6));
        add(new DifferenceInfo(19, 66, 8));
        add(new DifferenceInfo(14, 22, 8));
    }
}
