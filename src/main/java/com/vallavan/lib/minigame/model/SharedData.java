/*
 * Process-wide static state for the game center. It holds flags, icon URLs collected from the game
 * center result, and ladder season info by game id. Callers fill the maps through
 * cacheChallengeGameIconUrls and saveSeasonInfo before reading them through the getters.
 */
package com.vallavan.lib.minigame.model;

import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameCenterResultBean;
import com.vallavan.lib.minigame.bean.GetLadderSeasonInfoResultBean;

import java.util.HashMap;
import java.util.Map;

public class SharedData {
    public static boolean isCoinCenter = false;
    public static int gameCenterType = 1;
    private static Map<String, String> gameIconUrlMap = new HashMap<>();
    public static boolean seasonNotOpen = false;
    private static Map<String, GetLadderSeasonInfoResultBean> seasonInfoMap = new HashMap<>();

    public static void cacheChallengeGameIconUrls(GameCenterResultBean gameCenterResultBean) {
        if (gameCenterResultBean.getGameCenterData() != null) {
            for (GameCenterData gameCenterData : gameCenterResultBean.getGameCenterData()) {
                // Only sections whose compact equals 19 contribute icons. A game id seen again
                // overwrites the earlier icon URL.
                if (gameCenterData.getCompact() == 19) {
                    if (gameCenterData.getGameList() != null) {
                        for (GameCenterData_Game game : gameCenterData.getGameList()) {
                            gameIconUrlMap.put(game.getGameId(), game.getIcon());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a game id that no cached section contained.
     */
    public static String getGameIconUrl(String gameId) {
        return gameIconUrlMap.get(gameId);
    }

    public static int getGameTicket(String gameId) {
        GetLadderSeasonInfoResultBean bean = seasonInfoMap.get(gameId);
        // Returns 0 when no season info has been saved for the game id.
        return bean != null ? bean.getTicket() : 0;
    }

    public static void saveSeasonInfo(String gameId, GetLadderSeasonInfoResultBean bean) {
        seasonInfoMap.put(gameId, bean);
    }
}
