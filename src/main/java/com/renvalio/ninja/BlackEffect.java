/*
 * Wraps a full-screen black table used to fade the scene. fadeIn fades the cover away to reveal
 * the scene, and fadeOut makes it opaque again and then runs the given callback. The table starts
 * fully opaque.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BlackEffect {
    private Table black;
    private final static float SPEED = 0.3f;

    public BlackEffect(){

        black = new Table();
        black.setSize(NinjaGame.WIDTH, NinjaGame.HEIGHT);
        black.setBackground(new TextureRegionDrawable(Assets.getBlack()));

        black.setColor(0,0,0,1);
    }



    public Table getActor(){
        return black;
    }

    public void fadeIn(){
        black.addAction(Actions.fadeOut(SPEED));
    }


    public void fadeOut(Runnable runnable){
        black.addAction(
                Actions.sequence(
                        Actions.fadeIn(SPEED),
                        Actions.run(runnable)
                )
        );
    }
}
