/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A14: x and y in percent of the picture, radius in percent.
 */
public class RoundA14Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (35, 68, 5) and size() is 5.
     */
    public RoundA14Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(35, 68, 5));
        add(new DifferenceInfo(85, 43, 5));
        add(new DifferenceInfo(14, 52, 7));
        add(new DifferenceInfo(61, 42, 6));
        add(new DifferenceInfo(58, 69, 7));
    }
}
