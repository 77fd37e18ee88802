/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A22: x and y in percent of the picture, radius in percent.
 */
public class RoundA22Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (72, 61, 5) and size() is 5.
     */
    public RoundA22Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(72, 61, 5));
        add(new DifferenceInfo(38, 54, 5));
        add(new DifferenceInfo(20, 66, 5));
        add(new DifferenceInfo(21, 26, 6));
        add(new DifferenceInfo(49, 37, 7));
    }
}
