/*
 * Stores settings and progress (best and last score, diamond count, saved level, score and star
 * grid, player and present flags) in a libGDX Preferences store named "setting", and calls flush()
 * after every write so each change reaches storage immediately. Creating an instance seeds
 * defaults on the first run and applies the stored player flag to Game.player. Game.app and
 * Game.player must therefore already be set when create() is called.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Preferences;

public class GameSetting {

    private String preferencesName = "setting";
    private String dialog_title_present = "dialog_title_present";
    /**
     * Field initializers run in declaration order, so preferencesName is already set when this
     * line opens the store, and the store is ready before the constructor body uses it.
     */
    private Preferences preferences = Game.app.getPreferences(preferencesName);

    public static GameSetting create() {
        return new GameSetting();
    }

    private GameSetting() {
        // isFirstRun writes FirstRun as true, so it reports true only on the first construction;
        // any later call, here or elsewhere, returns false.
        if (isFirstRun()) {
            setDiamondAmount(20);
            setPlayerEnabled(true); // 默认启用 player
        }
        // 按保存的设置启用或停用 player
        if (isPlayerEnabled()) {
            Game.player.setEnabled(true);
        } else {
            Game.player.setEnabled(false);
        }
    }

    public boolean isPresent() {
        return preferences.getBoolean(dialog_title_present, true);
    }

    public void setPresent(boolean present) {
        preferences.putBoolean(dialog_title_present, present);
        preferences.flush();
    }

    // 首次运行游戏
    public boolean isFirstRun() {
        // getBoolean with no default gives false for a missing key, and that missing key is what
        // marks a first run.
        boolean first = preferences.getBoolean("FirstRun");
        preferences.putBoolean("FirstRun", true);
        preferences.flush();
        return !first;
    }

    public void setPlayerEnabled(boolean Enabled) {
        preferences.putBoolean("PlayerEnabled", Enabled);
        preferences.flush();
    }

    // player 是否启用
    public boolean isPlayerEnabled() {
        return preferences.getBoolean("PlayerEnabled", true);
    }

    // 保存游戏最佳成绩
    public void saveBestScore(long score) {
        preferences.putLong("BestScore", score);
        preferences.flush();
    }

    public long getBestScore() {
        return preferences.getLong("BestScore");
    }

    // 保存游戏最近成绩
    public void saveLastScore(long score) {
        preferences.putLong("LastScore", score);
        preferences.flush();
    }

    public long getLastScore() {
        return preferences.getLong("LastScore");
    }

    // 钻石数量操作
    public void setDiamondAmount(long amount) {
        preferences.putLong("DiamondAmount", amount);
        preferences.flush();
    }

    // 屏蔽赠送道具
    public void fadePresent() {
        preferences.putBoolean("fadePresent", true);
        preferences.flush();
    }

    // 是否显示赠送道具
    public boolean showPresent() {
        // The default of false for fadePresent makes this return true until fadePresent() is
        // called; this key is separate from the one isPresent reads.
        return !preferences.getBoolean("fadePresent");
    }

    // 钻石数量
    public long getDiamondAmount() {
        return preferences.getLong("DiamondAmount");
    }

    // 保存最后游戏关卡
    public int getSaveLevel() {
        return preferences.getInteger("Level");
    }

    public void saveLevel(int level) {
        preferences.putInteger("Level", level);
        preferences.flush();
    }

    // 保存游戏分值
    public void saveScore(long score) {
        preferences.putLong("Score", score);
        preferences.flush();
    }

    public long getSaveScore() {
        return preferences.getLong("Score");
    }

    // 保存游戏星球群
    public void saveStarGrid(String starGridData) {
        preferences.putString("StarGrid", starGridData);
        preferences.flush();
    }

    public String getSaveStarGrid() {
        return preferences.getString("StarGrid");
    }

    // 是否有存储的星球群
    public boolean starGridAlive() {
        return preferences.getBoolean("StarGridAlive");
    }

    public void setStarGridAlive(boolean set) {
        preferences.putBoolean("StarGridAlive", set);
        preferences.flush();
    }
}
