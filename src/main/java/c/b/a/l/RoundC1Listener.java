package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C1: x and y in percent of the picture, radius in percent.
 */
public class RoundC1Listener extends ArrayList<DifferenceInfo> {
    public RoundC1Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(72, 35, 8));
        add(new DifferenceInfo(45, 59, 7));
        add(new DifferenceInfo(51, 31, 8));
        add(new DifferenceInfo(69, 65, 7));
        add(new DifferenceInfo(29, 69, 5));
    }
}
