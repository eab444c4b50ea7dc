/*
 * Opens the game in a desktop window titled and sized from NinjaGame's constants, handing it a
 * desktop resolver for its platform calls.
 */
package com.renvalio.ninja.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.renvalio.ninja.NinjaGame;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(NinjaGame.TITLE);
		config.setWindowedMode(NinjaGame.WIDTH, NinjaGame.HEIGHT);
		new Lwjgl3Application(new NinjaGame(new DesktopActionResolver()), config);
	}
}
