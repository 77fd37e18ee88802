package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C3: x and y in percent of the picture, radius in percent.
 */
public class RoundC3Listener extends ArrayList<DifferenceInfo> {
    public RoundC3Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(53, 80, 6));
        add(new DifferenceInfo(31, 60, 5));
        add(new DifferenceInfo(61, 17, 5));
        add(new DifferenceInfo(53, 66, 5));
        add(new DifferenceInfo(36, 29, 7));
    }
}
