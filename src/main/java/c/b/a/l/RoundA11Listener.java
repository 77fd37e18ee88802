/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A11: x and y in percent of the picture, radius in percent.
 */
public class RoundA11Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (44, 47, 8) and size() is 5.
     */
    public RoundA11Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(44, 47, 8));
        add(new DifferenceInfo(23, 68, 6));
        add(new DifferenceInfo(71, 38, 6));
        add(new DifferenceInfo(67, 75, 7));
        add(new DifferenceInfo(46, 67, 7));
    }
}
