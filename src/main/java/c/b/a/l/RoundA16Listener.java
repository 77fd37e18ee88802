/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A16: x and y in percent of the picture, radius in percent.
 */
public class RoundA16Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (54, 55, 8) and size() is 5.
     */
    public RoundA16Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(54, 55, 8));
        add(new DifferenceInfo(76, 72, 6));
        add(new DifferenceInfo(18, 50, 7));
        add(new DifferenceInfo(67, 34, 6));
        add(new DifferenceInfo(16, 26, 5));
    }
}
