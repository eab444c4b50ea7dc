/*
 * Holds the shared texture atlas, UI skin and asset manager as static state, so the call order
 * matters. queueLoading creates the manager and queues the atlas, update is polled until it
 * reports true, and then setResourses takes the atlas out and builds the skin on top of it. Each
 * getter looks up a named region or nine-patch in those objects, so none of them can be used
 * before setResourses has run. dispose releases all three and nulls them, and a later queueLoading
 * and setResourses cycle can then rebuild them.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Assets {
    private static final String ASSETS_PATH = "assets.pack";
    private static final String SKIN_PATH = "skin.json";
    /**
     * Created by queueLoading; update, setResourses and dispose all need it to be non-null.
     */
    public static AssetManager manager;

    private static final String REGION_NINJA_IDLE = "idle";
    private static final String REGION_NINJA_DEAD = "dead";
    private static final String REGION_LAND_TOP = "landtop";
    private static final String REGION_LAND_GROUND = "landground";
    private static final String REGION_BACKGROUND = "background";
    public static final int TOTAL_NINJA_WALK = 4;
    private static final String REGION_LOGO = "logo";
    private static final String REGION_GAMEOVER = "gameover";
    private static final String REGION_BLACK = "black";
    private static final String REGION_BOARD = "board";
    private static final String REGION_INTRO = "intro";
    private static final String REGION_SWORD = "sword";

    public static final String BUTTON_PLAY = "btplay";
    public static final String BUTTON_REPLAY = "btreplay";
    public static final String BUTTON_BACK = "btback";
    public static final String BUTTON_RATE = "btrate";
    public static final String BUTTON_LEADER = "btleader";

    public static final String STYLE_FONT_GAME = "gamefont";
    public static final String STYLE_LABEL_GAME = "game";
    public static final String STYLE_FONT_SCORE = "scorefont";
    public static final String STYLE_LABEL_SCORE = "score";

    public static final String STYLE_BUTTON_PLAY = "btplay";

    public static TextureAtlas textureAtlas;

    public static Skin skin;


    /**
     * Loading is asynchronous: the atlas can be fetched only after update has returned true.
     */
    public static void queueLoading() {
        manager = new AssetManager();
        manager.load(ASSETS_PATH, TextureAtlas.class);
    }

    /**
     * The null checks keep a second call from rebuilding the atlas and skin. The skin takes its
     * regions from the atlas, so the atlas is fetched first; manager.get throws if the atlas has
     * not finished loading.
     */
    public static void setResourses(){
        if(textureAtlas == null){
            textureAtlas = manager.get(ASSETS_PATH, TextureAtlas.class);

        }

        if(skin == null){
            skin = new Skin(Gdx.files.internal(SKIN_PATH), textureAtlas);
        }
    }



    /**
     * Runs one step of the queued loading and returns true once everything queued has loaded.
     */
    public static boolean update(){
        return manager.update();
    }

    public static TextureRegion getNinjaIdle(){
        return textureAtlas.findRegion(REGION_NINJA_IDLE);
    }

    public static TextureRegion getNinjaDead(){
        return textureAtlas.findRegion(REGION_NINJA_DEAD);
    }

    public static TextureRegion getLandTop(){
        return textureAtlas.findRegion(REGION_LAND_TOP);
    }

    public static TextureRegion getLandGround(){
        return textureAtlas.findRegion(REGION_LAND_GROUND);
    }

    public static TextureRegion getBackground(){
        return textureAtlas.findRegion(REGION_BACKGROUND);
    }

    /**
     * Region names are built as walk1 to walk4 but stored at indices 0 to 3, so each frame number
     * is one more than its array index.
     */
    public static TextureRegion[] getNinjaWalk(){
        TextureRegion[] walks = new TextureRegion[TOTAL_NINJA_WALK];

        for(int i=1; i<=TOTAL_NINJA_WALK; i++){
            walks[i-1] = textureAtlas.findRegion("walk"+i);
        }

        return walks;
    }

    public static TextureRegion getLogo(){
        return textureAtlas.findRegion(REGION_LOGO);
    }

    public static TextureRegion getGameOver(){
        return textureAtlas.findRegion(REGION_GAMEOVER);
    }

    public static TextureRegion getBlack(){
        return textureAtlas.findRegion(REGION_BLACK);
    }

    /**
     * Looked up through the skin rather than the atlas, which gives back a NinePatch that can
     * stretch to any board size.
     */
    public static NinePatch getBoard() {
        return skin.getPatch(REGION_BOARD);
    }

    public static TextureRegion getIntro() {
        return textureAtlas.findRegion(REGION_INTRO);
    }

    public static TextureRegion getSword() {
        return textureAtlas.findRegion(REGION_SWORD);
    }

    /**
     * Nulling each field lets the null checks in setResourses rebuild the atlas and skin after a
     * new queueLoading.
     */
    public static void dispose(){
        textureAtlas.dispose();
        textureAtlas = null;

        skin.dispose();
        skin = null;

        manager.dispose();
        manager = null;
    }
}
