/*
 * Plays MainActivity on a phone-sized screen qualifier, so the picture views get realistic sizes
 * for the touch arithmetic. setUp starts the ads, prepares the phone and takes the SettingsStore
 * singleton; tests seed its round, coins and music flag before start and read them afterwards.
 * Helpers turn percent positions into touch events on touchLayout, advance the looper clock, and
 * advance the wall clock too where tap timing matters. The clock counts tenths of a second:
 * timeLeft 1800 is 180 s, shown as 180s, and a wrong or repeated tap costs 100 tenths.
 */
package com.example.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adservice.AdService;
import com.example.myapplication.GameTestSupport;
import com.example.myapplication.MyApplication;
import com.hmx.zczx.mi.R;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import game.spotdiff.DifferenceInfo;
import game.spotdiff.GameUtils;
import game.spotdiff.SettingsStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** On a phone-sized screen, where the pictures show about whole. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {
    private AdService ads;
    private SettingsStore store;
    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @Before
    public void setUp() throws Exception {
        // The order matters: preparePhone nulls SettingsStore.instance, so taking the store before
        // it would give an object the activity no longer uses.
        ads = GameTestSupport.startAds();
        GameTestSupport.preparePhone();
        store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ads.stop();
    }

    private void start(Intent intent) {
        // setup runs create through visible. idle(0) then runs whatever is already due at the
        // current clock.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        game = controller.get();
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets ms pass on the looper clock and on the wall clock, which DifferenceView times taps with. */
    private static void hold(long ms) throws InterruptedException {
        idle(ms);
        Thread.sleep(ms);
    }

    /** Clicks the view; the looper then runs the click debounce's re-enable. */
    private void click(int id) {
        game.findViewById(id).performClick();
        idle(0);
    }

    private List<DifferenceInfo> differences() {
        // The current round's differences, found through levels at roundIndex. Each has x and y in
        // percent of one picture, and a radius.
        return game.levels.get(game.roundIndex).differenceInfos;
    }

    /** One touch event on the picture area; xy holds x and y of each pointer. */
    private void touch(int action, float... xy) {
        // Pointer ids are the indexes 0 to count - 1. Integer division drops an odd trailing
        // value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the remaining state arguments are zero. The
        // event goes straight to touchLayout, not through the window.
        game.touchLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Touches (x, y), in percent of the picture, on the top or the bottom one and lifts after holdMs. */
    private void tap(float x, float y, boolean top, long holdMs) throws InterruptedException {
        RectF picture = game.difference1.getMatrixRectF();
        // Percents become pixels through the top picture's drawn rect for both halves; the bottom
        // half is shifted by difference2's top. For example, x 50 on a rect from 0 to 400 wide
        // gives px 200.
        float px = picture.left + picture.width() * x / 100;
        float py = picture.top + picture.height() * y / 100 + (top ? 0 : game.difference2.getTop());
        touch(MotionEvent.ACTION_DOWN, px, py);
        if (holdMs > 0) {
            hold(holdMs);
        }
        touch(MotionEvent.ACTION_UP, px, py);
    }

    private void tapDifference(int index, boolean top) throws InterruptedException {
        DifferenceInfo difference = differences().get(index);
        // Aims half a percent past the stored point on each axis.
        tap(difference.x + 0.5f, difference.y + 0.5f, top, 0);
    }

    private void findAll() {
        for (DifferenceInfo difference : differences()) {
            // Marks every difference found by calling onPointSelected with its point directly,
            // with no touch events.
            game.onPointSelected(difference.x, difference.y, true, 0, 0);
        }
    }

    /** A two-finger pinch about the top picture's centre whose span goes from, to and on to. */
    private void pinch(float from, float to, float end) throws InterruptedException {
        // The asserted zooms come from end divided by to. In pinch(180, 220, 330) that is 330 /
        // 220 = 1.5, so the move from from to to only starts the gesture.
        float x = game.touchLayout.getWidth() / 2f;
        float y = game.difference1.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x - from / 2, y);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - from / 2, y, x + from / 2, y);
        touch(MotionEvent.ACTION_MOVE, x - to / 2, y, x + to / 2, y);
        touch(MotionEvent.ACTION_MOVE, x - end / 2, y, x + end / 2, y);
        hold(200);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - end / 2, y, x + end / 2, y);
        touch(MotionEvent.ACTION_UP, x - end / 2, y);
    }

    private void drag(float dx) throws InterruptedException {
        float y = game.difference1.getHeight() / 2f;
        // One finger from x 100 across the top picture. A 1000 px move goes far past either edge,
        // so the pan stops at a bound.
        touch(MotionEvent.ACTION_DOWN, 100, y);
        touch(MotionEvent.ACTION_MOVE, 100 + dx, y);
        hold(200);
        touch(MotionEvent.ACTION_UP, 100 + dx, y);
    }

    /** Waits for the reward video the game started and watches it to the end. */
    private void watchRewardVideo() throws InterruptedException {
        // The game starts the reward activity only after its ad arrives from a background thread,
        // so this waits for a recorded intent. It then builds that activity from the intent and
        // runs the looper for the video's full length.
        GameTestSupport.idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        Robolectric.buildActivity(RewardVideoAdActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        idle(RewardVideoAdActivity.VIDEO_LENGTH_MS);
    }

    private boolean played(int sound) {
        // True if the sound pool played this resource at any point so far in the test.
        return shadowOf(game.soundPlayer.soundPool).wasResourcePlayed(sound);
    }

    @Test
    public void startPlaysTheSavedRoundWithClockTutorialBannerAndMusic() throws Exception {
        // Saved round index 3 shows the fourth round's label; hints start at 3.
        store.setRound(3);
        store.setCoins(500);
        start(null);
        assertEquals("关卡4", game.roundName.getText().toString());
        assertEquals("500", game.jinbiTv.getText().toString());
        assertEquals("3", game.tipsTv.getText().toString());
        idle(1000);
        // 1800 tenths, minus one tick taken at once, minus ten ticks in 1 s, gives 1789. The text
        // shows whole seconds, 178s, and the progress bar holds the same value.
        assertEquals(1789, game.timeLeft);
        assertEquals("178s", game.timeTv.getText().toString());
        assertEquals(1789f, game.timeProgress.getProgress(), 0);
        assertEquals(View.VISIBLE, game.scale_tips_layout.getVisibility());
        assertTrue(((AnimationDrawable) game.scale_tips_iv.getDrawable()).isRunning());
        idle(2000);
        // The tutorial is gone 3 s after start, 1 s plus 2 s.
        assertEquals(View.GONE, game.scale_tips_layout.getVisibility());
        GameTestSupport.idleUntil(() -> game.bannerView.getChildCount() > 0);
        // The banner text comes from the shipped ads data.
        assertEquals("Puzzle Park", ((TextView) game.bannerView.getChildAt(0)).getText().toString());
        assertEquals(R.raw.bgm10, shadowOf(GameUtils.mediaPlayer).getSourceResId());
        assertTrue(GameUtils.mediaPlayer.isPlaying());

        // Next start: the round extra wins, the tutorial stays away and, with music off, nothing plays.
        controller.pause().stop().destroy();
        store.setMusicEnabled(false);
        MediaPlayer before = GameUtils.mediaPlayer;
        // The round extra 5 overrides the saved round 3 and shows the sixth round's label.
        start(new Intent().putExtra("round", 5));
        assertEquals("关卡6", game.roundName.getText().toString());
        assertEquals(View.GONE, game.scale_tips_layout.getVisibility());
        // The very same player object: with music off, the new activity neither replaced it nor
        // played anything.
        assertSame(before, GameUtils.mediaPlayer);
    }

    @Test
    public void tapsOnEitherPictureFindDifferencesUntilAllFive() throws Exception {
        start(null);
        tapDifference(0, true);
        assertTrue(game.img1.isSelected());
        // The ring, drawn whole onto each picture at the same place.
        String ring = shadowOf(game.difference1.bitmap).getDescription();
        assertTrue(ring, ring.endsWith("taken from Rect(0, 0 - 48, 48)"));
        assertEquals(ring, shadowOf(game.difference2.bitmap).getDescription());
        assertTrue(played(R.raw.find));

        int time = game.timeLeft;
        tapDifference(0, false);
        // Tapping an already found difference, this time on the other picture, costs 100 tenths,
        // the same as a wrong tap.
        assertEquals(time - 100, game.timeLeft);
        DifferenceInfo second = differences().get(1);
        tap(second.x + 0.5f, second.y + 0.5f, true, 200);
        // A 200 ms hold at difference 1 is not taken as a find.
        assertFalse(second.isDraw);
        assertFalse(game.img2.isSelected());

        for (int i = 1; i < 5; i++) {
            // Alternates pictures: differences 2 and 4 on top, 1 and 3 below.
            tapDifference(i, i % 2 == 0);
        }
        assertTrue(game.img5.isSelected());
        assertEquals(View.VISIBLE, game.allFindLayout.getVisibility());
        assertTrue(played(R.raw.next_round));
        time = game.timeLeft;
        idle(5000);
        // Once all five are found the clock stops, so 5 s later timeLeft has not changed.
        assertEquals(time, game.timeLeft);
    }

    @Test
    public void wrongTapCostsTenSecondsAndShowsTheCrossWhereTapped() throws Exception {
        start(null);
        int time = game.timeLeft;
        // A point at 3 % across and halfway down the bottom picture hits no difference and costs
        // 100 tenths.
        tap(3, 50, false, 0);
        assertEquals(time - 100, game.timeLeft);
        assertTrue(played(R.raw.error));
        assertEquals(View.VISIBLE, game.cuowuIv.getVisibility());
        ConstraintLayout.LayoutParams cross = (ConstraintLayout.LayoutParams) game.cuowuIv.getLayoutParams();
        assertEquals(R.id.difference2, cross.topToTop);
        RectF picture = game.difference1.getMatrixRectF();
        // The cross is anchored to difference2's top and centred vertically on the tap, within 1
        // px. Its width is 7 % of touchLayout's width; a 1000 px layout gives 70.
        assertEquals(picture.top + picture.height() / 2 - cross.width / 2, cross.topMargin, 1);
        assertEquals(7 * game.touchLayout.getWidth() / 100, cross.width);
        idle(700);
        // The cross hides again within 700 ms.
        assertEquals(View.GONE, game.cuowuIv.getVisibility());
    }

    @Test
    public void pinchZoomsBothPicturesUpToTwiceTheFitAndDragPansWithinBounds() throws Exception {
        start(null);
        float fitted = game.difference1.minScale;
        // The first pinch gives 1.5 times the fit. The second pinch would multiply by 440 / 220 =
        // 2, giving 3 times, but stops at the cap of 2 times minScale.
        pinch(180, 220, 330);
        assertEquals(1.5f, game.difference1.getScale() / fitted, 0.01f);
        assertEquals(1.5f, game.difference2.getScale() / game.difference2.minScale, 0.01f);
        pinch(180, 220, 440);
        assertEquals(2 * game.difference2.minScale, game.difference2.getScale(), 0.0001f);

        drag(1000);
        // Dragging right pins the left edge at 0, and dragging left pins the right edge at the
        // view's width. The scale stays unchanged through both drags.
        assertEquals(0, game.difference1.getMatrixRectF().left, 0.01f);
        drag(-1000);
        assertEquals(game.difference2.getWidth(), game.difference2.getMatrixRectF().right, 0.01f);
        assertEquals(2 * fitted, game.difference1.getScale(), 0.0001f);

        pinch(440, 400, 180);
        // Pinching in by 180 / 400 would take 2 times down to 0.9 times the fit, but the scale
        // stops at minScale.
        assertEquals(fitted, game.difference1.getScale(), 0.0001f);
    }

    @Test
    public void hintSpends200CoinsAndMarksTheFirstUnfoundDifferenceOnBothPictures() {
        start(null);
        DifferenceInfo first = differences().get(0);
        game.onPointSelected(first.x, first.y, true, 0, 0);
        game.findViewById(R.id.tips).performClick();
        // The default 1000 coins minus the 200-coin hint.
        assertEquals(800, store.getCoins());
        assertEquals("800", game.jinbiTv.getText().toString());
        assertTrue(played(R.raw.tips));
        DifferenceInfo next = differences().get(1);
        int width = game.touchLayout.getWidth();
        // Integer arithmetic throughout. The side is radius * width / 50, twice the radius in
        // percent of width. The top uses height / 200 because y is a percent of one picture, which
        // is half the touch layout: y 40 on a 1800 px layout gives 360.
        int side = next.radius * width / 50;
        for (ImageView marker : new ImageView[]{game.tips1Iv, game.tips2Iv}) {
            ConstraintLayout.LayoutParams place = (ConstraintLayout.LayoutParams) marker.getLayoutParams();
            assertEquals(View.VISIBLE, marker.getVisibility());
            assertEquals(side, place.width);
            assertEquals(next.x * width / 100 - side / 2, place.leftMargin);
            assertEquals(next.y * game.touchLayout.getHeight() / 200 - side / 2, place.topMargin);
        }
        assertEquals(R.id.difference2, ((ConstraintLayout.LayoutParams) game.tips2Iv.getLayoutParams()).topToTop);
        idle(3100);
        // Both markers hide within 3.1 s.
        assertEquals(View.GONE, game.tips1Iv.getVisibility());
        assertEquals(View.GONE, game.tips2Iv.getVisibility());
    }

    @Test
    public void hintWithNothingLeftShowsNoMarkerAndWithTooFewCoinsOffersAVideo() throws Exception {
        // 150 coins are fewer than the 200 a hint costs, so the click shows a toast instead.
        // Watching the video adds 200, giving 350.
        store.setCoins(150);
        start(null);
        click(R.id.tips);
        assertEquals("金币不足！完整观看广告可获赠200金币！", ShadowToast.getTextOfLatestToast());
        watchRewardVideo();
        assertEquals(350, store.getCoins());
        assertEquals("350", game.jinbiTv.getText().toString());

        findAll();
        click(R.id.tips);
        // With nothing left to find, a hint plays no sound and shows no marker.
        assertFalse(played(R.raw.tips));
        assertEquals(View.GONE, game.tips1Iv.getVisibility());
    }

    @Test
    public void nextRoundShowsAnInterstitialThenAdvancesAndPaysTheFirstVisit() throws Exception {
        start(null);
        findAll();
        int time = game.timeLeft;
        click(R.id.next_round);
        assertEquals(View.GONE, game.allFindLayout.getVisibility());
        GameTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The round has not advanced while the interstitial shows; the 20 s below is enough for
        // the shipped ad to close itself.
        assertEquals(0, game.roundIndex);
        idle(20000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, game.roundIndex);
        assertEquals(1, store.getRound());
        // The first visit pays 200 scaled by the time left, truncated. For example, time 1700
        // gives 1000 + 188.88, stored as 1188.
        assertEquals((int) (1000 + 1.0f * time / 1800 * 200), store.getCoins());
        assertEquals("关卡2", game.roundName.getText().toString());
        assertFalse(game.img1.isSelected());
    }

    @Test
    public void nextRoundGoesOnWithoutAnAdPaysOnceAndEndsAtTheLastRound() throws Exception {
        // The saved round 5 is ahead of the played round 0, so reaching round 1 below pays nothing
        // and leaves the saved round at 5.
        store.setRound(5);
        start(new Intent().putExtra("round", 0));
        findAll();
        // With the service stopped no interstitial can load, and the round still advances.
        ads.stop();
        click(R.id.next_round);
        GameTestSupport.idleUntil(() -> game.roundIndex == 1);
        assertEquals(1, game.roundIndex);
        assertEquals(1000, store.getCoins());
        assertEquals(5, store.getRound());

        controller.pause().stop().destroy();
        start(new Intent().putExtra("round", 26));
        findAll();
        click(R.id.next_round);
        assertEquals("恭喜你，已经通关了！敬请留意后续更新！", ShadowToast.getTextOfLatestToast());
        // Round index 26 is the last: the button only shows the toast, and the round stays at 26.
        assertEquals(26, game.roundIndex);
    }

    @Test
    public void timeUpCosts30CoinsOnceOffersAVideoAndCarryOnRefillsTheClock() throws Exception {
        start(null);
        DifferenceInfo first = differences().get(0);
        // One difference is found first, to check that carrying on keeps it.
        game.onPointSelected(first.x, first.y, true, 0, 0);
        idle(180000);
        assertEquals(View.VISIBLE, game.gameOverLayout.getVisibility());
        assertTrue(played(R.raw.game_over));
        // 180 s of clock uses up all 1800 tenths. Game over takes 30 coins, 1000 to 970, and the
        // video below adds 200, giving 1170.
        assertEquals(970, store.getCoins());
        watchRewardVideo();
        assertEquals(1170, store.getCoins());
        // Back in front after the video: still one game over, and no second video.
        RewardVideoAd video = game.rewardVideoAd;
        // A pause and resume after the video must not trigger game over again or request a second
        // video: the coins and the rewardVideoAd object stay the same.
        controller.pause().resume();
        idle(5000);
        assertEquals(1170, store.getCoins());
        assertEquals(View.VISIBLE, game.gameOverLayout.getVisibility());
        assertSame(video, game.rewardVideoAd);

        click(R.id.carry_on);
        assertEquals(View.GONE, game.gameOverLayout.getVisibility());
        // Carrying on refills the clock, which shows 179s after its immediate first tick.
        assertEquals("179s", game.timeTv.getText().toString());
        assertTrue(first.isDraw);
        assertTrue(game.img1.isSelected());
    }

    @Test
    public void timeUpNeverTakesCoinsBelowZero() {
        store.setCoins(20);
        start(null);
        idle(180000);
        // 20 coins minus the 30 for time up is clamped to 0.
        assertEquals(0, store.getCoins());
    }

    @Test
    public void pauseStopsTheClockResumeGoesOnWhilePlayingAndLeavingPausesTheMusic() {
        start(null);
        controller.pause();
        int time = game.timeLeft;
        idle(5000);
        assertEquals(time, game.timeLeft);
        controller.resume();
        idle(1000);
        // Resuming takes one tick at once, plus ten in the second that follows: 11 tenths.
        assertEquals(time - 11, game.timeLeft);
        findAll();
        time = game.timeLeft;
        controller.pause().resume();
        idle(5000);
        // With every difference found, a pause and resume does not restart the clock.
        assertEquals(time, game.timeLeft);

        MediaPlayer music = GameUtils.mediaPlayer;
        assertTrue(music.isPlaying());
        click(R.id.back);
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the finished activity pauses the shared music player and removes the activity
        // from MyApplication's list.
        assertFalse(music.isPlaying());
        assertTrue(MyApplication.instance.activities.isEmpty());
    }
}
