package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C2: x and y in percent of the picture, radius in percent.
 */
public class RoundC2Listener extends ArrayList<DifferenceInfo> {
    public RoundC2Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(26, 16, 5));
        add(new DifferenceInfo(66, 53, 7));
        add(new DifferenceInfo(32, 64, 5));
        add(new DifferenceInfo(41, 39, 7));
        add(new DifferenceInfo(76, 77, 5));
    }
}
