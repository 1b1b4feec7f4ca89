/*
 * Tests the games end to end under Robolectric. Each test builds the phone menu, starts a game
 * activity from one of its buttons or builds one directly, drives frames, taps and keys through
 * Play and Device, and then checks GameWorld's state, the bests in "squareBirdPrefsFile" and the
 * static run results that the menus read.
 */
package gr.pelnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import gr.pelnovan.birdgameland.GameWorld.GameWorld;
import gr.pelnovan.birdgameland.MainActivityNoTv;
import gr.pelnovan.birdgameland.Screens.GameScreen;
import gr.pelnovan.birdgameland.Screens.SplashScreen;
import gr.pelnovan.birdgameland.ZBHelpers.AssetLoader;
import gr.pelnovan.device.Device;
import gr.pelnovan.squarebird.MainActivity;
import gr.pelnovan.squarebird.MainActivity_tv;
import gr.pelnovan.squarebird.R;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private ActivityController<MainActivity> menu;

	@Before
	public void setUp() {
		// The activities and GameWorld hand values through statics, which would otherwise carry
		// over from one test to the next.
		Play.resetStatics();
		menu = Robolectric.buildActivity(MainActivity.class).setup();
	}

	private SharedPreferences prefs() {
		return menu.get().getSharedPreferences("squareBirdPrefsFile", 0);
	}

	@Test
	public void landscapeGamePlaysFromSplashToRetry() {
		menu.get().findViewById(R.id.buttonland).performClick();
		MainActivityNoTv game = Robolectric.buildActivity(MainActivityNoTv.class,
				shadowOf(menu.get()).getNextStartedActivity()).setup().get();
		// The splash tween runs 0.8 s in, 0.4 s held and 0.8 s out, 2 s in all, so at 60 frames a
		// second the first 60 frames fall inside it and 130 go past it.
		Device.frames(game, 60);
		assertTrue(((Game) game.getApplicationListener()).getScreen() instanceof SplashScreen);
		Device.frames(game, 70);
		assertTrue(((Game) game.getApplicationListener()).getScreen() instanceof GameScreen);
		GameWorld world = Play.world(game);
		assertTrue(world.isMenu());
		// The play button's centre in game units: 189 + 29 = 218, and midPointY + 20 + 16.
		Play.tapAt(game, 218, world.getMidPointY() + 36);
		assertTrue(world.isReady());
		// Off the pause box, so in READY the tap starts the run and flaps.
		Play.tapAt(game, 100, 100);
		assertTrue(world.isRunning());

		Play.flyTo(game, 2);
		// One point a pipe.
		assertEquals(2, world.getScore());
		assertTrue(world.getScroller().getPipe2().isScored());
		assertFalse(world.getScroller().getPipe3().isScored());
		assertTrue(world.isRunning());
		Play.fall(game);
		// With no earlier run in these prefs, 2 is a new best, so the state is HIGHSCORE rather
		// than GAMEOVER.
		assertTrue(world.isHighScore());
		assertFalse(world.getBird().isAlive());
		// The landscape game with gap 55 writes the "land" key and the menu's easy-land slot.
		assertEquals(2, prefs().getInt("highScore55land", -1));
		assertEquals(2, MainActivity.fromEasyLand);
		assertTrue(MainActivity.comesFromEasyLand);

		// In HIGHSCORE any tap restarts: READY, score 0 and a live bird.
		Play.tapAt(game, 100, 100);
		assertTrue(world.isReady());
		assertEquals(0, world.getScore());
		assertTrue(world.getBird().isAlive());

		// A screen of the same shape with twice the pixels gets the same play area.
		Device.resize(game, 1600, 960);
		assertEquals(world.getMidPointY(), Play.world(new GameScreen()).getMidPointY());
	}

	/** Each of the other phone modes keeps its own best and pending run; sign-in submits it. */
	@Test
	public void otherModesKeepTheirOwnBestsAndSignInSubmitsTheRun() {
		menu.get().findViewById(R.id.sign_in_button).performClick();
		Object[][] modes = {
				{R.id.buttonlandhard, MainActivityNoTv.class, "highScore45land"},
				{R.id.button1, gr.pelnovan.BirdGame.MainActivity.class, "highScore55"},
				{R.id.button2, gr.pelnovan.BirdGame.MainActivity.class, "highScore45"},
				{R.id.button3, gr.pelnovan.BirdGame.MainActivity.class, "highScore35"}};
		// Portrait games run outside MainActivityNoTv, so their keys have no "land". Gap 35, the
		// last mode, falls to endRun's final else, the hard slot.
		for (Object[] mode : modes) {
			@SuppressWarnings("unchecked")
			com.badlogic.gdx.backends.android.AndroidApplication game =
					Play.fromMenu(menu.get(), (Integer) mode[0], (Class<com.badlogic.gdx.backends.android.AndroidApplication>) mode[1]);
			Play.start(game);
			Play.flyTo(game, 1);
			Play.fall(game);
			assertTrue(mode[2] + "", Play.world(game).isHighScore());
			assertEquals(mode[2] + "", 1, prefs().getInt((String) mode[2], -1));
		}
		assertEquals(0, prefs().getInt("highScore55land", 0));
		assertTrue(MainActivity.comesFromHard);
		assertEquals(1, MainActivity.fromHard);

		// Cycling the menu stands for returning to it; the hard run's 1 is expected under the hard
		// leaderboard key, with its pending flag cleared.
		menu.pause().stop().restart().resume();
		SharedPreferences kept = menu.get().getSharedPreferences("games", 0);
		assertEquals(1, kept.getLong("leaderboard:leaderboard_hard", 0));
		assertFalse(MainActivity.comesFromHard);
	}

	@Test
	public void tvGamePlaysWithTheRemoteKeys() {
		ActivityController<MainActivity_tv> tv = Robolectric.buildActivity(MainActivity_tv.class).setup();
		gr.pelnovan.birdgameland.MainActivity game = Play.fromMenu(tv.get(), R.id.button1,
				gr.pelnovan.birdgameland.MainActivity.class);
		GameWorld world = Play.world(game);
		// In the menu a key calls ready directly, without the play button.
		Device.key(game, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(world.isReady());
		Device.key(game, KeyEvent.KEYCODE_ENTER);
		assertTrue(world.isRunning());
		// No pause button on TV: a tap there flaps.
		Play.tapAt(game, 380, 35);
		assertTrue(world.isRunning());
		Play.flyTo(game, 1, () -> Device.key(game, KeyEvent.KEYCODE_DPAD_CENTER));
		Play.fall(game);
		assertTrue(world.isHighScore());
		// The TV game keys without "land" but reports to MainActivity_tv, so the phone menu's easy
		// flag stays false.
		assertEquals(1, prefs().getInt("highScore55", -1));
		assertEquals(1, MainActivity_tv.fromEasyLand);
		assertTrue(MainActivity_tv.comesFromEasyLand);
		assertFalse(MainActivity.comesFromEasy);
	}

	@Test
	public void pauseButtonAndLeavingPauseARunningGame() {
		menu.get().findViewById(R.id.buttonland).performClick();
		ActivityController<MainActivityNoTv> game = Robolectric.buildActivity(MainActivityNoTv.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
		Device.frames(game.get(), 130);
		GameWorld world = Play.start(game.get());
		Play.tapAt(game.get(), 380, 35);
		assertTrue(world.isPaused());
		float y = world.getBird().getY();
		// GameWorld.update returns early unless RUNNING, so the bird's y holds.
		Device.frames(game.get(), 30);
		assertEquals(y, world.getBird().getY(), 0);
		Play.tapAt(game.get(), 100, 100);
		assertTrue(world.isRunning());

		// Pausing the activity is expected to pause the world, and after resume it stays paused
		// until a tap.
		game.pause();
		assertTrue(world.isPaused());
		game.resume();
		Play.tapAt(game.get(), 100, 100);
		assertTrue(world.isRunning());
	}

	/** Hitting a pipe kills the bird (dead sound), and the ground ends the run (fall sound). */
	@Test
	public void muteSilencesTheGameAndSoundsPlayOtherwise() {
		// Written before the game is built, because GameWorld reads mute only in its constructor.
		prefs().edit().putInt("mute", 0).commit();
		List<String> played = new ArrayList<>();
		MainActivityNoTv game = Play.fromMenu(menu.get(), R.id.buttonland, MainActivityNoTv.class);
		// Swapping after build still works: GameWorld.play is handed the AssetLoader field's
		// current value at each call.
		AssetLoader.flap = counting("flap", played);
		AssetLoader.coin = counting("coin", played);
		AssetLoader.dead = counting("dead", played);
		AssetLoader.fall = counting("fall", played);
		GameWorld world = Play.start(game);
		Play.flyTo(game, 1);
		// Keep flapping into the top bar of the next pipe.
		for (int frame = 0; world.getBird().isAlive() && frame < 600; frame++) {
			Play.tapAt(game, 100, 100);
		}
		Play.fall(game);
		assertTrue(played.contains("flap"));
		// Only the first pipe was passed before the crash.
		assertEquals(1, played.stream().filter("coin"::equals).count());
		// After the collision flap does nothing and scrolling has stopped, so dead and then fall
		// come last.
		assertEquals(List.of("dead", "fall"), played.subList(played.size() - 2, played.size()));

		// A missing mute counts as 1, so the next game is muted.
		prefs().edit().remove("mute").commit();
		game = Play.fromMenu(menu.get(), R.id.buttonland, MainActivityNoTv.class);
		played.clear();
		AssetLoader.flap = counting("flap", played);
		AssetLoader.fall = counting("fall", played);
		Play.start(game);
		Play.fall(game);
		assertTrue(played.isEmpty());
	}

	private static Sound counting(String name, List<String> played) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
				(proxy, method, args) -> {
					if (method.getName().equals("play")) {
						played.add(name);
					}
					// Sound.play returns a long, and a proxy returning null there fails on
					// unboxing.
					return method.getReturnType() == long.class ? 0L : null;
				});
	}

	@Test
	public void rainAndNightChangeWhatIsLoadedAndDrawn() {
		menu.get().<android.widget.Switch>findViewById(R.id.switch1).setChecked(true);
		// The host's clock starts at midnight (UTC), which the menu takes for night.
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
		// Set before the game is built, because ZBGame.create reads the locale there; "el" maps to
		// EL.
		java.util.Locale.setDefault(new java.util.Locale("el"));
		MainActivityNoTv game = Play.fromMenu(menu.get(), R.id.buttonland, MainActivityNoTv.class);
		assertEquals("texture-night-new-el.png",
				((FileTextureData) AssetLoader.texture.getTextureData()).getFileHandle().name());
		assertNotNull(AssetLoader.rainParticle32);
		Play.start(game);
		Device.frames(game, 30);
		assertTrue(AssetLoader.rainParticle1.getEmitters().first().getActiveCount() > 0);

		menu.get().<android.widget.Switch>findViewById(R.id.switch1).setChecked(false);
		// Each create copies gr.pelnovan.BirdGame.MainActivity.rainy into AssetLoader, so the new
		// game sees the cleared switch.
		Play.fromMenu(menu.get(), R.id.buttonland, MainActivityNoTv.class);
		assertFalse(AssetLoader.rainy);
	}
}
