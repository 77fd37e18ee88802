/*
 * Builds the five DifferenceInfo entries of one round as a list, adding them in its constructor
 * from fixed numbers.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A19: x and y in percent of the picture, radius in percent.
 */
public class RoundA19Listener extends ArrayList<DifferenceInfo> {
    /**
     * Afterwards index 0 is (20, 41, 6) and size() is 5.
     */
    public RoundA19Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(20, 41, 6));
        add(new DifferenceInfo(81, 27, 8));
        add(new DifferenceInfo(60, 32, 7));
        add(new DifferenceInfo(57, 63, 8));
        add(new DifferenceInfo(82, 46, 7));
    }
}
