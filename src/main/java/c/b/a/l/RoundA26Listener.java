package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A26: x and y in percent of the picture, radius in percent.
 */
public class RoundA26Listener extends ArrayList<DifferenceInfo> {
    public RoundA26Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(62, 51, 7));
        add(new DifferenceInfo(29, 55, 5));
        add(new DifferenceInfo(86, 52, 5));
        add(new DifferenceInfo(22, 32, 8));
        add(new DifferenceInfo(63, 32, 5));
    }
}
