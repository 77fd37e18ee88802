package c.b.a.l;

import com.example.myapplication.activity.MainActivity;

import game.spotdiff.DifferenceInfo;

import java.util.ArrayList;

/**
 * The five differences of round A27: x and y in percent of the picture, radius in percent.
 */
public class RoundA27Listener extends ArrayList<DifferenceInfo> {
    public RoundA27Listener(MainActivity mainActivity) {
        add(new DifferenceInfo(87, 79, 6));
        add(new DifferenceInfo(38, 63, 7));
        add(new DifferenceInfo(60, 52, 6));
        add(new DifferenceInfo(12, 22, 6));
        add(new DifferenceInfo(48, 17, 7));
    }
}
