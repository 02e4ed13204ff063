/*
 * Shows one game passed in the starting Intent and launches it when the play button is tapped. A
 * subclass builds its Intent with intent(), which stores the game as a serializable extra.
 * onCreate reads the game back and fills the shared layout, finding each view by a resource name
 * looked up at run time. It keeps infoView so that a subclass can write its own detail line after
 * calling super.onCreate. play() converts the game to a GameModel and hands it to the launcher.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.util.MGCUtil;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

/**
 * A plain screen of one game (icon, name, blurb, a line of detail) whose play button starts it
 * through Leto's launch path. The task, challenge and ladder screens are this screen.
 */
public class GameDetailActivity extends Activity {
    protected static final String EXTRA_GAME = "game";

    public GameCenterData_Game game;
    public TextView infoView;

    /**
     * Each subclass passes its own class, so this one helper builds the Intent for every detail
     * screen with the game stored under EXTRA_GAME.
     */
    protected static Intent intent(Context context, Class<?> cls, GameCenterData_Game game) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_GAME, game);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "R.layout.leto_activity_game_detail"));
        // Precondition: the Intent must carry the game under EXTRA_GAME, as intent() puts it,
        // because every following line reads from it.
        game = (GameCenterData_Game) getIntent().getSerializableExtra(EXTRA_GAME);
        ImageView iconView = findViewById(MResource.getIdByName(this, "R.id.icon"));
        TextView nameView = findViewById(MResource.getIdByName(this, "R.id.name"));
        TextView descView = findViewById(MResource.getIdByName(this, "R.id.desc"));
        infoView = findViewById(MResource.getIdByName(this, "R.id.info"));
        nameView.setText(game.getName());
        descView.setText(game.getPublicity());
        GlideUtil.loadRoundedCorner(this, game.getIcon(), iconView, 13);
        findViewById(MResource.getIdByName(this, "R.id.play")).setOnClickListener(v -> play());
    }

    public void play() {
        // The game's numeric id, as text, is the app id, which matches what toGameModel sets. The
        // current time in milliseconds is passed as text, so each launch carries a different
        // value.
        Leto.jumpGameWithGameInfo(this, "", String.valueOf(game.getId()), MGCUtil.toGameModel(game),
                LetoScene.GAMECENTER, null, String.valueOf(System.currentTimeMillis()), null);
    }
}
