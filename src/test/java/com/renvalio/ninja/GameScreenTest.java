package com.renvalio.ninja;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GameScreenTest extends GameTestBase {

    @Test
    public void tapOnIntroStartsTheSwordsFromTheTopAtScoreZero() throws Exception {
        start(recorder);
        tap(120, 534);
        run(0.5f);
        tap(240, 400);
        // About 4 frames: the intro is still fading when the second tap lands.
        run(0.05f);
        // While the intro fades out, a second tap does not start the game again and Back does
        // not leave.
        tap(240, 400);
        assertFalse(input().keyDown(Input.Keys.BACK));
        run(0.15f);
        assertFalse(actor(Image.class).isVisible());
        Label score = actor(Label.class);
        assertTrue(score.isVisible());
        assertEquals("0", score.getText().toString());
        Swords swords = actor(Swords.class);
        // The fall starts with 7 swords in the chain.
        assertEquals(7, swords.getChildren().size);
        // The first sword started at the top and has fallen for the frames since.
        assertEquals(NinjaGame.HEIGHT - 700 * 14 * DELTA, swords.getChildren().get(0).getY(), 1);
    }

    @Test
    public void touchesAndArrowKeysWalkToEitherEdgeAndStopFacingThatWay() throws Exception {
        start(recorder);
        tap(120, 534);
        run(0.5f);
        Ninja ninja = actor(Ninja.class);
        // The edges are walked to before the swords fall, with the keys that also work there.
        input().keyDown(Input.Keys.RIGHT);
        run(1);
        // The right edge stops the ninja's left side one ninja width short of the screen width.
        assertEquals(NinjaGame.WIDTH - ninja.getWidth(), ninja.getX(), 0);
        input().keyUp(Input.Keys.RIGHT);
        assertFalse(Assets.getNinjaIdle().isFlipX());
        input().keyDown(Input.Keys.LEFT);
        run(1);
        assertEquals(0, ninja.getX(), 0);
        // The walk frames face left while walking left.
        assertTrue(Assets.getNinjaWalk()[0].isFlipX());
        input().keyUp(Input.Keys.LEFT);
        assertFalse(ninja.isWalking());
        assertTrue(Assets.getNinjaIdle().isFlipX());

        // This tap starts the round, so touches from here on walk the ninja.
        tap(240, 400);
        run(0.2f);
        played.clear();
        // The ninja stands at the left edge, so this touch at x 400 is to its right.
        input().touchDown(400, 700, 0, Input.Buttons.LEFT);
        game.render();
        assertTrue(ninja.isWalking());
        assertEquals("[walk]", played.toString());
        // One frame at 500 per second moves it 8 units.
        assertEquals(500 * DELTA, ninja.getX(), 0.01);
        input().touchUp(400, 700, 0, Input.Buttons.LEFT);
        assertFalse(ninja.isWalking());
        assertFalse(Assets.getNinjaIdle().isFlipX());
    }

    @Test
    public void passingTheLastSwordScoresOneCentredAndBringsTheSwordsBack() throws Exception {
        play();
        played.clear();
        steer(false);
        Label score = actor(Label.class);
        assertEquals("1", score.getText().toString());
        assertTrue(played.contains("sword"));
        // On to two digits, so the label must be measured anew to stay centred.
        for (int i = 1; i < 10; i++) steer(false);
        assertEquals("10", score.getText().toString());
        // Half a unit of slack for rounding of the measured width.
        assertEquals(NinjaGame.WIDTH / 2, score.getX() + score.getPrefWidth() / 2, 0.5f);
        // The last sword of the chain scored and came back above the top, over all the others.
        Actor last = actor(Swords.class).getChildren().peek();
        assertTrue(last.getY() > NinjaGame.HEIGHT);
        for (Actor sword : actor(Swords.class).getChildren()) {
            assertTrue(sword.getY() <= last.getY());
        }
    }

    @Test
    public void aHitEndsTheRoundOnTheBoard() throws Exception {
        play();
        played.clear();
        steer(true);
        Ninja ninja = actor(Ninja.class);
        assertTrue(ninja.isDead());
        assertTrue(played.contains("sword_hit"));
        assertFalse(actor(Label.class).isVisible());
        assertEquals("showAds", calls.get(calls.size() - 1));

        GameOver board = actor(GameOver.class);
        run(0.6f);
        // 260 is the board's resting height once it has slid in.
        assertEquals(260, board.getY(), 0);
        // Arrow keys do nothing after a game over.
        float x = ninja.getX();
        input().keyDown(Input.Keys.RIGHT);
        run(0.1f);
        assertEquals(x, ninja.getX(), 0);
        assertTrue(ninja.isDead());
    }

    @Test
    public void interstitialOnEveryFifthGameOverAndScoreSubmittedOnlyWhenSignedIn() throws Exception {
        for (int round = 1; round <= 6; round++) {
            if (round == 1) play();
            else {
                // Replay, then wait for the intro to come back before tapping it.
                tap(120, 495);
                run(0.5f);
                tap(240, 400);
            }
            // Signed in only on the last round, so only that round submits a score.
            signedIn = round == 6;
            steer(true);
            run(0.6f);
            // Only the fifth game over of the six asks for the interstitial.
            assertEquals(round == 5, calls.contains("showInterstitalAds"));
            assertEquals(round == 6, calls.contains("submitScoreGPGS 0"));
            calls.clear();
        }
    }

    @Test
    public void backKeyOnTheIntroGoesBackToTheMenu() throws Exception {
        play();
        // The Back key does nothing while playing.
        assertFalse(input().keyDown(Input.Keys.BACK));
        steer(true);
        // After the hit the Back key is consumed.
        assertTrue(input().keyDown(Input.Keys.BACK));
        run(0.5f);
        assertSame(game.menuScreen, game.getScreen());

        tap(120, 534);
        // Time for the menu to fade to the game screen and show the intro.
        run(0.7f);
        assertTrue(actor(Image.class).isVisible());
        input().keyDown(Input.Keys.BACK);
        run(0.5f);
        assertSame(game.menuScreen, game.getScreen());
    }
}
