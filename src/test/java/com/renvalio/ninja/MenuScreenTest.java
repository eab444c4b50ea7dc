/*
 * Tests the menu's buttons and Back key by tapping screen points and comparing the platform calls
 * the recording resolver logs. Each start() leaves showAds as the first recorded call.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenuScreenTest extends GameTestBase {

    @Test
    public void playFadesToTheGameIntroAndHidesAds() throws Exception {
        start(recorder);
        run(0.5f);
        tap(120, 534);
        // After 0.1 s the menu is still current and the layer drawn last is fading in over it.
        run(0.1f);
        assertSame(game.menuScreen, game.getScreen());
        assertTrue(stage().getActors().peek().getColor().a > 0);

        // After 0.4 s the fade is over, and the game intro shows the ninja centred and standing 9
        // below the background's top.
        run(0.3f);
        assertSame(game.gameScreen, game.getScreen());
        assertTrue(actor(Image.class).isVisible());
        Ninja ninja = actor(Ninja.class);
        assertEquals(NinjaGame.WIDTH / 2, ninja.getX() + ninja.getWidth() / 2, 0);
        assertEquals(actor(Background.class).getTop() - 9, ninja.getY(), 0);
        assertEquals("hideAds", calls.get(calls.size() - 1));
    }

    @Test
    public void leaderboardSignsInFirstThenShowsTheBoard() throws Exception {
        start(recorder);
        tap(360, 534);
        signedIn = true;
        tap(360, 534);
        // The first tap, signed out, only logs in; the second, signed in, opens the leaderboard.
        assertEquals("[showAds, loginGPGS, getLeaderboardGPGS]", calls.toString());
    }

    @Test
    public void rateAsksThePlatformToPrompt() throws Exception {
        start(recorder);
        tap(240, 614);
        assertEquals("[showAds, promptRateApp]", calls.toString());
    }

    @Test
    public void backKeyPromptsExitAndIsConsumedWithoutResolver() throws Exception {
        start(recorder);
        assertTrue(input().keyDown(Input.Keys.BACK));
        assertEquals("[showAds, promptExit]", calls.toString());
        // Disposed first, because start builds and loads a new game.
        game.dispose();

        start(null);
        // Back is still reported as handled when there is no resolver to prompt the exit.
        assertTrue(input().keyDown(Input.Keys.BACK));
        // With no resolver the Leaderboard button does nothing.
        tap(360, 534);
    }
}
