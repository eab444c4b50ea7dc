/*
 * Shows the end-of-round board as one group: a title, score and best-score labels, and replay,
 * leaderboard and back buttons that call back into the GameScreen. The group rests at the hidden
 * height yTop, and moveIn slides it to its shown position. Once it arrives, act counts the
 * displayed score up by one per frame until it reaches the value given to setScore. setScore has
 * to run before moveIn so that the target and the best score are already stored. setScore also
 * right-aligns both numbers against the leaderboard button's right edge.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class GameOver extends Group{
    /**
     * Board size in local coordinates; the children below are laid out against it.
     */
    private static final int HEIGHT = 280;
    private static final int WIDTH = 400;

    private Label lblTitleScore, lblTitleBest;

    private Label lblScore, lblBest;
    private BitmapFont fontScore;
    private float posXScore;

    private int score, scoreTmp;
    private Button btBack;

    private GamePreferences gamePreferences;

    private int x, y, yTop;
    /**
     * Set when the slide-in finishes and cleared in act once the displayed count reaches score.
     */
    private boolean isCount;

    public GameOver(final GameScreen gameScreen){
        Image board = new Image(Assets.getBoard());
        board.setSize(WIDTH, HEIGHT);
        addActor(board);

        fontScore = Assets.skin.getFont(Assets.STYLE_FONT_GAME);
        //Title Image
        Image imgOver = new Image(Assets.getGameOver());
        // Centers the title image horizontally and places it 10 units above the top edge of the
        // board.
        imgOver.setPosition(WIDTH/2 - imgOver.getWidth()/2,
                HEIGHT+10);
        addActor(imgOver);

        //Score
        lblTitleScore = new Label("SCORE", Assets.skin, Assets.STYLE_LABEL_GAME);
        lblTitleScore.setPosition(30, 200);
        addActor(lblTitleScore);

        lblScore = new Label("0", Assets.skin, Assets.STYLE_LABEL_GAME);
        lblScore.setPosition(0, 200);
        addActor(lblScore);

        //BEST
        lblTitleBest = new Label("BEST", Assets.skin, Assets.STYLE_LABEL_GAME);
        lblTitleBest.setPosition(30, 140);
        addActor(lblTitleBest);

        lblBest = new Label("0", Assets.skin, Assets.STYLE_LABEL_GAME);
        lblBest.setPosition(0, 140);
        addActor(lblBest);

        //Replay
        Button btReplay = new Button(Assets.skin, Assets.BUTTON_REPLAY);
        btReplay.setPosition(20, 15);
        addActor(btReplay);

        btReplay.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Slides the board away while the screen resets, so the next round starts with the
                // board out of view.
                moveOut();
                gameScreen.resetGame();
            }
        });

        //Leaderboard
        Button btLeader = new Button(Assets.skin, Assets.BUTTON_LEADER);
        btLeader.setPosition(WIDTH-btLeader.getWidth()-20, 15);
        btLeader.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameScreen.showScoreBoard();
            }
        });
        addActor(btLeader);

        // Right edge for the number labels; setScore subtracts each text's width from it to
        // right-align that text.
        posXScore = btLeader.getX()+btLeader.getWidth();

        //Shown and hidden positions
        x = 40;
        y = 260;
        yTop = 1080;

        // Starts at the hidden position yTop until moveIn slides it down to y.
        setPosition(x, yTop);

        //Back
        btBack = new Button(Assets.skin, Assets.BUTTON_BACK);
        // The -x offset cancels the group's own x of 40, so the back button sits at stage x 0 when
        // the board is shown.
        btBack.setPosition(-x, HEIGHT+imgOver.getHeight()+30);
        btBack.setVisible(false);
        btBack.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameScreen.backToMain();
            }
        });
        addActor(btBack);

        gamePreferences = new GamePreferences();

        isCount = false;
    }

    /**
     * Counts one point per frame, so a score of 30 takes 30 frames to reach its final value and
     * the speed depends on the frame rate.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if(isCount){
            if(scoreTmp < score){
                scoreTmp++;
                lblScore.setText(""+scoreTmp);
            }else {
                isCount = false;
            }
        }
    }

    /**
     * saveBestScore stores the score only when it beats the saved best, so the best score read
     * afterwards already includes this round. For example, if posXScore is 380 and "25" measures
     * 40 wide, the score label goes at x 340.
     */
    public void setScore(int score){
        scoreTmp = 0;
        this.score = score;
        gamePreferences.saveBestScore(score);

        lblScore.setPosition(posXScore-new GlyphLayout(fontScore, ""+score).width,
                lblScore.getY());

        lblBest.setPosition(posXScore-new GlyphLayout(fontScore, ""+gamePreferences.getBestScore()).width,
                lblBest.getY());
    }

    public void moveIn(final Runnable run){
        setVisible(true);
        // Resets the displayed score to 0 so that the count-up starts over; scoreTmp was already
        // reset in setScore.
        lblBest.setText(""+gamePreferences.getBestScore());
        lblScore.setText("0");
        addAction(
                Actions.sequence(
                        Actions.moveTo(x, y, 0.4f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                btBack.setVisible(true);
                                // The count-up and the back button start only after the 0.4-second
                                // slide ends. run may be null when no extra callback is needed.
                                isCount = true;
                                if(run != null){
                                    run.run();
                                }
                            }
                        })));
    }


    public void moveOut(){
        addAction(Actions.moveTo(x,yTop, 0.4f));
        btBack.setVisible(false);
    }

    /**
     * A move with no duration, so the board is back at yTop on the next act instead of sliding
     * there.
     */
    public void hide(){
        addAction(Actions.moveTo(x,yTop));
        btBack.setVisible(false);
    }
}
