package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C4: x and y in percent of the picture, radius in percent.
 */
public class RoundC4Listener extends ArrayList<DifferenceInfo> {
    public RoundC4Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(53, 74, 8));
        add(new DifferenceInfo(72, 55, 6));
        add(new DifferenceInfo(57, 24, 6));
        add(new DifferenceInfo(34, 78, 8));
        add(new DifferenceInfo(88, 16, 5));
    }
}
