package gr.pelnovan.birdgameland.Screens;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import gr.pelnovan.birdgameland.GameWorld.GameRenderer;
import gr.pelnovan.birdgameland.GameWorld.GameWorld;
import gr.pelnovan.birdgameland.ZBHelpers.InputHandler;

/**
 * Builds the world, input handler and renderer for a play area that is always 436 game units wide,
 * with height derived from the screen's aspect ratio.
 */
public class GameScreen implements Screen {
    private GameWorld world;
    private GameRenderer renderer;
    private float runTime;


    public GameScreen() {
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        Log.d("squarebird", "" + screenWidth + " " + screenHeight);

        float gameWidth = 436;
        // Screen height plus a fifth, in game units; e.g. 1920x1080 gives (1080 + 216)/(1920/436)
        // = 294.3, so midPointY is 147 on every screen of that aspect ratio.
        float gameHeight = (screenHeight + screenHeight / 5) / (screenWidth / gameWidth);

        int midPointY = (int) (gameHeight / 2);
        Log.d("squarebird", "" + screenWidth + " " + screenHeight + " " + gameHeight);

        world = new GameWorld(midPointY);
        // The two factors convert touch pixels to game units per axis; for 1920x1080 they are
        // about 4.40 and 3.67, as gameHeight includes the added fifth.
        Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / gameWidth, screenHeight / gameHeight));
        renderer = new GameRenderer(world, (int) gameHeight, midPointY);
        // The world is created before the renderer that reads it, so the link back to the renderer
        // can only be set afterwards.
        world.setRenderer(renderer);

    }

    @Override
    public void render(float delta) {
        // Total elapsed seconds, passed to the renderer for time-based drawing alongside the
        // per-frame delta.
        runTime += delta;
        world.update(delta);
        renderer.render(delta, runTime);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // The game hides this screen only as it ends, so the renderer goes with it.
        renderer.dispose();
    }

    @Override
    public void pause() {
        // Only a running world is paused, so leaving the app from other states keeps their state.
        if (world.isRunning()) {
            world.pause();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {

    }
}
