/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C9: x and y in percent of the picture, radius in percent.
 */
public class RoundC9Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (20, 59, 6) and size() is 5.
     */
    public RoundC9Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(20, 59, 6));
        add(new DifferenceInfo(35, 59, 5));
        add(new DifferenceInfo(79, 57, 8));
        add(new DifferenceInfo(70, 34, 8));
        add(new DifferenceInfo(53, 56, 8));
    }
}
