/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round C4: x and y in percent of the picture, radius in percent.
 */
public class RoundC4Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (53, 54, 8) and size() is 5.
     */
    public RoundC4Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(53, 54, 8));
        add(new DifferenceInfo(72, 45, 6));
        add(new DifferenceInfo(57, 29, 6));
        add(new DifferenceInfo(34, 56, 8));
        add(new DifferenceInfo(80, 70, 5));
    }
}
