/*
 * Receives heartbeats with a mini game appId and seconds stayed, plus pause events.
 */
package com.galrenex.leto.game.base.listener;

/**
 * 听心跳当前在哪个小游戏内、在内部停留了多久
 *
 */
public interface ILetoMiniGameHeartBeatListener {
    void onHeartbeat(String appId, long secondsStayedGame);

    void onPause(String appId, long appexit);
}
