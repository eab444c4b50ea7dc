/*
 * Checks that start leaves the menu current with every screen and asset loaded and an opaque top
 * layer that clears in 0.5 s. It also checks that dispose frees each sound and nulls the asset
 * fields.
 */
package com.renvalio.ninja;

import com.renvalio.ninja.desktop.DesktopActionResolver;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class NinjaGameTest extends GameTestBase {

    @Test
    public void startLoadsEverythingAndFadesTheMenuIn() throws Exception {
        start(new DesktopActionResolver());

        assertSame(game.menuScreen, game.getScreen());
        assertNotNull(game.gameScreen);
        assertNotNull(Assets.getBoard());
        assertEquals("ding", played.get(played.size() - 1));
        // The black layer is drawn last, over the menu, and fades away.
        assertEquals(1, stage().getActors().peek().getColor().a, 0);
        run(0.5f);
        assertEquals(0, stage().getActors().peek().getColor().a, 0);
    }

    @Test
    public void exitDisposesTheSoundsAndAssets() throws Exception {
        start(recorder);
        // Cleared so only the sounds this dispose frees are compared.
        disposed.clear();
        game.dispose();
        assertEquals("[sword, walk, ding, sword_hit]", disposed.toString());
        assertNull(Assets.textureAtlas);
        assertNull(Assets.skin);
        assertNull(Assets.manager);
    }
}
