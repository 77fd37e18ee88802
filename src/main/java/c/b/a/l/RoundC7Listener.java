/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C7: x and y in percent of the picture, radius in percent.
 */
public class RoundC7Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (59, 60, 8) and size() is 5.
     */
    public RoundC7Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(59, 60, 8));
        add(new DifferenceInfo(14, 40, 8));
        add(new DifferenceInfo(85, 61, 5));
        add(new DifferenceInfo(69, 37, 8));
        add(new DifferenceInfo(39, 44, 7));
    }
}
