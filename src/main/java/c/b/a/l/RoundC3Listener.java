/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C3: x and y in percent of the picture, radius in percent.
 */
public class RoundC3Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (53, 57, 6) and size() is 5.
     */
    public RoundC3Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(53, 57, 6));
        add(new DifferenceInfo(31, 47, 5));
        add(new DifferenceInfo(61, 26, 5));
        add(new DifferenceInfo(88, 60, 6));
        add(new DifferenceInfo(15, 57, 7));
    }
}
