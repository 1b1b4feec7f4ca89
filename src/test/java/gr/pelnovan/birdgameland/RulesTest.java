/*
 * Checks the landscape bird game's rules in two ways. The first two tests build a Pipe and a Bird
 * directly and probe collisions and motion. The last two start whole runs from the phone menu
 * through Play, then check the game-over state, the kept best, the pending score left for the menu
 * and the scoreboard's text. Menus and games share static fields, so setUp clears them before each
 * test.
 */
package gr.pelnovan.birdgameland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Circle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gr.pelnovan.Play;
import gr.pelnovan.birdgameland.GameObjects.Bird;
import gr.pelnovan.birdgameland.GameObjects.Pipe;
import gr.pelnovan.birdgameland.GameWorld.GameWorld;
import gr.pelnovan.birdgameland.ZBHelpers.AssetLoader;
import gr.pelnovan.device.Device;
import gr.pelnovan.squarebird.R;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Before
	public void setUp() {
		// Without this, flags and pending scores left in the static fields by an earlier test
		// would leak into this one.
		Play.resetStatics();
	}

	/** The shapes GameRenderer draws: upper bar and skull, the gap, lower skull and bar. */
	@Test
	public void pipeCollidesWithItsBarsAndSkullsButNotInTheGap() {
		int midPointY = 200;
		// The last argument is the gap, as the gap-45 pipe below shows. The assertions probe the
		// pipe from top to bottom at one x.
		Pipe pipe = new Pipe(100, 0, 22, -70, midPointY, 55);
		float x = 111, top = pipe.getHeight();
		assertTrue(pipe.collides(new Circle(x, top / 2, 6)));
		// A radius-6 circle centred 2 above the gap's top edge still overlaps the upper skull.
		assertTrue(pipe.collides(new Circle(x, top - 2, 6)));
		// Here top + 27.5 is the middle of a 55 gap, so the circle spans top + 21.5 to top + 33.5
		// and touches neither edge.
		assertFalse(pipe.collides(new Circle(x, top + 27.5f, 6)));
		// Here top + 58 lies 3 past the gap's lower edge at top + 55, inside the lower skull.
		assertTrue(pipe.collides(new Circle(x, top + 55 + 3, 6)));
		assertTrue(pipe.collides(new Circle(x, midPointY + 120, 6)));
		// With gap 55 this point falls past the lower bar's end and misses. The gap-45 pipe below
		// is hit at the same point.
		assertFalse(pipe.collides(new Circle(x, midPointY + 140, 6)));
		// Thirty units to the side misses even at the height of the upper bar.
		assertFalse(pipe.collides(new Circle(x + 30, top / 2, 6)));
		// With a gap of 45 the lower bar reaches midPointY + 146.
		Pipe hard = new Pipe(100, 0, 22, -70, midPointY, 45);
		assertTrue(hard.collides(new Circle(x, midPointY + 140, 6)));
		// For gap 45 the middle is height + 22.5, so the circle spans 16.5 to 28.5 into the gap
		// and stays clear.
		assertFalse(hard.collides(new Circle(x, hard.getHeight() + 22.5f, 6)));
	}

	@Test
	public void birdFallsTiltsAndStopsFlappingWhenFastOrDead() {
		// y grows downward: a flap lowers y and falling raises it.
		Bird bird = new Bird(59, 100, 17, 12);
		bird.onClick();
		// A flap followed by 0.05 s moves the bird up from 100 and tilts it nose-up, which is a
		// negative rotation.
		bird.update(.05f);
		assertTrue(bird.getY() < 100);
		assertTrue(bird.getRotation() < 0);
		assertFalse(bird.shouldntFlap());
		// Another 1.5 s of falling pins the rotation at 90, and shouldntFlap turns true.
		for (int i = 0; i < 30; i++) {
			bird.update(.05f);
		}
		assertEquals(90, bird.getRotation(), 0);
		assertTrue(bird.shouldntFlap());
		// Once the bird has died, a click no longer lifts it: y still grows after the update.
		bird.onRestart(100);
		bird.die();
		bird.onClick();
		bird.update(.01f);
		assertTrue(bird.getY() > 100);
		assertTrue(bird.shouldntFlap());
	}

	/** A run that does not beat the mode's best is game over, and the best stays. */
	@Test
	public void groundEndsARunAsGameOverUnlessItBeatsTheBest() {
		gr.pelnovan.squarebird.MainActivity menu = Robolectric.buildActivity(gr.pelnovan.squarebird.MainActivity.class).setup().get();
		// Seeds a best of 5 for the landscape easy mode (gap 55, started by buttonland), so a
		// score of 1 cannot beat it.
		menu.getSharedPreferences("squareBirdPrefsFile", 0).edit().putInt("highScore55land", 5).commit();
		MainActivityNoTv game = Play.fromMenu(menu, R.id.buttonland, MainActivityNoTv.class);
		GameWorld world = Play.start(game);
		Play.flyTo(game, 1);
		Play.fall(game);
		assertTrue(world.isGameOver());
		// The dead bird rests with its bottom at midPointY + 66, the ground line.
		assertEquals(world.getMidPointY() + 66, world.getBird().getY() + world.getBird().getHeight(), 0);
		assertEquals(5, menu.getSharedPreferences("squareBirdPrefsFile", 0).getInt("highScore55land", 0));
		// The run's score waits in the menu's static for a later submission.
		assertEquals(1, gr.pelnovan.squarebird.MainActivity.fromEasyLand);
	}

	/** The scoreboard shows the best that the mode keeps: portrait "highScore35", landscape "highScore55land". */
	@Test
	public void scoreboardShowsTheBestThatTheModeKeeps() {
		gr.pelnovan.squarebird.MainActivity menu = Robolectric.buildActivity(gr.pelnovan.squarebird.MainActivity.class).setup().get();
		// Each of the four keys gets a different value, so the best that is drawn tells which key
		// the mode read. The other two keys are decoys.
		menu.getSharedPreferences("squareBirdPrefsFile", 0).edit().putInt("highScore35", 7)
				.putInt("highScore35land", 3).putInt("highScore55land", 9).putInt("highScore55", 4).commit();
		Object[][] modes = {{R.id.button3, gr.pelnovan.BirdGame.MainActivity.class, "7"}, {R.id.buttonland, MainActivityNoTv.class, "9"}};
		for (Object[] mode : modes) {
			@SuppressWarnings("unchecked")
			AndroidApplication game = Play.fromMenu(menu, (Integer) mode[0], (Class<AndroidApplication>) mode[1]);
			List<String> drawn = new ArrayList<>();
			// AssetLoader.whiteFont is static, so swapping it here records every string the
			// renderer draws with it from now on.
			AssetLoader.whiteFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt")) {
				@Override
				public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
					drawn.add(text.toString());
					return super.draw(batch, text, x, y);
				}
			};
			Play.start(game);
			Play.fall(game);
			// Fall ends a run that scored 0. One more frame draws the scoreboard, whose last two
			// strings are the score and the kept best.
			Device.frames(game, 1);
			assertEquals(List.of("0", mode[2]), drawn.subList(drawn.size() - 2, drawn.size()));
		}
	}
}
