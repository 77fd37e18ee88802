package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A22: x and y in percent of the picture, radius in percent.
 */
public class RoundA22Listener extends ArrayList<DifferenceInfo> {
    public RoundA22Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(72, 19, 5));
        add(new DifferenceInfo(70, 76, 6));
        add(new DifferenceInfo(25, 23, 8));
        add(new DifferenceInfo(59, 51, 7));
        add(new DifferenceInfo(36, 47, 7));
    }
}
