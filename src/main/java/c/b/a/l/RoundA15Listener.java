/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A15: x and y in percent of the picture, radius in percent.
 */
public class RoundA15Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (30, 28, 6) and size() is 5.
     */
    public RoundA15Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(30, 28, 6));
        add(new DifferenceInfo(39, 63, 7));
        add(new DifferenceInfo(59, 33, 5));
        add(new DifferenceInfo(58, 65, 6));
        add(new DifferenceInfo(86, 63, 7));
    }
}
