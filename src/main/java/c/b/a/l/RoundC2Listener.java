/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C2: x and y in percent of the picture, radius in percent.
 */
public class RoundC2Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (26, 25, 5) and size() is 5.
     */
    public RoundC2Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(26, 25, 5));
        add(new DifferenceInfo(66, 44, 7));
        add(new DifferenceInfo(32, 61, 5));
        add(new DifferenceInfo(83, 58, 6));
        add(new DifferenceInfo(13, 48, 8));
    }
}
