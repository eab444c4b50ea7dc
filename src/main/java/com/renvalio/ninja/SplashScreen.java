package com.renvalio.ninja;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;

/**
 * Shown first: loads the atlas, skin and sounds, then builds the screens and opens the menu.
 */
public class SplashScreen extends ScreenAdapter {

	private NinjaGame game;

	public SplashScreen(NinjaGame game) {
		this.game = game;
		// Loading is only queued here; render advances it one step a frame until Assets.update
		// reports it done.
		Assets.queueLoading();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Runs once: the menu replaces this screen, so it renders no more.
		if (Assets.update()) {
			// These run in render only after the manager has finished.
			Assets.setResourses();
			Audios.loadSound();
			game.initScreen();
			game.changeScreen(NinjaGame.ScreenGame.MenuScreen);
		}
	}
}
