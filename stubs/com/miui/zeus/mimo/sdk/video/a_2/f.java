// Stand-in for the ad SDK's video controller callbacks: what a video view tells the one driving
// it (InterstitialVideoPresenter implements it). The stand-in view calls those with a comment.
package com.miui.zeus.mimo.sdk.video.a_2;

public interface f {
    /** The video played to its end. */
    void a();

    /** Playback progress. */
    void a(int currentMs, int durationMs);

    /** The mute state of the view. */
    void a(boolean isMuted);

    void b();

    /** Playback started. */
    void c();

    void d();

    void e();

    void f();

    /** Playback paused. */
    void g();

    /** Playback resumed. */
    void h();
}
