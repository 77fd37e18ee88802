package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A23: x and y in percent of the picture, radius in percent.
 */
public class RoundA23Listener extends ArrayList<DifferenceInfo> {
    public RoundA23Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(48, 63, 5));
        add(new DifferenceInfo(28, 18, 5));
        add(new DifferenceInfo(39, 85, 6));
        add(new DifferenceInfo(44, 21, 8));
        add(new DifferenceInfo(12, 63, 5));
    }
}
