/*
 * Runs the play screen on a stage. A tap on the intro calls startGame, which shows the score and
 * starts the swords, and key or touch input then steers the ninja. gameOver marks the round as
 * over, reports the score and slides in the results board. From that board, resetGame fades to
 * black and back and restores the intro for another round, while backToMain fades out before
 * switching to the menu. The input listener tells the phases apart by the isOver flag together
 * with the visibility of the intro and the score label.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameScreen implements Screen {
    private Stage stage;
    private Ninja ninja;
    private Swords swords;
    private int score;
    private BitmapFont fontScore;
    private Label lblScore;
    private float scorePositionY;
    private Image intro;

    private NinjaGame game;
    private GameOver gameOverBoard;
    private BlackEffect black;

    /**
     * True from gameOver until resetGame; while it is set, the arrow keys and taps no longer steer
     * the ninja.
     */
    private boolean isOver;
    /**
     * Rounds finished since the last interstitial ad; it is counted only when a resolver exists.
     */
    private int countOver = 0;

    public GameScreen(final NinjaGame game){
        this.game = game;
        //Camera
        MyCamera myCamera = new MyCamera(NinjaGame.WIDTH, NinjaGame.HEIGHT);



        //Stage
        Viewport view = new ScalingViewport(Scaling.stretch,
                NinjaGame.WIDTH, NinjaGame.HEIGHT, myCamera);
        stage = new Stage(view);

        stage.addListener(new InputListener(){
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                boolean handled = true;
                if(!isOver) {
                    if (keycode == Input.Keys.LEFT) {
                        ninja.setWalking(Ninja.WalkingDirection.Left);
                        return handled;
                    } else if (keycode == Input.Keys.RIGHT) {
                        ninja.setWalking(Ninja.WalkingDirection.Right);
                        return handled;
                    }
                }

                // Back leaves only from the intro or game over screens, not the intro's fade-out.
                if((isOver || intro.isVisible() && !lblScore.isVisible()) && keycode == Input.Keys.BACK ){
                    backToMain();
                }else {
                    handled = super.keyDown(event, keycode);
                }
                return handled;
            }

            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                // Releasing either arrow key stops the ninja, even if the other arrow key is still
                // held down.
                if(!isOver && (keycode == Input.Keys.LEFT || keycode == Input.Keys.RIGHT)){
                    ninja.stopWalking();
                    return true;
                }
                return super.keyUp(event, keycode);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                boolean handled = true;
                   // A tap on the intro starts the game; during play, and the intro's fade-out, the
                   // side of the tap picks the direction.
                   if(intro.isVisible() && !lblScore.isVisible()){
                       startGame();
                   }else if(!isOver){
                        // Splits the screen at x 240, the same center line used to place the intro
                        // and the score, so a tap at x 300 walks right and one at x 100 walks
                        // left.
                        if(x >= 240){
                            ninja.setWalking(Ninja.WalkingDirection.Right);
                        }else {
                            ninja.setWalking(Ninja.WalkingDirection.Left);
                        }
                   }else {
                       handled = super.touchDown(event, x, y, pointer, button);
                   }
                return handled;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Any release stops a walking ninja, whichever phase the game is in.
                if(ninja.isWalking()){
                    ninja.stopWalking();
                }
            }
        });

        //Background
        Background background = new Background();
        stage.addActor(background);

        //Center Image
        intro = new Image(Assets.getIntro());
        intro.setPosition(240 - intro.getWidth()/2,
                400 - intro.getHeight()/2);
        stage.addActor(intro);

        //Score
        lblScore = new Label("0", Assets.skin, Assets.STYLE_LABEL_SCORE);
        scorePositionY = 600;
        fontScore = Assets.skin.getFont(Assets.STYLE_FONT_SCORE);
        // score is still 0 here, so the label starts centered on "0".
        lblScore.setPosition(240-new GlyphLayout(fontScore, ""+score).width/2,
                scorePositionY);
        lblScore.setVisible(false);
        stage.addActor(lblScore);

        //Ninja
        ninja = new Ninja(background.getTop());
        stage.addActor(ninja);

        //Swords
        swords = new Swords(this, ninja);
        stage.addActor(swords);

        //GameOver
        gameOverBoard = new GameOver(this);
        stage.addActor(gameOverBoard);

        // Added last so that the black cover is drawn over every other actor on the stage.
        black = new BlackEffect();
        stage.addActor(black.getActor());
        //Over
        isOver = false;

        Gdx.input.setCatchBackKey(true);
    }

    public void resetGame(){
        isOver = false;
        // The fade to black and back takes 0.6 seconds, but the swords are hidden and the ninja
        // reset right away, while the cover is still darkening.
        black.fadeOut(new Runnable() {
            @Override
            public void run() {
                black.fadeIn();
            }
        });

        swords.setVisible(false);
        ninja.resetPosition();

        // The intro is still invisible from startGame while its alpha rises. It becomes visible
        // only after the 0.2-second fade, and from then on a tap counts as starting a new round.
        intro.addAction(Actions.sequence(Actions.fadeIn(0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        intro.setVisible(true);
                    }
                })));

        if(game.actionResolver != null){
            game.actionResolver.hideAds();
        }
    }

    public void startGame(){
        intro.addAction(Actions.sequence(Actions.fadeOut(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        intro.setVisible(false);
                    }
                })));
        swords.setVisible(true);
        addScore();
        lblScore.setVisible(true);
        swords.start();
    }

    /**
     * The first call comes from startGame while lblScore is still hidden, which resets score to 0;
     * later calls, made with the label showing, add one. Each call plays the sword sound and
     * re-centers the label for the new text width.
     */
    public void addScore(){
        if(lblScore.isVisible()) {
            score++;
        }else {
            score = 0;
        }
        Audios.playSword();
        lblScore.setText(score+"");
        lblScore.setPosition(240-new GlyphLayout(fontScore, ""+score).width/2,
                scorePositionY);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        // Reveals the scene from under the black cover whenever the screen is shown.
        black.fadeIn();
        if(game.actionResolver != null) {
            game.actionResolver.hideAds();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.25490196078431f, 0.61176470588235f, 0.96862745098039f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
    }

    public void gameOver(){
        isOver = true;
        if(ninja.isWalking()){
            ninja.stopWalking();
        }

        ninja.dead();
        Audios.playSwordHit();
        // Hiding the label also makes the next addScore, called from startGame, restart the score
        // at 0.
        lblScore.setVisible(false);
        Runnable showInsAds = null;
        if(game.actionResolver != null){
            game.actionResolver.showAds();
            countOver++;
            // On every fifth finished round, for example the 5th and the 10th, this builds an
            // interstitial callback that moveIn runs once the board has slid in; on other rounds
            // null is passed.
            if(countOver >= 5){
                showInsAds = new Runnable() {
                    @Override
                    public void run() {
                        game.actionResolver.showInterstitalAds();
                    }
                };

                countOver = 0;
            }

            if(game.actionResolver.getSignedInGPGS()){
                game.actionResolver.submitScoreGPGS(score);
            }
        }

        // setScore runs before moveIn so that the target count and the best score are in place
        // before the count-up begins.
        gameOverBoard.setScore(score);
        gameOverBoard.moveIn(showInsAds);
    }

    public void showScoreBoard(){
        // As in gameOver, a platform with no resolver has no leaderboard.
        if(game.actionResolver == null) return;
        if(game.actionResolver.getSignedInGPGS()) {
            game.actionResolver.getLeaderboardGPGS();
        }else {
            game.actionResolver.loginGPGS();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Stretch scaling maps the window onto the fixed NinjaGame.WIDTH by HEIGHT world, so touch
        // coordinates such as the 240 split stay in world units.
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        stage.dispose();
        stage = null;
    }

    public void backToMain() {
        // The work waits until the screen is fully black: the board snaps to hidden and resetGame
        // prepares the intro before the menu is shown, so the next visit to this screen starts at
        // the intro.
        black.fadeOut(new Runnable(){
            @Override
            public void run() {
                gameOverBoard.hide();
                resetGame();
                game.changeScreen(NinjaGame.ScreenGame.MenuScreen);
            }
        });
    }
}
