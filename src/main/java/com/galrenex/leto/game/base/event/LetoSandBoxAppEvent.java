package com.galrenex.leto.game.base.event;

import com.galrenex.leto.game.base.bean.GameModel;

/**
 * Event for one step of fetching, installing or launching a game. The action is meant to be one of
 * the EVENT_ constants below.
 */
public class LetoSandBoxAppEvent {
    /**
     * Download codes 0 to 3 are start, in progress, end and fail.
     */
    public static final int EVENT_DOWNLOAD_START=0;
    public static final int EVENT_DOWNLOAD_ING=1;
    public static final int EVENT_DOWNLOAD_END=2;
    public static final int EVENT_DOWNLOAD_FAIL=3;

    /**
     * Install codes 4 to 6 are start, end and fail. There is no in-progress code.
     */
    public static final int EVENT_INSTALL_START=4;
    public static final int EVENT_INSTALL_END=5;
    public static final int EVENT_INSTALL_FAIL=6;

    /**
     * Launch codes 7 to 9 follow the same pattern as install.
     */
    public static final int EVENT_LAUNCH_START=7;
    public static final int EVENT_LAUNCH_END=8;
    public static final int EVENT_LAUNCH_FAIL=9;

    //1.下载开始
    //2.应用安装
    //3.应用启动

    public LetoSandBoxAppEvent(int _action, int _progress, String _message, GameModel _gameModel) {
        this._action = _action;
        this._progress = _progress;
        this._message = _message;
        this._gameModel = _gameModel;
    }

    private  int _action;

    private  String _message;

    /**
     * progress
     */
    private  int _progress;

    /**
     * gameModel
     */
    private   GameModel _gameModel;

    /**
     * Gets the value of _action.
     *
     * @return the value of _action
     */
    public int get_action() {
        return _action;
    }

    /**
     * Gets the value of _gameModel.
     *
     * @return the value of _gameModel
     */
    public GameModel get_gameModel() {
        return _gameModel;
    }

    /**
     * Gets the value of _message.
     *
     * @return the value of _message
     */
    public String get_message() {
        return _message;
    }

    /**
     * Gets the value of _progress.
     *
     * @return the value of _progress
     */
    public int get_progress() {
        return _progress;
    }

    /**
     * Sets the _action.
     * <p>You can use get_action() to get the value of _action</p>
     *
     * @param _action
     */
    public void set_action(int _action) {
        this._action = _action;
    }

    /**
     * Sets the _gameModel.
     * <p>You can use get_gameModel() to get the value of _gameModel</p>
     *
     * @param _gameModel
     */
    public void set_gameModel(GameModel _gameModel) {
        this._gameModel = _gameModel;
    }

    /**
     * Sets the _message.
     * <p>You can use get_message() to get the value of _message</p>
     *
     * @param _message
     */
    public void set_message(String _message) {
        this._message = _message;
    }

    /**
     * Sets the _progress.
     * <p>You can use get_progress() to get the value of _progress</p>
     *
     * @param _progress
     */
    public void set_progress(int _progress) {
        this._progress = _progress;
    }
}
