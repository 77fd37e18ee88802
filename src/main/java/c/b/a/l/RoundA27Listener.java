/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A27: x and y in percent of the picture, radius in percent.
 */
public class RoundA27Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (87, 71, 6) and size() is 5.
     */
    public RoundA27Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(87, 71, 6));
        add(new DifferenceInfo(38, 73, 7));
        add(new DifferenceInfo(30, 49, 8));
        add(new DifferenceInfo(19, 68, 5));
        add(new DifferenceInfo(56, 56, 5));
    }
}
