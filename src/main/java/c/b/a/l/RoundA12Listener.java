/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A12: x and y in percent of the picture, radius in percent.
 */
public class RoundA12Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (67, 28, 8) and size() is 5.
     */
    public RoundA12Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(67, 28, 8));
        add(new DifferenceInfo(83, 71, 7));
        add(new DifferenceInfo(57, 53, 8));
        add(new DifferenceInfo(22, 65, 6));
        add(new DifferenceInfo(17, 47, 8));
    }
}
