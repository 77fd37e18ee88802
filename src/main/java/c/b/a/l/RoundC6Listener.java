/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C6: x and y in percent of the picture, radius in percent.
 */
public class RoundC6Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (51, 32, 8) and size() is 5.
     */
    public RoundC6Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(51, 32, 8));
        add(new DifferenceInfo(31, 48, 6));
        add(new DifferenceInfo(54, 75, 5));
        add(new DifferenceInfo(67, 60, 5));
        add(new DifferenceInfo(25, 26, 8));
    }
}
