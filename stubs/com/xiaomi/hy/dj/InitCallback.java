package com.xiaomi.hy.dj;

/**
 * Stand-in for the game-centre SDK's initialisation callback.
 */
public interface InitCallback {

    void onInitCompleted();

    void onInitFail(String error);
}
