/*
 * Game root. create() starts on the splash screen, and initScreen() later builds the game and menu
 * screens. initScreen must run before changeScreen, because changeScreen passes those fields to
 * setScreen as they are. actionResolver is the platform hook used by the screens, and it may be
 * null.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class NinjaGame extends Game {

	enum ScreenGame {
		MenuScreen, 
		GameScreen
	}

	public static final String TITLE = "Ninja Game";
	
	/**
	 * Virtual resolution shared by cameras, viewports and actor layout.
	 */
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	
	GameScreen gameScreen;
	MenuScreen menuScreen;
	SplashScreen splashScreen;

	ActionResolver actionResolver;

	public NinjaGame(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	@Override
	public void create () {
		Gdx.input.setCatchBackKey(true);

		splashScreen = new SplashScreen(this);
		setScreen(splashScreen);
	}

	public void initScreen() {
		//Setup all screen
		gameScreen = new GameScreen(this);
		menuScreen = new MenuScreen(this);
	}

	public void changeScreen(ScreenGame screen) {
		switch (screen) {
			case MenuScreen:
				setScreen(menuScreen);
				break;
			case GameScreen:
				setScreen(gameScreen);
				break;
		}
		// Plays on every switch, whichever screen is chosen.
		Audios.playDing();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		Gdx.app.log("DISPOSE", "YES");
		Audios.dispose();
		Assets.dispose();
	}
}
