/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A13: x and y in percent of the picture, radius in percent.
 */
public class RoundA13Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (66, 47, 5) and size() is 5.
     */
    public RoundA13Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(66, 47, 5));
        add(new DifferenceInfo(45, 36, 6));
        add(new DifferenceInfo(17, 36, 7));
        add(new DifferenceInfo(80, 65, 8));
        add(new DifferenceInfo(52, 71, 8));
    }
}
