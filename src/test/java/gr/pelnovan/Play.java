package gr.pelnovan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import gr.pelnovan.birdgameland.GameObjects.Bird;
import gr.pelnovan.birdgameland.GameObjects.Pipe;
import gr.pelnovan.birdgameland.GameObjects.ScrollHandler;
import gr.pelnovan.birdgameland.GameWorld.GameWorld;
import gr.pelnovan.birdgameland.MainActivityNoTv;
import gr.pelnovan.birdgameland.ZBGame;
import gr.pelnovan.device.Device;
import gr.pelnovan.squarebird.MainActivity;
import gr.pelnovan.squarebird.MainActivity_tv;

/** Test helper: starts games from the menus' intents and plays them through the device's frames. */
public final class Play {

	/** The statics that the menus and games keep for the life of the process. */
	public static void resetStatics() {
		MainActivity.fromEasy = MainActivity.fromMedium = MainActivity.fromHard = 0;
		MainActivity.fromEasyLand = MainActivity.fromMediumLand = 0;
		MainActivity.comesFromEasy = MainActivity.comesFromMedium = MainActivity.comesFromHard = false;
		MainActivity.comesFromEasyLand = MainActivity.comesFromMediumLand = false;
		MainActivity_tv.fromEasyLand = MainActivity_tv.fromMediumLand = 0;
		MainActivity_tv.comesFromEasyLand = MainActivity_tv.comesFromMediumLand = false;
		gr.pelnovan.BirdGame.MainActivity.rainy = MainActivityNoTv.rainy = gr.pelnovan.birdgameland.MainActivity.rainy = false;
		gr.pelnovan.BirdGame.MainActivity.day = MainActivityNoTv.day = ZBGame.day = "day";
		ZBGame.ontv = false;
	}

	/** Clicks a menu's game button and starts the game it asks for, past its splash. */
	public static <T extends AndroidApplication> T fromMenu(Activity menu, int button, Class<T> game) {
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(game.getName(), intent.getComponent().getClassName());
		T app = Robolectric.buildActivity(game, intent).setup().get();
		Device.frames(app, 130);
		return app;
	}

	public static GameWorld world(AndroidApplication app) {
		return world(((Game) app.getApplicationListener()).getScreen());
	}

	public static GameWorld world(Screen screen) {
		return ReflectionHelpers.getField(screen, "world");
	}

	/** A tap at a point in game units, as GameScreen scales them. */
	public static void tapAt(AndroidApplication app, float x, float y) {
		float width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		Device.tap(app, x * width / 436, y * height / ((height + height / 5) / (width / 436)));
	}

	/** From the menu: the play button, then a tap to start. */
	public static GameWorld start(AndroidApplication app) {
		GameWorld world = world(app);
		tapAt(app, 218, world.getMidPointY() + 36);
		tapAt(app, 100, 100);
		return world;
	}

	/** Flaps the bird through the coming gaps until the score reaches this. */
	public static void flyTo(AndroidApplication app, int score, Runnable flap) {
		GameWorld world = world(app);
		Bird bird = world.getBird();
		ScrollHandler scroller = world.getScroller();
		Pipe[] pipes = {scroller.getPipe1(), scroller.getPipe2(), scroller.getPipe3(), scroller.getPipe4(), scroller.getPipe5()};
		int gap = gr.pelnovan.birdgameland.MainActivity.gap;
		for (int frame = 0; world.getScore() < score && world.isRunning() && frame < 3000; frame++) {
			Pipe next = null;
			for (Pipe pipe : pipes) {
				if (pipe.getX() + 24 > bird.getX() && (next == null || pipe.getX() < next.getX())) {
					next = pipe;
				}
			}
			if (bird.getY() + 6 >= next.getHeight() + gap / 2f + gap / 4f) {
				flap.run();
			} else {
				Device.frames(app, 1);
			}
		}
	}

	public static void flyTo(AndroidApplication app, int score) {
		flyTo(app, score, () -> tapAt(app, 100, 100));
	}

	/** No more flaps: the bird falls until the run ends. */
	public static void fall(AndroidApplication app) {
		for (int frame = 0; world(app).isRunning() && frame < 600; frame++) {
			Device.frames(app, 1);
		}
	}
}
