/*
 * Draws the scene backdrop as a single actor: the background image at the origin, then a grid of
 * square land tiles COLS wide and ROWS tall whose top row uses the surface region. getTop reports
 * the height of that grid, and the game screen uses it as the ninja's ground level.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Background extends Actor {
    public static final int COLS = 11;
    public static final int ROWS = 3;

    private TextureRegion background;
    private TextureRegion landTop, landGround;

    public Background(){
        background = Assets.getBackground();
        landTop = Assets.getLandTop();
        landGround = Assets.getLandGround();

        // The tile side comes from the top region's width and is used for both the width and the
        // height of every tile, so all tiles are drawn square.
        width = landTop.getRegionWidth();
    }

    private float width;

    @Override
    public void draw(Batch spriteBatch, float parentAlpha) {
        // Apply the color to the given batch.
        Color color = getColor();
        spriteBatch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        spriteBatch.draw(background, 0, 0);

        int i=0;
        // Fills rows 0 and 1 with ground tiles (ROWS-1 is 2), leaving the last row for the surface
        // tiles.
        for(int j=0; j<ROWS-1; j++) {
            for (i = 0; i < COLS; i++) {
                spriteBatch.draw(landGround, i * width, j * width, width, width);
            }
        }

        float y = (ROWS-1) * width;
        for(i=0; i<COLS; i++){
            spriteBatch.draw(landTop, i * width, y, width, width);
        }
    }

    @Override
    public float getTop(){
        // Ignores the actor's position: with ROWS at 3 and a 48-pixel region this gives 3 * 48 =
        // 144.
        return width * ROWS;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
