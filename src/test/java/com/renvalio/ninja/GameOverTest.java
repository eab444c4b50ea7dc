/*
 * Tests the game-over board. Each test plays from the menu and ends a round by steering into a
 * sword. It then taps the board's buttons, or the Back area, and checks the board's position, the
 * ninja, the score labels, the saved best score and the platform calls the recording resolver
 * logs.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GameOverTest extends GameTestBase {
    // Screen points of the board's buttons once it has slid in.
    private static final int REPLAY_X = 120, LEADER_X = 360, BUTTONS_Y = 495;

    /**
     * Plays a round that ends on a hit after the given number of waves, and waits for the board.
     */
    private void round(int waves) {
        // Each steer(false) returns once the score changes, so the round ends with a score equal
        // to waves, and steer(true) then ends it on a hit.
        for (int i = 0; i < waves; i++) {
            steer(false);
        }
        steer(true);
        run(0.7f);
    }

    /**
     * The score and best score labels on the board, after the SCORE and BEST titles.
     */
    private String boardScores() {
        String scores = "";
        int i = 0;
        for (Actor actor : actor(GameOver.class).getChildren()) {
            // Only labels advance i, and the board's labels alternate title then value, so the odd
            // ones are the scores: SCORE, 1, BEST, 1 gives "1 1".
            if (actor instanceof Label && i++ % 2 == 1) scores += ((Label) actor).getText() + " ";
        }
        return scores.trim();
    }

    @Test
    public void replaySlidesTheBoardOutAndRestartsFromZero() throws Exception {
        play();
        round(1);
        tap(REPLAY_X, BUTTONS_Y);
        run(0.5f);
        // 1080 is above the 800-high screen, where the board rests while hidden.
        assertEquals(1080, actor(GameOver.class).getY(), 0);
        assertTrue(actor(Image.class).isVisible());
        Ninja ninja = actor(Ninja.class);
        assertFalse(ninja.isDead());
        assertEquals(NinjaGame.WIDTH / 2, ninja.getX() + ninja.getWidth() / 2, 0);

        // A tap on the intro starts the new round, so its score must read 0.
        tap(240, 400);
        assertEquals("0", actor(Label.class).getText().toString());
        assertTrue(actor(Label.class).isVisible());
    }

    @Test
    public void leaderboardSignsInFirstThenShowsTheBoard() throws Exception {
        play();
        round(0);
        // Drops the calls made earlier so only the two taps are compared: signed out the button
        // logs in, signed in it opens the leaderboard.
        calls.clear();
        tap(LEADER_X, BUTTONS_Y);
        signedIn = true;
        tap(LEADER_X, BUTTONS_Y);
        assertEquals("[loginGPGS, getLeaderboardGPGS]", calls.toString());

        // With no resolver the button does nothing.
        game.dispose();
        // No resolver here, so the test only needs the tap not to throw.
        start(null);
        play();
        round(0);
        tap(LEADER_X, BUTTONS_Y);
    }

    @Test
    public void backButtonHidesTheBoardAndShowsTheMenuWithAds() throws Exception {
        play();
        round(0);
        // This point is the board's Back button.
        tap(60, 140);
        run(0.5f);
        assertSame(game.menuScreen, game.getScreen());
        assertEquals("showAds", calls.get(calls.size() - 1));

        // Play again from the menu to check that the board was reset and the ninja revived.
        tap(120, 534);
        run(0.5f);
        assertEquals(1080, actor(GameOver.class).getY(), 0);
        assertFalse(actor(Ninja.class).isDead());
    }

    @Test
    public void bestScoreIsSavedOnlyWhenHigherAndReadByANewGame() throws Exception {
        // Empty preferences make the first round's score of 1 the best.
        Gdx.app.getPreferences("ninjagame.preferences").clear();
        play();
        round(1);
        assertEquals("1 1", boardScores());

        tap(REPLAY_X, BUTTONS_Y);
        run(0.5f);
        tap(240, 400);
        round(0);
        assertEquals("0 1", boardScores());

        game.dispose();
        // With game null, play() builds a fresh NinjaGame, which must read the best of 1 back from
        // the preferences.
        game = null;
        play();
        round(0);
        assertEquals("0 1", boardScores());
    }
}
