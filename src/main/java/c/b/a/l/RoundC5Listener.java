package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C5: x and y in percent of the picture, radius in percent.
 */
public class RoundC5Listener extends ArrayList<DifferenceInfo> {
    public RoundC5Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(68, 61, 6));
        add(new DifferenceInfo(86, 21, 6));
        add(new DifferenceInfo(54, 33, 7));
        add(new DifferenceInfo(47, 78, 5));
        add(new DifferenceInfo(76, 83, 7));
    }
}
