/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C8: x and y in percent of the picture, radius in percent.
 */
public class RoundC8Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (65, 41, 7) and size() is 5.
     */
    public RoundC8Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(65, 41, 7));
        add(new DifferenceInfo(26, 61, 6));
        add(new DifferenceInfo(83, 48, 6));
        add(new DifferenceInfo(80, 64, 6));
        add(new DifferenceInfo(45, 47, 5));
    }
}
