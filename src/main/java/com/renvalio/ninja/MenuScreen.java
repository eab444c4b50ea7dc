/*
 * Builds the main menu as a scene2d stage on a 480x800 virtual area. The stage holds a background,
 * three buttons, a logo and a fade overlay. Play fades the overlay out and then asks NinjaGame to
 * switch to the game screen. Leaderboard, rate and the back key go through the game's
 * actionResolver, and each is skipped when it is null. show() routes input to the stage and fades
 * the overlay in each time the menu becomes current.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MenuScreen implements Screen {

	private NinjaGame game;
	private Stage stage;
	private BlackEffect black;

	public MenuScreen (final NinjaGame game) {
		this.game = game;

		MyCamera camera = new MyCamera(NinjaGame.WIDTH, NinjaGame.HEIGHT);
		Viewport viewport = new ScalingViewport(Scaling.stretch, NinjaGame.WIDTH, NinjaGame.HEIGHT, camera);
		stage = new Stage(viewport);

		Background back = new Background();
		stage.addActor(back);

		final Button btPlay = new Button(Assets.skin, Assets.BUTTON_PLAY);
		// Centres the button row on y = 266, and the rate button below is placed relative to this
		// row.
		float y = 266 - btPlay.getHeight() / 2;
		// x = 480 / 4 = 120, so play is centred on 120 and the leaderboard button sits at 3 * x =
		// 360.
		final float x = NinjaGame.WIDTH / 4;
		btPlay.setPosition(x - btPlay.getWidth() / 2, y);
		stage.addActor(btPlay);

		Button btLeader = new Button(Assets.skin, Assets.BUTTON_LEADER);
		// The offset uses half the play button's width, not this button's own width.
		btLeader.setPosition(3 * x - btPlay.getWidth() / 2, y);
		btLeader.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showScoreBoard();
			}
		});
		stage.addActor(btLeader);

		Button btRate = new Button(Assets.skin, Assets.BUTTON_RATE);
		// Centred horizontally and placed one button height plus a 20 px gap below the top row.
		btRate.setPosition(NinjaGame.WIDTH / 2 - btRate.getWidth()/2, y - btRate.getHeight() - 20);
		btRate.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(game.actionResolver != null)
					game.actionResolver.promptRateApp();
			}
		});
		stage.addActor(btRate);

		Image logo = new Image(Assets.getLogo());
		// Centred horizontally, with the logo's bottom edge at y = 480.
		logo.setPosition(NinjaGame.WIDTH / 2 - logo.getWidth() / 2, 480);
		stage.addActor(logo);

		btPlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// black is assigned further down in the constructor, but this handler only reads
				// it when clicked, so it is set by then.
				black.fadeOut(new Runnable() {
					@Override
					public void run() {
						game.changeScreen(NinjaGame.ScreenGame.GameScreen);
					}
				});
			}
		});

		// Added last so the overlay draws above every other actor and can cover the whole menu
		// while fading.
		black = new BlackEffect();
		stage.addActor(black.getActor());

			stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Returning true consumes BACK even when there is no resolver, so the stage does
				// nothing more with it.
				if (keycode == Input.Keys.BACK) {
					if(game.actionResolver != null)
						game.actionResolver.promptExit();
					return true;

				} else {
					return super.keyDown(event, keycode);
				}
			}
		});

		// Catching the back key lets the listener above handle it instead of the platform's
		// default behaviour.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void show() {
		// Re-run on every entry because while another screen is current, input may be routed
		// elsewhere.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);

		black.fadeIn();
		if(game.actionResolver != null)
			game.actionResolver.showAds();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		//update
		stage.act(delta);

		//draw
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The stretch viewport maps the 480x800 world onto any window size, ignoring aspect ratio.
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

	/**
	 * When signed in, shows the leaderboard. Otherwise it starts a login, and the player must tap
	 * again afterwards.
	 */
	public void showScoreBoard() {
		// As in the other handlers, a platform with no resolver has no leaderboard.
		if (game.actionResolver == null) return;
		if (game.actionResolver.getSignedInGPGS()) {
			game.actionResolver.getLeaderboardGPGS();
		} else {
			game.actionResolver.loginGPGS();
		}
	}
}
