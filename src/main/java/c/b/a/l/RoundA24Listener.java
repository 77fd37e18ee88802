/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A24: x and y in percent of the picture, radius in percent.
 */
public class RoundA24Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (70, 39, 5) and size() is 5.
     */
    public RoundA24Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(70, 39, 5));
        add(new DifferenceInfo(77, 62, 6));
        add(new DifferenceInfo(86, 46, 7));
        add(new DifferenceInfo(29, 64, 8));
        add(new DifferenceInfo(13, 45, 5));
    }
}
