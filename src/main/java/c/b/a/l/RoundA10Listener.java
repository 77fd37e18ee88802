/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A10: x and y in percent of the picture, radius in percent.
 */
public class RoundA10Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (76, 31, 7) and size() is 5.
     */
    public RoundA10Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(76, 31, 7));
        add(new DifferenceInfo(51, 50, 5));
        add(new DifferenceInfo(25, 47, 7));
        add(new DifferenceInfo(70, 70, 6));
        add(new DifferenceInfo(40, 65, 6));
    }
}
