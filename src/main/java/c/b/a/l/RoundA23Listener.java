/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A23: x and y in percent of the picture, radius in percent.
 */
public class RoundA23Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (48, 49, 5) and size() is 5.
     */
    public RoundA23Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(48, 49, 5));
        add(new DifferenceInfo(28, 26, 5));
        add(new DifferenceInfo(35, 75, 7));
        add(new DifferenceInfo(44, 28, 8));
        add(new DifferenceInfo(12, 49, 5));
    }
}
