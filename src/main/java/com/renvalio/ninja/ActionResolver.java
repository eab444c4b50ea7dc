/*
 * Declares the platform services the game calls out to: banner and interstitial ads, sign-in,
 * score submission, achievements and leaderboards, app rating, exit prompts and score sharing.
 */
package com.renvalio.ninja;

public interface ActionResolver {
    public void showAds();
    public void hideAds();
    public void showInterstitalAds();
    public void loginGPGS();
    public void submitScoreGPGS(int score);
    public void unlockAchievementGPGS(String achievementId);

    public void getLeaderboardGPGS();
    public void getAchievementsGPGS();
    
    public boolean getSignedInGPGS();
    public void rateApp();
    public void promptRateApp();
    public void promptExit();

    public void shareScoreOnFacebook(int score);
}
