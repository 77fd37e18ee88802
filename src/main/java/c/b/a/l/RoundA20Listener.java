/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A20: x and y in percent of the picture, radius in percent.
 */
public class RoundA20Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (64, 51, 8) and size() is 5.
     */
    public RoundA20Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(64, 51, 8));
        add(new DifferenceInfo(25, 49, 6));
        add(new DifferenceInfo(18, 72, 6));
        add(new DifferenceInfo(37, 28, 6));
        add(new DifferenceInfo(60, 75, 6));
    }
}
