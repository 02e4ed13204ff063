package com.vallavan.lib.minigame.util;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameModel;

/**
 * Turns a game-centre item into the GameModel the launcher takes; the item's id is the app id.
 */
public class MGCUtil {

    /**
     * Only these fields are copied. The rest of the model keeps its defaults.
     */
    public static GameModel toGameModel(GameCenterData_Game game) {
        GameModel model = new GameModel();
        model.setId(game.getId());
        // The same int as the id, in text form, so 1024 becomes "1024".
        model.setAppId(String.valueOf(game.getId()));
        model.setName(game.getName());
        model.setIcon(game.getIcon());
        model.setPackageurl(game.getPackageurl());
        model.setVersion(game.getVersion());
        model.setDeviceOrientation(game.getDeviceOrientation());
        model.setIs_cpl(game.getIs_cpl());
        return model;
    }
}
