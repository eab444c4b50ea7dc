/*
 * Loads four sound effects from internal audio files into static fields and plays them on request.
 * loadSound must run before any play method or dispose, since each of them works on those fields;
 * dispose frees all four.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class Audios {

    private static Sound sword;
    private static Sound walk;
    private static Sound ding;
    private static Sound sword_hit;

    /**
     * Each Sound is created once and reused. Every play call starts a new playback instance, so
     * rapid repeated calls overlap instead of restarting the sound.
     */
    public static void loadSound(){
        sword = Gdx.audio.newSound(Gdx.files.internal("audios/sword.ogg"));
        walk = Gdx.audio.newSound(Gdx.files.internal("audios/walk.ogg"));
        ding = Gdx.audio.newSound(Gdx.files.internal("audios/ding.ogg"));
        sword_hit = Gdx.audio.newSound(Gdx.files.internal("audios/sword_hit.ogg"));
    }

    public static void playSword(){
        sword.play();
    }

    public static void playWalk(){
        walk.play();
    }

    public static void playDing(){
        ding.play();
    }

    public static void playSwordHit(){
        sword_hit.play();
    }

    public static void playBackground(){

    }

    public static void stopBackground(){

    }

    public static void dispose(){
        sword.dispose();
        walk.dispose();
        ding.dispose();
        sword_hit.dispose();
    }
}
