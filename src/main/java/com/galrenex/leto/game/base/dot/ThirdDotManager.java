package com.galrenex.leto.game.base.dot;

import android.content.Context;

import com.galrenex.leto.game.base.trace.LetoTrace;

/**
 * Third-party analytics points. No third-party analytics SDK is linked here, so each point is
 * written to the log, where a host's analytics would pick it up.
 */
public class ThirdDotManager {
    private static final String TAG = ThirdDotManager.class.getSimpleName();

    /**
     * Lines are "event key=value ..."; compactId 3, compact 2 and gameId "g1" log
     * "game_center_click compact_id=3 compact=2 game_id=g1". Keep this format stable for readers
     * of the log.
     */
    public static void sendGameCenterClick(Context context, int compactId, int compact, String gameId) {
        LetoTrace.d(TAG, "game_center_click compact_id=" + compactId + " compact=" + compact + " game_id=" + gameId);
    }

    public static void sendRewardVideoPlayComplete(Context context, String benefitReason, int benefit) {
        LetoTrace.d(TAG, "reward_video_play_complete reason=" + benefitReason + " benefit=" + benefit);
    }
}
