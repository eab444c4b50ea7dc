package com.renvalio.ninja;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxRuntimeException;
import org.junit.After;
import org.junit.BeforeClass;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the game on the headless backend with a GL that draws nothing, a 480 by 800 screen, an
 * input that keeps the screen's processor and an audio that records which sounds play.
 */
public abstract class GameTestBase {
    /**
     * One frame is 0.016 seconds; run(0.5f) renders 32 frames, since the loop stops only once the
     * summed time reaches the given seconds.
     */
    static final float DELTA = 0.016f;
    /**
     * Static because the audio mock is built once per JVM and serves every test.
     */
    static final List<String> played = new ArrayList<String>();
    static final List<String> disposed = new ArrayList<String>();

    NinjaGame game;
    // What the game asked of the platform, in order; getSignedInGPGS answers signedIn.
    final List<String> calls = new ArrayList<String>();
    boolean signedIn;
    final ActionResolver recorder = (ActionResolver) Proxy.newProxyInstance(
            ActionResolver.class.getClassLoader(), new Class[]{ActionResolver.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    // Answered from signedIn and never logged, so calls does not hold it.
                    if (method.getName().equals("getSignedInGPGS")) return signedIn;
                    // Only the first argument is logged, giving entries such as "submitScoreGPGS
                    // 0".
                    calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }
            });

    @BeforeClass
    public static void setUpGdx() {
        // The application and mocks are built once per JVM; later test classes reuse them.
        if (Gdx.app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Only create runs on the backend's thread; the tests render the game themselves.
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);

        // Set after the application is built, so the backend's own setup cannot overwrite these.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
                new Class[]{GL20.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        // Shaders must compile and link for SpriteBatch to be built.
                        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                            if ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)
                                ((IntBuffer) args[2]).put(0, 1);
                        }
                        Class<?> type = method.getReturnType();
                        if (type == int.class)
                            return name.equals("glCreateShader") || name.equals("glCreateProgram") ? 1 : 0;
                        // Every other query answers false, an empty string or 0.
                        if (type == boolean.class) return false;
                        if (type == String.class) return "";
                        return null;
                    }
                });
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return NinjaGame.WIDTH;
            }

            @Override
            public int getHeight() {
                return NinjaGame.HEIGHT;
            }

            @Override
            public float getDeltaTime() {
                return DELTA;
            }
        };
        Gdx.input = new MockInput() {
            // MockInput keeps no processor, so it is kept here for stage and input to reach.
            private InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
        Gdx.audio = new MockAudio() {
            @Override
            public Sound newSound(final FileHandle file) {
                // A missing file fails the test instead of giving a sound that records nothing.
                if (!file.exists()) throw new GdxRuntimeException("No sound file " + file);
                return new MockSound() {
                    @Override
                    public long play() {
                        // Recorded without the extension, so tests compare names such as "ding".
                        played.add(file.nameWithoutExtension());
                        return 0;
                    }

                    @Override
                    public void dispose() {
                        disposed.add(file.nameWithoutExtension());
                    }
                };
            }
        };
    }

    /**
     * Joins the game as the launcher does and renders the splash until the menu shows.
     */
    void start(ActionResolver actionResolver) throws InterruptedException {
        played.clear();
        game = new NinjaGame(actionResolver);
        game.create();
        // The atlas loads on the asset manager's own thread, so the splash is given time.
        for (int i = 0; i < 1000 && game.getScreen() instanceof SplashScreen; i++) {
            game.render();
            Thread.sleep(5);
        }
    }

    /**
     * From the menu: Play, then a tap on the intro once the game screen shows, and the time the
     * intro takes to fade away.
     */
    void play() throws InterruptedException {
        // Reuses the game already started unless it is null.
        if (game == null) start(recorder);
        tap(120, 534);
        run(0.5f);
        tap(240, 400);
        run(0.2f);
    }

    /**
     * Holds the arrow key that takes the ninja under the next sword to fall, or out from under it,
     * until the ninja is hit or the score changes.
     */
    void steer(boolean toSword) {
        Ninja ninja = actor(Ninja.class);
        Label score = actor(Label.class);
        String before = score.getText().toString();
        int held = 0;
        // Gives up after 1000 frames, 16 seconds of game time.
        for (int i = 0; i < 1000 && !ninja.isDead() && score.getText().toString().equals(before); i++) {
            Actor next = null;
            for (Actor sword : actor(Swords.class).getChildren()) {
                // Below 194 a sword can no longer hit.
                if (sword.getY() >= 194 && (next == null || sword.getY() < next.getY())) next = sword;
            }
            float sword = next.getX() + next.getWidth() / 2;
            float gap = sword - (ninja.getX() + ninja.getWidth() / 2);
            int key = 0;
            // A frame moves the ninja 8 units, so the 6-unit band stops it under the sword instead
            // of stepping past and turning back each frame.
            if (toSword && Math.abs(gap) > 6) {
                key = gap > 0 ? Input.Keys.RIGHT : Input.Keys.LEFT;
            } else if (!toSword && Math.abs(gap) < 35) {
                // Away from the sword, unless the wall leaves no room on that side: the ninja's
                // centre stays between 40 and 440.
                boolean right = gap < 0 ? sword + 35 <= 440 : sword - 35 < 40;
                key = right ? Input.Keys.RIGHT : Input.Keys.LEFT;
            }
            // Keys are sent only on a change, so a held key gets a single keyDown.
            if (key != held) {
                if (held != 0) input().keyUp(held);
                if (key != 0) input().keyDown(key);
                held = key;
            }
            game.render();
        }
        // Released so the next step starts with no key down.
        if (held != 0) input().keyUp(held);
    }

    void run(float seconds) {
        for (float t = 0; t < seconds; t += DELTA) {
            game.render();
        }
    }

    Stage stage() {
        // The screen makes its stage the input processor.
        return (Stage) Gdx.input.getInputProcessor();
    }

    InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    /**
     * A touch and release at a screen point, y growing downward.
     */
    void tap(int x, int y) {
        input().touchDown(x, y, 0, Input.Buttons.LEFT);
        input().touchUp(x, y, 0, Input.Buttons.LEFT);
    }

    <T extends Actor> T actor(Class<T> type) {
        for (Actor actor : stage().getActors()) {
            if (type.isInstance(actor)) return type.cast(actor);
        }
        return null;
    }

    @After
    public void exit() {
        // Assets.dispose throws when called twice, so a test that exits itself is not disposed again.
        if (game != null && Assets.textureAtlas != null) game.dispose();
    }
}
