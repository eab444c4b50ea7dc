/*
 * Keeps the best score in a named libGDX preferences store. saveBestScore writes and flushes only
 * when the new score is higher than the stored one, and getBestScore returns 0 until a score has
 * been saved.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {
    private static final String GAME_PREF = "ninjagame.preferences";
    private static final String SCORE_PREF = "ninjagame.score";

    private Preferences prefs;

    public GamePreferences(){
        prefs = Gdx.app.getPreferences(GAME_PREF);
    }

    public void saveBestScore(int score){
        if(score > getBestScore()) {
            prefs.putInteger(SCORE_PREF, score);
            prefs.flush();
        }
    }

    public int getBestScore(){
        return prefs.getInteger(SCORE_PREF, 0);
    }

}
