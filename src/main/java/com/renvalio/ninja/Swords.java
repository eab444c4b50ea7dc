/*
 * Seven swords fall together at 700 px/s, each placed 150 px above the one before it at a random x
 * kept apart from the others. While a sword is above HEIGHT_CAN_KILL, touching the ninja's hitbox
 * ends the game. Once below it, the sword fades out and respawns above the chain. Each time the
 * last sword passes, GameScreen adds one point. Nothing moves until start() is called.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

public class Swords extends Group {

	//Const
	private static final int TOTAL_SWORDS = 7;
	private static final int SPEED = 700;
	private static final int OFFSET = 150;

	private TextureRegion swordTexture = Assets.getSword();
	private Rectangle rect;

	private Image imgSword[];
	private boolean isKill[];

	private int SWORD_HEIGHT = swordTexture.getRegionHeight();
	private int SWORD_WIDTH = swordTexture.getRegionWidth();
	private int BOUND_GAME = NinjaGame.WIDTH - SWORD_WIDTH;
	/**
	 * Kill zone height: land rows plus ninja height, minus 50. Below this, swords can no longer
	 * hit the ninja.
	 */
	private static float HEIGHT_CAN_KILL = ((Assets.getLandTop().getRegionHeight() * Background.ROWS) + Assets.getNinjaIdle().getRegionHeight()) - 50;
	/**
	 * Minimum horizontal gap between sword x positions.
	 */
	private static final float SPACE_SWORD = Assets.getNinjaIdle().getRegionWidth() - 50;

	private boolean isAction = false;

	private Random random = new Random();
	private GameScreen gameScreen;

	private Ninja ninja;

	public Swords(GameScreen gameScreen, Ninja ninja) {
		this.gameScreen = gameScreen;
		this.ninja = ninja;
		isAction = false;
		
		imgSword = new Image[TOTAL_SWORDS];
		rect = new Rectangle();

		isKill = new boolean[TOTAL_SWORDS];
		
		for (int i = 0; i < TOTAL_SWORDS; i++) {
			imgSword[i] = new Image(swordTexture);
			imgSword[i].setY(NinjaGame.HEIGHT);
			addActor(imgSword[i]);
		}
	}

	/**
	 * Re-arms the sword and stacks it 150 px above its predecessor, with sword 0 following the
	 * last one. On start, the swords sit at 800, 950, and so on up to 1700.
	 */
	public void resetSwords(int id, boolean start) {
		isKill[id] = true;

		float y;
		if (id == 0) {
			if (start) y = NinjaGame.HEIGHT;
			else y = imgSword[TOTAL_SWORDS - 1].getY() + OFFSET;


		} else y = imgSword[id - 1].getY() + OFFSET;
		
		imgSword[id].setPosition(getSwordPosition(id), y);
		// Restores the opacity lost to the fade-out.
		imgSword[id].getColor().a = 1;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (isAction) {
			for (int i = 0; i < TOTAL_SWORDS; i++) {
				imgSword[i].setPosition(imgSword[i].getX(), imgSword[i].getY() - SPEED * delta);
				// Hitbox inset 8 px on each side, using the full sword height.
				rect.set(imgSword[i].getX() + 8, imgSword[i].getY(), SWORD_WIDTH - 16, SWORD_HEIGHT);

				// A sword that is already fading has isKill false, so it is neither scored nor
				// checked against the ninja.
				if (isKill[i]) {
					final int id = i;
					if (imgSword[i].getY() < HEIGHT_CAN_KILL) {
						isKill[i] = false;

						imgSword[i].addAction(
							Actions.sequence(
								Actions.fadeOut(0.15f),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										// Only the last sword adds a point, so one point is scored
										// per pass of all seven.
										if (id == TOTAL_SWORDS  - 1) {
											gameScreen.addScore();
										}
										resetSwords(id, false);
									}
								})

							)
						);

					} else if (ninja.checkRect(rect)) {
						// Stops movement and returns at once, so no further swords are checked
						// this frame.
						isAction = false;
						imgSword[i].addAction(Actions.moveBy(0, -20));
						gameScreen.gameOver();
						return;
					}
				}
			}
		}
	}

	public void start() {
		for (int i = 0; i < TOTAL_SWORDS; i++) {
			resetSwords(i, true);
		}
		isAction = true;
	}

	private float getSwordPosition(int id) {
		float x;
		while(true) {
			// Picks x in the range [0, 480 minus the sword width), so the sword fits inside the
			// screen.
			x = random.nextInt(BOUND_GAME);
			boolean loop = false;

			for (int i = 0; i < TOTAL_SWORDS; i++) {
				if (id != i) {
					// Compares against every other sword's current x and retries until none is
					// closer than SPACE_SWORD.
					if (Math.abs(x - imgSword[i].getX()) < SPACE_SWORD) {
						loop = true;
						break;
					}
				}
			}
			if (!loop) break;
		}
		return x;
	}
}
