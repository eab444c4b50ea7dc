package com.renvalio.ninja.desktop;

import com.badlogic.gdx.Gdx;
import com.renvalio.ninja.ActionResolver;

/**
 * Stand-in for the phone's platform services: the ad network, game-services sign-in and
 * leaderboard, store rating and sharing, none of which a desktop has. Each call is logged;
 * sign-in and the best submitted score last while the program runs.
 */
public class DesktopActionResolver implements ActionResolver {
    private static final String TAG = "ActionResolver";

    private boolean signedIn;
    private int bestScore;

    @Override
    public void showAds() {
        Gdx.app.log(TAG, "showAds");
    }

    @Override
    public void hideAds() {
        Gdx.app.log(TAG, "hideAds");
    }

    @Override
    public void showInterstitalAds() {
        Gdx.app.log(TAG, "showInterstitalAds");
    }

    @Override
    public void loginGPGS() {
        signedIn = true;
        Gdx.app.log(TAG, "loginGPGS: signed in");
    }

    @Override
    public void submitScoreGPGS(int score) {
        bestScore = Math.max(bestScore, score);
        Gdx.app.log(TAG, "submitScoreGPGS " + score);
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        Gdx.app.log(TAG, "unlockAchievementGPGS " + achievementId);
    }

    @Override
    public void getLeaderboardGPGS() {
        Gdx.app.log(TAG, "getLeaderboardGPGS: best " + bestScore);
    }

    @Override
    public void getAchievementsGPGS() {
        Gdx.app.log(TAG, "getAchievementsGPGS");
    }

    @Override
    public boolean getSignedInGPGS() {
        return signedIn;
    }

    @Override
    public void rateApp() {
        Gdx.app.log(TAG, "rateApp");
    }

    @Override
    public void promptRateApp() {
        Gdx.app.log(TAG, "promptRateApp");
    }

    @Override
    public void promptExit() {
        Gdx.app.log(TAG, "promptExit");
        Gdx.app.exit();
    }

    @Override
    public void shareScoreOnFacebook(int score) {
        Gdx.app.log(TAG, "shareScoreOnFacebook " + score);
    }
}
