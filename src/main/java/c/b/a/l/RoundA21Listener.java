/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A21: x and y in percent of the picture, radius in percent.
 */
public class RoundA21Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (19, 62, 8) and size() is 5.
     */
    public RoundA21Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(19, 62, 8));
        add(new DifferenceInfo(50, 55, 8));
        add(new DifferenceInfo(56, 30, 6));
        add(new DifferenceInfo(74, 40, 5));
        add(new DifferenceInfo(30, 38, 8));
    }
}
