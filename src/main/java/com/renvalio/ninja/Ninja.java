/*
 * Player actor. setWalking starts movement, act then moves it at SPEED px/s, keeps it on screen
 * and steps through one walk frame per act call, and stopWalking returns to the idle frame facing
 * the last direction. act also rebuilds the hitbox rectangle each frame, and Swords tests it with
 * checkRect. Facing is stored as the flip flag on each region, so the code checks isFlipX before
 * each flip rather than toggling blindly.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Ninja extends Actor {

	/**
	 * Idle frame size, used only to size the hitbox.
	 */
	private static final int WIDTH = Assets.getNinjaIdle().getRegionWidth();
	private static final int HEIGHT = Assets.getNinjaIdle().getRegionHeight();
	private static final int SPEED = 500;
	/**
	 * The hitbox is inset 15 px on each side (30 in total from the width) and is 15 px shorter
	 * than the frame.
	 */
	private static final int OFFSET = 15;
	private static final int OFFSET_X = 30;

	enum WalkingDirection {
		Left, Right
	}
	//Texture
	private TextureRegion tIdle = Assets.getNinjaIdle();
	private TextureRegion tDead = Assets.getNinjaDead();
	private TextureRegion tWalk[] = Assets.getNinjaWalk();

	private WalkingDirection direction;
	private TextureRegion texture;

	private boolean isWalking;
	private int frameWalk = 0;
	private float y;
	private Rectangle rect;

	public Ninja(float y) {
		this.y = y;
		resetPosition();
		setSize(tIdle.getRegionWidth(), tIdle.getRegionHeight());
		rect = new Rectangle();
	}

	public void resetPosition() {
		texture = tIdle;
		if (texture.isFlipX())	
			texture.flip(true, false);
		// Centres horizontally (240 minus half the frame width) and sits 9 px below the given
		// ground line.
		setPosition(NinjaGame.WIDTH / 2 - tIdle.getRegionWidth() / 2, y - 9);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}	

	@Override
	public void act(float delta) {
		super.act(delta);
		
		if (isWalking) {
			// The frame is chosen before flipping, so the flip below applies to the region that is
			// about to be drawn.
			texture = tWalk[frameWalk];
			if (direction == WalkingDirection.Left) {
				// For example, delta 0.016 moves 500 * 0.016 = 8 px.
				setX(getX() - SPEED * delta);
				if (getX() < 0)
					setX(0);
				if (!texture.isFlipX()) 
					texture.flip(true, false);
		
			} else {
				setX(getX() + SPEED * delta);
				// Clamps so the right edge stays at x = 480.
				if (getX() + tIdle.getRegionWidth() > NinjaGame.WIDTH)
					setX(NinjaGame.WIDTH - tIdle.getRegionWidth());
				if (texture.isFlipX())
					texture.flip(true, false);
			}
		
			// Advances one frame per act call, so animation speed follows the frame rate rather
			// than delta.
			frameWalk++;
			if (frameWalk > tWalk.length - 1)
				frameWalk = 0;
		}

		// Rebuilt after movement so the collision box matches this frame's drawn position.
		rect.set(getX() + OFFSET, getY(), WIDTH - OFFSET_X, HEIGHT - OFFSET);
	}
		
	public void setWalking(WalkingDirection direction) {
		frameWalk = 0;
		this.direction = direction;
		isWalking = true;
		Audios.playWalk();
	}

	public void stopWalking() {
		isWalking = false;
		
		texture = tIdle;
		// direction is null before the first walk, so neither branch runs and the idle frame stays
		// as it is.
		if (direction == WalkingDirection.Left) {
			if (!texture.isFlipX()) 
				texture.flip(true, false);
		} else if (direction == WalkingDirection.Right) {
			if (texture.isFlipX())
				texture.flip(true, false);
		}
	}
	public void dead() {
		texture = tDead;
	}
	
	public boolean isDead() {
		// Identity check: the player counts as dead only while the dead region is the current
		// texture.
		return texture == tDead;
	}
	public boolean isWalking() {
		return isWalking;
	}

	public boolean checkRect(Rectangle r) {
		return rect.overlaps(r);
	}

	public Rectangle getRect() {
		return rect;
	}
}
