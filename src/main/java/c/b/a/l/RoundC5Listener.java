/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C5: x and y in percent of the picture, radius in percent.
 */
public class RoundC5Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (68, 69, 6) and size() is 5.
     */
    public RoundC5Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(68, 69, 6));
        add(new DifferenceInfo(39, 71, 7));
        add(new DifferenceInfo(79, 46, 5));
        add(new DifferenceInfo(30, 27, 7));
        add(new DifferenceInfo(52, 36, 6));
    }
}
