/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A26: x and y in percent of the picture, radius in percent.
 */
public class RoundA26Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (62, 43, 7) and size() is 5.
     */
    public RoundA26Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(62, 43, 7));
        add(new DifferenceInfo(29, 45, 5));
        add(new DifferenceInfo(86, 43, 5));
        add(new DifferenceInfo(33, 74, 8));
        add(new DifferenceInfo(83, 66, 6));
    }
}
