/*
 * Runs one spot-the-difference play screen: two DifferenceView pictures of the same round, a
 * countdown, a coin balance, hints and ads. onCreate reads saved progress, coins and tips from
 * SettingsStore, builds the ordered round list and calls loadRound, which resets the five find
 * markers and restarts the timer. Taps reported through onPointSelected either mark an unfound
 * DifferenceInfo in both pictures or cost ten seconds and show a wrong-tap marker; the fifth find
 * cancels the timer and opens the all-found layout. timeLeft, counted in 100 ms ticks, is shared
 * by the timer, the time bar, wrong-tap penalties and the next-round coin reward. gameOver and
 * addCoins are static and take the activity, so outside listener classes can also call them.
 */
package com.example.myapplication.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import game.spotdiff.DifferenceInfo;
import game.spotdiff.GameUtils;
import game.spotdiff.RoundInfo;
import game.spotdiff.SettingsStore;
import game.spotdiff.SoundManager;
import game.spotdiff.StoragePathFinder;
import c.b.a.l.RoundA10Listener;
import c.b.a.l.RoundA11Listener;
import c.b.a.l.RoundA12Listener;
import c.b.a.l.RoundA13Listener;
import c.b.a.l.RoundA14Listener;
import c.b.a.l.RoundA15Listener;
import c.b.a.l.RoundA16Listener;
import c.b.a.l.RoundA17Listener;
import c.b.a.l.RoundA18Listener;
import c.b.a.l.RoundA19Listener;
import c.b.a.l.RoundA20Listener;
import c.b.a.l.RoundA21Listener;
import c.b.a.l.RoundA22Listener;
import c.b.a.l.RoundA23Listener;
import c.b.a.l.RoundA24Listener;
import c.b.a.l.RoundA25Listener;
import c.b.a.l.RoundA26Listener;
import c.b.a.l.RoundA27Listener;
import c.b.a.l.RoundC1Listener;
import c.b.a.l.RoundC2Listener;
import c.b.a.l.RoundC3Listener;
import c.b.a.l.RoundC4Listener;
import c.b.a.l.RoundC5Listener;
import c.b.a.l.RoundC6Listener;
import c.b.a.l.RoundC7Listener;
import c.b.a.l.RoundC8Listener;
import c.b.a.l.RoundC9Listener;
import c.b.a.l.TouchScaleListener;
import c.b.a.l.WrongTapAnimListener;
import c.b.a.l.GameOverAdListener;
import c.b.a.l.TipsAnimListener;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.example.myapplication.DifferenceView;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Screen for one play session; ad display and the bannerContainer field come from AdAcitvity,
 * while pinch and picture-tap events arrive through the two implemented interfaces.
 */
public class MainActivity extends AdAcitvity implements ScaleGestureDetector.OnScaleGestureListener, DifferenceView.DifferenceCallBack {

    /**
     * difference1 is set as the top picture and is the only view given this activity as its tap
     * callback in onCreate; difference2 only mirrors scaling and found differences.
     */
    @BindView(com.hmx.zczx.mi.R.id.difference1)
    public DifferenceView difference1;
    @BindView(com.hmx.zczx.mi.R.id.difference2)
    public DifferenceView difference2;
    /**
     * img1 to img5 show the finds of the current round in order; loadRound clears their selected
     * state.
     */
    @BindView(com.hmx.zczx.mi.R.id.img1)
    public ImageView img1;
    @BindView(com.hmx.zczx.mi.R.id.img2)
    public ImageView img2;
    @BindView(com.hmx.zczx.mi.R.id.img3)
    public ImageView img3;
    @BindView(com.hmx.zczx.mi.R.id.img4)
    public ImageView img4;
    @BindView(com.hmx.zczx.mi.R.id.img5)
    public ImageView img5;
    /**
     * Wrong-tap marker, resized and re-anchored on every miss in onPointSelected.
     */
    @BindView(com.hmx.zczx.mi.R.id.cuowu_iv)
    public ImageView cuowuIv;
    /**
     * Its max is set to 1800 in onCreate, matching a full timeLeft, so the bar empties tick by
     * tick.
     */
    @BindView(com.hmx.zczx.mi.R.id.time_progress)
    public RoundCornerProgressBar timeProgress;
    @BindView(com.hmx.zczx.mi.R.id.time_tv)
    public TextView timeTv;
    @BindView(com.hmx.zczx.mi.R.id.touch_layout)
    public ConstraintLayout touchLayout;
    @BindView(com.hmx.zczx.mi.R.id.banner_view)
    public ViewGroup bannerView;
    /**
     * Hint circles drawn over the top and bottom pictures at the same offsets.
     */
    @BindView(com.hmx.zczx.mi.R.id.tips1_iv)
    public ImageView tips1Iv;
    @BindView(com.hmx.zczx.mi.R.id.tips2_iv)
    public ImageView tips2Iv;
    @BindView(com.hmx.zczx.mi.R.id.jinbi_tv)
    public TextView jinbiTv;
    @BindView(com.hmx.zczx.mi.R.id.gameOver_layout)
    public ConstraintLayout gameOverLayout;
    @BindView(com.hmx.zczx.mi.R.id.allFind_layout)
    public ConstraintLayout allFindLayout;
    @BindView(com.hmx.zczx.mi.R.id.guan)
    public ImageView guan;
    @BindView(com.hmx.zczx.mi.R.id.shoushi)
    public ImageView shoushi;
    /**
     * First-launch pinch tutorial, hidden again by hideTipsHandler.
     */
    @BindView(com.hmx.zczx.mi.R.id.scale_tips_layout)
    public ConstraintLayout scale_tips_layout;
    @BindView(com.hmx.zczx.mi.R.id.tips_tv)
    public TextView tipsTv;
    @BindView(com.hmx.zczx.mi.R.id.scale_tips_iv)
    public ImageView scale_tips_iv;
    @BindView(com.hmx.zczx.mi.R.id.round_name)
    public TextView roundName;

    /**
     * At most one timer runs, because startTimer cancels the previous one before creating another.
     */
    public CountDownTimer levelTimer;
    /**
     * Finds in the current round, 0 to 5; reaching 5 ends the round.
     */
    public int foundCount = 0;
    /**
     * Index into levels; after a round it is compared with the saved round so only new progress
     * earns coins.
     */
    public int roundIndex = 0;
    /**
     * Remaining time in 100 ms ticks: 1800 ticks is 180 seconds.
     */
    public int timeLeft = 100 * 18;
    public int startLives = 5;
    /**
     * Filled once in onCreate; list order is play order and each DifferenceInfo keeps its found
     * flag for the activity's lifetime.
     */
    public ArrayList<RoundInfo> levels;
    public ScaleGestureDetector scaleDetector;
    /**
     * In-memory balance; every change is written with gameStore.setCoins and shown in jinbiTv.
     */
    public int coins;
    public SettingsStore gameStore;
    public String resourceDir;
    public Animation scaleAnim;
    public Animation scaleBigAnim;
    public Animation rotateAnim;
    public Animation minifyAnim;
    public Animation slowAnim;
    public Animation downAnim;
    public SoundManager soundPlayer;
    /**
     * Read from the store in onCreate and only displayed.
     */
    public int tipsLeft;


    /**
     * ticks is in 100 ms units and the timer fires once per tick, so startTimer(1800) runs for
     * 180000 ms and normally lowers timeLeft by one each time.
     */
    public final void startTimer(int ticks){
        if (levelTimer != null)
            levelTimer.cancel();
        levelTimer = new CountDownTimer(ticks * 100, 100) {
            public void onTick(long millisUntilFinished) {
                timeLeft--;
                timeProgress.setProgress(timeLeft);
                // Integer division shows whole seconds: 1799 ticks displays as "179s".
                timeTv.setText((timeLeft/10)+"s");
                //限制时间
                if (timeLeft <= 0) {
                    // timeLeft can hit zero before the timer's own deadline because wrong taps
                    // subtract 100 ticks; cancelling keeps onFinish from calling gameOver a second
                    // time.
                    levelTimer.cancel();
                   gameOver(MainActivity.this);
                }
            }

            public void onFinish() {
                // Reached when the full duration passes without timeLeft falling to zero first.
                gameOver(MainActivity.this);
            }
        };
        levelTimer.start();
    }

    /**
     * level must be a valid index of levels, otherwise get throws; all round state is reset before
     * the timer restarts.
     */
    public final void loadRound(int level) {
        foundCount = 0;
        img1.setSelected(false);
        img2.setSelected(false);
        img3.setSelected(false);
        img4.setSelected(false);
        img5.setSelected(false);
        // Every round starts with the full 180 seconds, whatever was left in the previous one.
        timeLeft = 100 * 18;
        difference1.setData(levels.get(level));
        difference2.setData(levels.get(level));
        timeProgress.setProgress(timeLeft);
        timeTv.setText((timeLeft/10)+"s");
        // The label comes from the index plus one, so level 0 shows 1, not from the text passed to
        // RoundInfo.
        roundName.setText("关卡"+(level+1));
        // Cancels the timer of the previous round inside startTimer before counting down again.
        startTimer(timeLeft);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticking in the background; timeLeft keeps the remaining ticks for onResume to
        // restart from.
        levelTimer.cancel();
    }
    @Override
    public void onResume() {
        super.onResume();
        GameUtils.playMusic(this, com.hmx.zczx.mi.R.raw.bgm10);
        // Restarts from the saved tick count only while the round is being played: not while game
        // over shows, nor from the fifth find until the next round loads. startTimer cancels any
        // running timer first, so there is never more than one.
        if (levelTimer != null && foundCount < 5 && gameOverLayout.getVisibility() != View.VISIBLE) {
            startTimer(timeLeft);
        }
    }

    //游戏参数、基本功能
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout inflation and ButterKnife binding must come first, since every later step uses
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The inherited bannerContainer has to be set before showBannerAd uses it.
        bannerContainer = bannerView;
        showBannerAd();
        gameStore = SettingsStore.getInstance(this);
        // An explicit "round" extra picks the round; without it the saved round is used.
        roundIndex = getIntent().getIntExtra("round",gameStore.getRound());
        scaleDetector = new ScaleGestureDetector(this, this);
        soundPlayer = SoundManager.getInstance(this);
        // Sounds are loaded here, before any playSound call in this class can run.
        soundPlayer.loadSounds();
        tipsLeft = gameStore.getTipsNum();
        tipsTv.setText(""+tipsLeft);
        // The round images are copied from the "encodec" asset folder into the game directory, and
        // every RoundInfo path below points at that copy.
        StoragePathFinder.getInstance(this).copyImagesFromAssets("encodec");
        resourceDir = StoragePathFinder.getInstance(this).getGameDir() + "/encodec";
        // Each RoundInfo gets its pictures plus a round-specific listener built with this
        // activity; the order of the add calls is the order of play.
        levels = new ArrayList<>();
        levels.add(new RoundInfo("",resourceDir + "/A15-1.jpg",resourceDir + "/A15-2.jpg",new RoundA15Listener(this)));
        levels.add(new RoundInfo("关卡4",resourceDir + "/A13-1.jpg",resourceDir + "/A13-2.jpg",new RoundA13Listener(this)));
        levels.add(new RoundInfo("关卡3",resourceDir + "/A12-1.jpg", resourceDir + "/A12-2.jpg",new RoundA12Listener(this)));
        levels.add(new RoundInfo("关卡5",resourceDir + "/A14-1.jpg",resourceDir + "/A14-2.jpg",new RoundA14Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/A17-1.jpg",resourceDir + "/A17-2.jpg",new RoundA17Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/A18-1.jpg", resourceDir + "/A18-2.jpg",new RoundA18Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/A16-1.jpg", resourceDir + "/A16-2.jpg",new RoundA16Listener(this)));
        levels.add(new RoundInfo("关卡1",resourceDir + "/A10-1.jpg", resourceDir + "/A10-2.jpg",new RoundA10Listener(this)));
        levels.add(new RoundInfo("关卡2",resourceDir + "/A11-1.jpg", resourceDir + "/A11-2.jpg",new RoundA11Listener(this)));
        levels.add(new RoundInfo("关卡1",resourceDir + "/A19-1.jpg", resourceDir + "/A19-2.jpg",new RoundA19Listener(this)));
        levels.add(new RoundInfo("关卡2",resourceDir + "/A20-1.jpg", resourceDir + "/A20-2.jpg",new RoundA20Listener(this)));
        levels.add(new RoundInfo("关卡3",resourceDir + "/A21-1.jpg", resourceDir + "/A21-2.jpg",new RoundA21Listener(this)));
        levels.add(new RoundInfo("关卡4",resourceDir + "/A22-1.jpg", resourceDir + "/A22-2.jpg",new RoundA22Listener(this)));
        levels.add(new RoundInfo("关卡5",resourceDir + "/A23-1.jpg", resourceDir + "/A23-2.jpg",new RoundA23Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/A24-1.jpg", resourceDir + "/A24-2.jpg",new RoundA24Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/A25-1.jpg", resourceDir + "/A25-2.jpg",new RoundA25Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/A26-1.jpg", resourceDir + "/A26-2.jpg",new RoundA26Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/A27-1.jpg", resourceDir + "/A27-2.jpg",new RoundA27Listener(this)));
        levels.add(new RoundInfo("关卡1",resourceDir + "/C1-1.jpg", resourceDir + "/C1-2.jpg",new RoundC1Listener(this)));
        levels.add(new RoundInfo("关卡2",resourceDir + "/C2-1.jpg", resourceDir + "/C2-2.jpg",new RoundC2Listener(this)));
        levels.add(new RoundInfo("关卡3",resourceDir + "/C3-1.jpg", resourceDir + "/C3-2.jpg",new RoundC3Listener(this)));
        levels.add(new RoundInfo("关卡4",resourceDir + "/C4-1.jpg", resourceDir + "/C4-2.jpg",new RoundC4Listener(this)));
        levels.add(new RoundInfo("关卡5",resourceDir + "/C5-1.jpg", resourceDir + "/C5-2.jpg",new RoundC5Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/C6-1.jpg", resourceDir + "/C6-2.jpg",new RoundC6Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/C7-1.jpg", resourceDir + "/C7-2.jpg",new RoundC7Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/C8-1.jpg", resourceDir + "/C8-2.jpg",new RoundC8Listener(this)));
        levels.add(new RoundInfo("",resourceDir + "/C9-1.jpg", resourceDir + "/C9-2.jpg",new RoundC9Listener(this)));

        // Only difference1 reports taps to this activity.
        difference1.setIsTop(true);
        difference1.setDifferenceCallBack(this);

        touchLayout.setOnTouchListener(new TouchScaleListener(this));

        // Time bar starts full at the same 1800 ticks loadRound gives timeLeft.
        timeProgress.setMax(100 * 18);
        timeProgress.setProgress(100 * 18);

        // Animations are loaded once and reused; slowAnim and minifyAnim get a new listener before
        // each use.
        scaleAnim = AnimationUtils.loadAnimation(this, com.hmx.zczx.mi.R.anim.scale);
        scaleBigAnim = AnimationUtils.loadAnimation(this, com.hmx.zczx.mi.R.anim.scale_big);
        rotateAnim = AnimationUtils.loadAnimation(this, com.hmx.zczx.mi.R.anim.rotate_360);
        minifyAnim = AnimationUtils.loadAnimation(this, com.hmx.zczx.mi.R.anim.scale_minify);
        slowAnim = AnimationUtils.loadAnimation(this, com.hmx.zczx.mi.R.anim.scale_slow);
        downAnim = AnimationUtils.loadAnimation(this, com.hmx.zczx.mi.R.anim.down);

        coins = gameStore.getCoins();
        jinbiTv.setText(coins+"");

        // Called last so levels, views, animations and sounds are all ready.
        loadRound(roundIndex);

        // First launch only: shows the pinch tutorial, saves the flag so it never shows again, and
        // queues its hiding after 3000 ms.
        if (!gameStore.isInit()){
            scale_tips_layout.setVisibility(View.VISIBLE);
            ((AnimationDrawable)scale_tips_iv.getDrawable()).start();
            gameStore.setInit(true);

            hideTipsHandler.sendEmptyMessageDelayed(0,3000);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so messages run there; any
     * message hides the pinch tutorial.
     */
    public Handler hideTipsHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            scale_tips_layout.setVisibility(View.GONE);
        }
    };

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Both pictures get the same gesture so their zoom stays in step.
        difference1.onScale(detector);
        difference2.onScale(detector);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        difference1.isScalable();
        difference2.isScalable();
        // Returning true keeps the detector delivering onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
    /**
     * One handler for the continue, next-round, back and hint buttons.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({com.hmx.zczx.mi.R.id.carry_on,com.hmx.zczx.mi.R.id.next_round,com.hmx.zczx.mi.R.id.back,com.hmx.zczx.mi.R.id.tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.hmx.zczx.mi.R.id.carry_on:
               // Continuing after game over gives a fresh 1800 ticks but keeps the round and the
               // finds already made.
               gameOverLayout.setVisibility(View.GONE);
               timeLeft = 100 * 18 ;
               startTimer(timeLeft);
                break;
            case com.hmx.zczx.mi.R.id.back:
                onBackPressed();
                break;
                //下一关
            case com.hmx.zczx.mi.R.id.next_round:
                // On any round but the last, the round advances only after the interstitial ad is
                // closed.
                allFindLayout.setVisibility(View.GONE);
                if (roundIndex < levels.size()-1){
                showInterstitialAd(MainActivity.this, new InterstitialAd.InterstitialAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdClosed() {
                        // Coins are granted only when this advance passes the saved progress, so
                        // replaying an earlier round earns nothing.
                        roundIndex++;
                        if (roundIndex > gameStore.getRound()) {
                            gameStore.setRound(roundIndex);
                            // Reward scales with time left, which was frozen when the fifth find
                            // cancelled the timer: 900 ticks gives 900 / 1800 * 200 = 100 coins, a
                            // full 1800 gives 200; the float result is truncated to int.
                            coins += 1.0f * timeLeft  / (100 * 18) * 200;
                            gameStore.setCoins(coins);
                            jinbiTv.setText(coins + "");
                            jinbiTv.startAnimation(scaleBigAnim);
                            soundPlayer.playSound(soundPlayer.jinbiUpId);
                        }
                        // Loads the new round and restarts its timer from full.
                        loadRound(roundIndex);
                    }

                    @Override
                    public void onRenderFail(int code, String message) {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoEnd() {

                    }
                });
                }else {
                    // Shown when the current round is the last one in levels.
                    Toast.makeText(this, "恭喜你，已经通关了！敬请留意后续更新！", Toast.LENGTH_LONG).show();
                }
                break;

            //提示
            case com.hmx.zczx.mi.R.id.tips:
                    // A hint costs 200 coins, deducted and saved once an unfound difference is
                    // there to show.
                    if (coins >= 200){
                        // first difference not found yet
                        int tipX = -1;
                        int tipY = -1;
                        int tipRadius = 5;
                        // The hint goes to the first unfound difference in list order.
                        for (DifferenceInfo differenceInfo : levels.get(roundIndex).differenceInfos) {
                            Log.i("MainActivity","getTips differenceInfo "+differenceInfo.toString());
                            // isDraw is set true in onPointSelected, so false means still unfound.
                            if (differenceInfo.isDraw == false) {
                                tipX = differenceInfo.x;
                                tipY = differenceInfo.y;
                                tipRadius = differenceInfo.radius;
                                break;
                            }
                        }
                     // Nothing left to hint, so no coins are taken and no sound or marker is shown.
                     if (tipX < 0 && tipY < 0)
                         return;
                     coins -= 200;
                     gameStore.setCoins(coins);
                     jinbiTv.setText(coins+"");
                     jinbiTv.startAnimation(scaleBigAnim);
                     soundPlayer.playSound(soundPlayer.tipsId);

                    // Zoom is reset so the hint offsets, computed for unscaled pictures, land on
                    // the right spot.
                    difference1.resetScale();
                    difference2.resetScale();
                    int width = touchLayout.getWidth();
                    int height = touchLayout.getHeight();
                    // The hint diameter is twice the radius taken as a percent of width: radius 5
                    // on a 1000 px layout gives 5 * 1000 / 50 = 100 px.
                    int tipsWid = tipRadius * width / 50;

                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(tipsWid, tipsWid);
                    layoutParams.leftToLeft = com.hmx.zczx.mi.R.id.difference1;
                    layoutParams.topToTop = com.hmx.zczx.mi.R.id.difference1;
                    // Margins place the circle's centre on the difference: tipX 40 with width 1000
                    // gives 400 - 50 = 350 px; tipY 60 with height 1600 gives 60 * 1600 / 200 - 50
                    // = 430 px.
                    layoutParams.setMargins(tipX * width / 100 - layoutParams.width/2,tipY * height/ 200 - layoutParams.width/2,0,0);
                    tips1Iv.setLayoutParams(layoutParams);
                    tips1Iv.setVisibility(View.VISIBLE);

                    // A fresh LayoutParams with the same offsets puts the second circle under
                    // difference2's top edge.
                    layoutParams = new ConstraintLayout.LayoutParams(tipsWid, tipsWid);
                    layoutParams.leftToLeft = com.hmx.zczx.mi.R.id.difference1;
                    layoutParams.topToTop = com.hmx.zczx.mi.R.id.difference2;
                    layoutParams.setMargins(tipX * width / 100 - layoutParams.width/2,tipY * height/ 200 - layoutParams.width/2,0,0);
                    tips2Iv.setLayoutParams(layoutParams);
                    tips2Iv.setVisibility(View.VISIBLE);
                    // The listener is set on the shared animation before it starts on both
                    // circles.
                    slowAnim.setAnimationListener(new TipsAnimListener(this));
                    tips2Iv.startAnimation(slowAnim);
                    tips1Iv.startAnimation(slowAnim);

                }else{
                        Toast.makeText(this, "金币不足！完整观看广告可获赠200金币！", Toast.LENGTH_SHORT).show();
                        // Without 200 coins a reward video is offered, and either completion
                        // callback adds 200 coins.
                        showRewardVideoAd(MainActivity.this, new RewardVideoAd.RewardVideoInteractionListener() {
                            @Override
                            public void onAdPresent() {

                            }

                            @Override
                            public void onAdClick() {

                            }

                            @Override
                            public void onAdDismissed() {

                            }

                            @Override
                            public void onAdFailed(String message) {

                            }

                            @Override
                            public void onVideoStart() {

                            }

                            @Override
                            public void onVideoPause() {

                            }

                            @Override
                            public void onVideoComplete() {
                                addCoins(MainActivity.this, 200);
                            }

                            @Override
                            public void onPicAdEnd() {
                                addCoins(MainActivity.this, 200);
                            }
                        });
                    }

                break;
        }
    }

    /**
     * Adds to the balance, saves it and animates the counter; amount is added as given.
     */
    public static void addCoins(MainActivity mainActivity,int amount) {
        mainActivity.coins  += amount;
        mainActivity.gameStore.setCoins(mainActivity.coins);
        mainActivity.jinbiTv.setText(mainActivity.coins+"");
        mainActivity.jinbiTv.startAnimation(mainActivity.scaleBigAnim);
    }

    /**
     * Shows the game-over layout, takes 30 coins with the balance floored at zero, then offers a
     * reward video handled by GameOverAdListener; for example 20 coins become -10 and then 0.
     */
    public static void gameOver(MainActivity mainActivity){
        mainActivity.gameOverLayout.startAnimation(mainActivity.downAnim);
        mainActivity.gameOverLayout.setVisibility(View.VISIBLE);
        mainActivity.soundPlayer.playSound(mainActivity.soundPlayer.gameOverId);
        mainActivity.coins -= 30;
        if (mainActivity.coins <0)
            mainActivity.coins = 0;
        mainActivity.gameStore.setCoins(mainActivity.coins);
        mainActivity.jinbiTv.setText(mainActivity.coins+"");
        mainActivity.jinbiTv.startAnimation(mainActivity.scaleBigAnim);
        mainActivity.showRewardVideoAd(mainActivity, new GameOverAdListener(mainActivity));
    }

    /**
     * x and y are tested against each difference's area, while tapX and tapY are pixel offsets
     * inside the tapped picture used only to place the miss marker.
     */
    @Override
    public void onPointSelected(int x, int y, boolean isTop,int tapX,int tapY) {
        Log.i("MainActivity","checkFind x:"+x+", y:"+y);
        boolean found = false;
        Iterator<DifferenceInfo> iterator = levels.get(roundIndex).differenceInfos.iterator();
        while (iterator.hasNext()){
            DifferenceInfo info = iterator.next();
            // Only unfound differences match, so tapping one already found and nothing else counts
            // as a miss.
            if (info.isDraw == false && info.containsPoint(x,y)) {
                found = true;
                // Both pictures draw the find, and setting isDraw stops it from counting again or
                // being offered as a hint.
                difference1.addDifference(info);
                difference2.addDifference(info);
                info.isDraw = true;

                foundCount++;
                // img1 is the default, covering the first find.
                ImageView imageView = img1;
                switch (foundCount) {
                    case 2:
                        imageView = img2;
                        break;
                    case 3:
                        imageView = img3;
                        break;
                    case 4:
                        imageView = img4;
                        break;
                    case 5:
                        imageView = img5;
                        allFindLayout.setVisibility(View.VISIBLE);
                        guan.startAnimation(rotateAnim);
                        shoushi.startAnimation(scaleBigAnim);
                        // Cancelling here freezes timeLeft, which the next-round reward reads.
                        levelTimer.cancel();
                        soundPlayer.playSound(soundPlayer.nextRoundId);
                        break;
                }
                imageView.setSelected(true);
                imageView.startAnimation(scaleAnim);
                soundPlayer.playSound(soundPlayer.findId);
                // One tap counts at most one difference, even if areas overlap.
                break;
            }
        }
        if (!found){
            // A miss costs 100 ticks, 10 seconds; the bar and text catch up on the next tick, and
            // the timer ends the game if this pushes timeLeft to zero or below.
            timeLeft -= 100;
            int width = touchLayout.getWidth();
            int height = touchLayout.getHeight();
            // The miss marker is 7 percent of the layout width: 70 px on a 1000 px layout.
            int cuowuWid = 7 *width /100;

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(cuowuWid, cuowuWid);
            layoutParams.leftToLeft = com.hmx.zczx.mi.R.id.difference1;

            // tapX/tapY are offsets inside the tapped picture, so the marker is anchored to that
            // picture.
            if (isTop)
                layoutParams.topToTop = com.hmx.zczx.mi.R.id.difference1;
            else
                layoutParams.topToTop = com.hmx.zczx.mi.R.id.difference2;
            // Subtracting half the size centres the marker on the tap point.
            layoutParams.setMargins(tapX - layoutParams.width/2,tapY - layoutParams.width/2,0,0);
            cuowuIv.setLayoutParams(layoutParams);

            cuowuIv.setVisibility(View.VISIBLE);
            // WrongTapAnimListener is attached before the shrink animation starts on the marker.
            minifyAnim.setAnimationListener(new WrongTapAnimListener(this));
            cuowuIv.startAnimation(minifyAnim);
            soundPlayer.playSound(soundPlayer.errorId);
        }
    }
}
