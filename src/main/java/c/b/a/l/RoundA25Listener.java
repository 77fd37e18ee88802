/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A25: x and y in percent of the picture, radius in percent.
 */
public class RoundA25Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (29, 47, 8) and size() is 5.
     */
    public RoundA25Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(29, 47, 8));
        add(new DifferenceInfo(67, 49, 8));
        add(new DifferenceInfo(21, 26, 5));
        add(new DifferenceInfo(88, 48, 6));
        add(new DifferenceInfo(49, 49, 7));
    }
}
