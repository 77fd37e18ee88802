/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A18: x and y in percent of the picture, radius in percent.
 */
public class RoundA18Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (88, 31, 8) and size() is 5.
     */
    public RoundA18Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(88, 31, 8));
        add(new DifferenceInfo(47, 55, 8));
        add(new DifferenceInfo(35, 73, 7));
        add(new DifferenceInfo(45, 33, 5));
        add(new DifferenceInfo(64, 29, 5));
    }
}
