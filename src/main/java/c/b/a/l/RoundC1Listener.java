/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C1: x and y in percent of the picture, radius in percent.
 */
public class RoundC1Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (72, 63, 8) and size() is 5.
     */
    public RoundC1Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(72, 63, 8));
        add(new DifferenceInfo(56, 33, 7));
        add(new DifferenceInfo(51, 64, 8));
        add(new DifferenceInfo(15, 54, 8));
        add(new DifferenceInfo(23, 33, 5));
    }
}
