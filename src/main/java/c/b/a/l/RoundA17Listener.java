/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A17: x and y in percent of the picture, radius in percent.
 */
public class RoundA17Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (69, 51, 5) and size() is 5.
     */
    public RoundA17Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(69, 51, 5));
        add(new DifferenceInfo(39, 61, 6));
        add(new DifferenceInfo(88, 60, 6));
        add(new DifferenceInfo(61, 33, 7));
        add(new DifferenceInfo(19, 61, 6));
    }
}
