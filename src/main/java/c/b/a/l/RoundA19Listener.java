package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A19: x and y in percent of the picture, radius in percent.
 */
public class RoundA19Listener extends ArrayList<DifferenceInfo> {
    public RoundA19Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(20, 47, 6));
        add(new DifferenceInfo(81, 20, 8));
        add(new DifferenceInfo(60, 29, 7));
        add(new DifferenceInfo(31, 28, 7));
        add(new DifferenceInfo(24, 63, 7));
    }
}
