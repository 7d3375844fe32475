package com.dranolix.gamesdk.callback;

import com.pudding.juhe.callback.JHExitCallBack;

/**
 * onExit once the player confirmed leaving the game.
 */
public interface OUniExitCallBack extends JHExitCallBack {
}
