/*
 * Draws each frame of the bird game from the state held by a GameWorld. A ShapeRenderer first
 * fills the sky, grass strip and dirt bands, then a SpriteBatch draws the sun or clouds, the
 * background strip, the pipes with skull caps, the bird with the UI for the current game state,
 * the grass and the rain particles. A fading full-screen overlay is drawn last. The constructor
 * caches references to the world's objects and to AssetLoader's static assets once, so the
 * InputHandler and assets must be ready before it runs. Call render once per frame with the frame
 * delta and the accumulated run time; prepareTransition restarts the fade that render finishes
 * with.
 */
package gr.pelnovan.birdgameland.GameWorld;

import android.text.format.Time;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import gr.pelnovan.birdgameland.GameObjects.Bird;
import gr.pelnovan.birdgameland.GameObjects.Grass;
import gr.pelnovan.birdgameland.GameObjects.Pipe;
import gr.pelnovan.birdgameland.GameObjects.ScrollHandler;
import gr.pelnovan.birdgameland.MainActivity;
import gr.pelnovan.birdgameland.TweenAccessors.Value;
import gr.pelnovan.birdgameland.TweenAccessors.ValueAccessor;
import gr.pelnovan.birdgameland.ZBGame;
import gr.pelnovan.birdgameland.ZBHelpers.AssetLoader;
import gr.pelnovan.birdgameland.ZBHelpers.InputHandler;
import gr.pelnovan.birdgameland.ui.SimpleButton;

import java.util.List;

/**
 * Holds no game logic; every position it draws comes from GameWorld objects or from fixed
 * coordinates in a 436-unit-wide world whose y axis points down.
 */
public class GameRenderer {

	/**
	 * Read once from MainActivity.gap when the renderer is built; it is the vertical opening
	 * between an upper and a lower pipe, and the values 45, 55 and 35 also select the pipe offset
	 * and the star rules below.
	 */
	private final int VERTICAL_GAP = MainActivity.gap;

	private int midPointY;
	float screenWidth = Gdx.graphics.getWidth();
	/**
	 * Replaced in initGameObjects by the device's current hour (0 to 23) and never refreshed, so
	 * the sun keeps the position chosen at construction for the renderer's whole life.
	 */
	int hour = 8;

	/**
	 * The same list the InputHandler uses for touches, so the buttons drawn and the buttons
	 * hit-tested stay in step.
	 */
	private List<SimpleButton> menuButtons;

	private GameWorld myWorld;
	private OrthographicCamera cam;

	/**
	 * Height of the game area in world units; it bounds the dirt band and the transition overlay.
	 */
	private int mygameheight;

	private ShapeRenderer shapeRenderer;
	private Color transitionColor;

	private SpriteBatch batcher;

	/**
	 * Replaced on every prepareTransition call and advanced only by drawTransition.
	 */
	private TweenManager manager;
	
	// Game Objects
	private Bird bird;
	private ScrollHandler scroller;
	private Grass frontGrass, backGrass;
	private Pipe pipe1, pipe2, pipe3, pipe4, pipe5;

	// Game Assets
	private TextureRegion bg, grass, bar, star, noStar, cloud1, cloud2;
	private Animation<TextureRegion> birdAnimation;
	private TextureRegion birdMid;
	private TextureRegion skullUp, skullDown;
	private TextureRegion gameOver, highScore, scoreboard, retry, ready, taptofly, pausebutton, zbLogo;
	private TextureRegion sun, moon;
	/**
	 * Each effect is drawn at its own fixed x position across the top of the screen in render and
	 * is only used while it is raining.
	 */
	ParticleEffect rainParticle1, rainParticle2, rainParticle3, rainParticle4,
			rainParticle5, rainParticle6, rainParticle7, rainParticle8,
			rainParticle9, rainParticle10, rainParticle11, rainParticle12,
			rainParticle13, rainParticle14, rainParticle15, rainParticle16,
			rainParticle17, rainParticle18, rainParticle19, rainParticle20,
			rainParticle21, rainParticle22, rainParticle23, rainParticle24,
			rainParticle25, rainParticle26, rainParticle27, rainParticle28,
			rainParticle29, rainParticle30, rainParticle31, rainParticle32;
	
	/**
	 * Opacity of the transition overlay: prepareTransition sets it to 1, the tween lowers it to 0,
	 * and drawTransition draws nothing once it reaches 0.
	 */
	private Value alpha = new Value();

	/**
	 * The order of steps matters: the camera must exist before both renderers copy its matrix, and
	 * transitionColor must be created before prepareTransition writes into it.
	 */
	public GameRenderer(GameWorld world, int gameHeight, int midPointY) {
		myWorld = world;
		mygameheight = gameHeight;
		this.midPointY = midPointY;

		// Casts whatever input processor is installed, so an InputHandler must already be set on
		// Gdx.input or this throws ClassCastException (or NullPointerException when none is set).
		InputHandler inputHandler = (InputHandler) Gdx.input
				.getInputProcessor();
		menuButtons = inputHandler.getMenuButtons();

		cam = new OrthographicCamera();
		// The first argument flips y so the origin is the top-left corner and larger y values draw
		// lower on screen; the width is fixed at 436 units whatever the device's pixel width.
		cam.setToOrtho(true, 436, gameHeight);

		batcher = new SpriteBatch();
		// The camera is never moved afterwards, so the projection matrix is copied only here;
		// moving the camera later would need this call repeated for both renderers.
		batcher.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		initGameObjects();
		initAssets();
		
		transitionColor = new Color();
		// Each new renderer therefore opens with a white overlay that fades out over half a
		// second.
		prepareTransition(255, 255, 255, .5f);
		
	}

	/**
	 * Stores references to the world's bird, scroller, grass and five pipes; if the world later
	 * replaced any of these objects, this renderer would keep drawing the old ones.
	 */
	private void initGameObjects() {
		// The android Time object gives the current local hour, which later decides where the sun
		// is drawn.
		Time time = new Time();
		time.setToNow();
		hour = time.hour;
		bird = myWorld.getBird();
		scroller = myWorld.getScroller();
		frontGrass = scroller.getFrontGrass();
		backGrass = scroller.getBackGrass();
		pipe1 = scroller.getPipe1();
		pipe2 = scroller.getPipe2();
		pipe3 = scroller.getPipe3();
		pipe4 = scroller.getPipe4();
		pipe5 = scroller.getPipe5();
		
	}

	/**
	 * Copies AssetLoader's static references, so AssetLoader must have loaded its assets before
	 * the renderer is constructed or these fields stay null.
	 */
	private void initAssets() {
		bg = AssetLoader.bg;
		grass = AssetLoader.grass;
		birdAnimation = AssetLoader.birdAnimation;
		birdMid = AssetLoader.bird;
		skullUp = AssetLoader.skullUp;
		skullDown = AssetLoader.skullDown;
		bar = AssetLoader.bar;
		ready = AssetLoader.ready;
		zbLogo = AssetLoader.zbLogo;
		gameOver = AssetLoader.gameOver;
		highScore = AssetLoader.highScore;
		scoreboard = AssetLoader.scoreboard;
		retry = AssetLoader.retry;
		star = AssetLoader.star;
		noStar = AssetLoader.noStar;
		taptofly = AssetLoader.taptofly;
		pausebutton = AssetLoader.pausebutton;
		sun = AssetLoader.sun;
		moon = AssetLoader.moon;
		rainParticle1 = AssetLoader.rainParticle1;
		rainParticle2 = AssetLoader.rainParticle2;
		rainParticle3 = AssetLoader.rainParticle3;
		rainParticle4 = AssetLoader.rainParticle4;
		rainParticle5 = AssetLoader.rainParticle5;
		rainParticle6 = AssetLoader.rainParticle6;
		rainParticle7 = AssetLoader.rainParticle7;
		rainParticle8 = AssetLoader.rainParticle8;
		rainParticle9 = AssetLoader.rainParticle9;
		rainParticle10 = AssetLoader.rainParticle10;
		rainParticle11 = AssetLoader.rainParticle11;
		rainParticle12 = AssetLoader.rainParticle12;
		rainParticle13 = AssetLoader.rainParticle13;
		rainParticle14 = AssetLoader.rainParticle14;
		rainParticle15 = AssetLoader.rainParticle15;
		rainParticle16 = AssetLoader.rainParticle16;
		rainParticle17 = AssetLoader.rainParticle17;
		rainParticle18 = AssetLoader.rainParticle18;
		rainParticle19 = AssetLoader.rainParticle19;
		rainParticle20 = AssetLoader.rainParticle20;
		rainParticle21 = AssetLoader.rainParticle21;
		rainParticle22 = AssetLoader.rainParticle22;
		rainParticle23 = AssetLoader.rainParticle23;
		rainParticle24 = AssetLoader.rainParticle24;
		rainParticle25 = AssetLoader.rainParticle25;
		rainParticle26 = AssetLoader.rainParticle26;
		rainParticle27 = AssetLoader.rainParticle27;
		rainParticle28 = AssetLoader.rainParticle28;
		rainParticle29 = AssetLoader.rainParticle29;
		rainParticle30 = AssetLoader.rainParticle30;
		rainParticle31 = AssetLoader.rainParticle31;
		rainParticle32 = AssetLoader.rainParticle32;
		cloud1 = AssetLoader.cloud1;
		cloud2 = AssetLoader.cloud2;
		
		

	}
	
	/**
	 * Both grass pieces use the same texture at the positions the scroller moves them to.
	 */
	private void drawGrass() {
		// Draw the grass
		batcher.draw(grass, frontGrass.getX(), frontGrass.getY(),
				frontGrass.getWidth(), frontGrass.getHeight());
		batcher.draw(grass, backGrass.getX(), backGrass.getY(),
				backGrass.getWidth(), backGrass.getHeight());
	}

	/**
	 * Each pipe gets two 24x14 caps shifted 1 unit left of its bar. The upper cap ends where the
	 * upper bar ends, and the lower cap starts where the lower bar starts. For a pipe at y 0 with
	 * height 100 and a gap of 45, the upper cap covers y 86 to 100 and the lower cap starts at y
	 * 145.
	 */
	private void drawSkulls() {
		batcher.draw(skullUp, pipe1.getX() - 1, pipe1.getY()
				+ pipe1.getHeight() - 14, 24, 14);
		batcher.draw(skullDown, pipe1.getX() - 1, pipe1.getY()
				+ pipe1.getHeight() + VERTICAL_GAP, 24, 14);

		batcher.draw(skullUp, pipe2.getX() - 1, pipe2.getY()
				+ pipe2.getHeight() - 14, 24, 14);
		batcher.draw(skullDown, pipe2.getX() - 1, pipe2.getY()
				+ pipe2.getHeight() + VERTICAL_GAP, 24, 14);

		batcher.draw(skullUp, pipe3.getX() - 1, pipe3.getY()
				+ pipe3.getHeight() - 14, 24, 14);
		batcher.draw(skullDown, pipe3.getX() - 1, pipe3.getY()
				+ pipe3.getHeight() + VERTICAL_GAP, 24, 14);

		batcher.draw(skullUp, pipe4.getX() - 1, pipe4.getY()
				+ pipe4.getHeight() - 14, 24, 14);
		batcher.draw(skullDown, pipe4.getX() - 1, pipe4.getY()
				+ pipe4.getHeight() + VERTICAL_GAP, 24, 14);

		batcher.draw(skullUp, pipe5.getX() - 1, pipe5.getY()
				+ pipe5.getHeight() - 14, 24, 14);
		batcher.draw(skullDown, pipe5.getX() - 1, pipe5.getY()
				+ pipe5.getHeight() + VERTICAL_GAP, 24, 14);

	}

	/**
	 * Each Pipe object describes the upper bar; the lower bar starts VERTICAL_GAP below it and is
	 * stretched down to midPointY + offset. With midPointY 150, gap 45 (offset 146), pipe y 0 and
	 * height 80, the lower bar starts at y 125 and is 171 tall, so its bottom lands at 296.
	 */
	private void drawPipes() {
		int offset;

		if (VERTICAL_GAP == 45) {
			offset = 146;
		} else {
			offset = 126;
		}

		batcher.draw(bar, pipe1.getX(), pipe1.getY(), pipe1.getWidth(),
				pipe1.getHeight());
		batcher.draw(bar, pipe1.getX(), pipe1.getY() + pipe1.getHeight()
				+ VERTICAL_GAP, pipe1.getWidth(), midPointY + offset
				- (pipe1.getHeight() + VERTICAL_GAP));
		batcher.draw(bar, pipe2.getX(), pipe2.getY(), pipe2.getWidth(),
				pipe2.getHeight());
		batcher.draw(bar, pipe2.getX(), pipe2.getY() + pipe2.getHeight()
				+ VERTICAL_GAP, pipe2.getWidth(), midPointY + offset
				- (pipe2.getHeight() + VERTICAL_GAP));
		batcher.draw(bar, pipe3.getX(), pipe3.getY(), pipe3.getWidth(),
				pipe3.getHeight());
		batcher.draw(bar, pipe3.getX(), pipe3.getY() + pipe3.getHeight()
				+ VERTICAL_GAP, pipe3.getWidth(), midPointY + offset
				- (pipe3.getHeight() + VERTICAL_GAP));
		batcher.draw(bar, pipe4.getX(), pipe4.getY(), pipe4.getWidth(),
				pipe4.getHeight());
		batcher.draw(bar, pipe4.getX(), pipe4.getY() + pipe4.getHeight()
				+ VERTICAL_GAP, pipe4.getWidth(), midPointY + offset
				- (pipe4.getHeight() + VERTICAL_GAP));
		batcher.draw(bar, pipe5.getX(), pipe5.getY(), pipe5.getWidth(),
				pipe5.getHeight());
		batcher.draw(bar, pipe5.getX(), pipe5.getY() + pipe5.getHeight()
				+ VERTICAL_GAP, pipe5.getWidth(), midPointY + offset
				- (pipe5.getHeight() + VERTICAL_GAP));
	}

	/**
	 * Used on the menu: x is fixed at 59 and y is lifted 15 above the bird's own y. The frame
	 * always comes from the animation, rotated about the sprite's centre.
	 */
	private void drawBirdCentered(float runTime) {
		batcher.draw(birdAnimation.getKeyFrame(runTime), 59, bird.getY() - 15,
				bird.getWidth() / 2.0f, bird.getHeight() / 2.0f,
				bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
	}

	/**
	 * runTime picks the animation frame; when the bird reports it should not flap, the single
	 * mid-flap texture is used instead. The origin at half width and half height makes the
	 * rotation turn around the bird's centre.
	 */
	private void drawBird(float runTime) {
		// Draw bird at its coordinates. Retrieve the Animation object from
		// AssetLoader
		// Pass in the runTime variable to get the current frame.

		if (bird.shouldntFlap()) {
			batcher.draw(birdMid, bird.getX(), bird.getY(),
					bird.getWidth() / 2.0f, bird.getHeight() / 2.0f,
					bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
		} else {
			batcher.draw(birdAnimation.getKeyFrame(runTime), bird.getX(),
					bird.getY(), bird.getWidth() / 2.0f, bird.getHeight() / 2.0f,
					bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
		}

	}

	/**
	 * Same placement and rotation as drawBird, but always with the still mid-flap texture.
	 */
	private void drawBirdPaused(float runTime) {
		// Draw the bird with its mid-flap frame at its coordinates.

		batcher.draw(birdMid, bird.getX(), bird.getY(), bird.getWidth() / 2.0f,
				bird.getHeight() / 2.0f, bird.getWidth(), bird.getHeight(), 1,
				1, bird.getRotation());

	}

	/**
	 * Each button draws itself with this batch, so the call must sit between batcher.begin and
	 * batcher.end.
	 */
	private void drawMenuUI() {
		for (SimpleButton button : menuButtons) {
			button.draw(batcher);
		}
	}

	/**
	 * Draws the board and five empty star slots, then overlays stars by score. For gaps 55 and 45
	 * the thresholds are the same and the stars fill from the right: a score of 30 passes 5 and 25
	 * and fills the slots at x 213 and 191. For gap 35, smaller 10x10 stars go at x 73 down to 25;
	 * a score of 12 draws the ones at 73 and 61. Any other gap draws only the empty slots.
	 */
	private void drawScoreboard() {
		batcher.draw(scoreboard, 61 * 2, midPointY - 30, 97 * 2, 51 * 2);
		batcher.draw(noStar, 125, midPointY + 15, 20, 20);
		batcher.draw(noStar, 147, midPointY + 15, 20, 20);
		batcher.draw(noStar, 169, midPointY + 15, 20, 20);
		batcher.draw(noStar, 191, midPointY + 15, 20, 20);
		batcher.draw(noStar, 213, midPointY + 15, 20, 20);
		if (VERTICAL_GAP == 55){
			if (myWorld.getScore() > 5) {
				batcher.draw(star, 213, midPointY + 15, 20, 20);
			}
			if (myWorld.getScore() > 25) {
				batcher.draw(star, 191, midPointY + 15, 20, 20);
			}
			if (myWorld.getScore() > 60) {
				batcher.draw(star, 169, midPointY + 15, 20, 20);
			}
			if (myWorld.getScore() > 90) {
				batcher.draw(star, 147, midPointY + 15, 20, 20);
			}
			if (myWorld.getScore() > 140) {
				batcher.draw(star, 125, midPointY + 15, 20, 20);
			}
		}
		if (VERTICAL_GAP == 45){
			if (myWorld.getScore() > 5) {
				batcher.draw(star, 213, midPointY + 15, 20, 20);
			}
			if (myWorld.getScore() > 25) {
				batcher.draw(star, 191, midPointY + 15, 20, 20);
			}
			if (myWorld.getScore() > 60) {
				batcher.draw(star, 169, midPointY + 15, 20, 20);
			}
			if (myWorld.getScore() > 90) {
				batcher.draw(star, 147, midPointY + 15, 20, 20);
			}
			if (myWorld.getScore() > 140) {
				batcher.draw(star, 125, midPointY + 15, 20, 20);
			}
		}
		if (VERTICAL_GAP == 35){
			if (myWorld.getScore() > 1) {
				batcher.draw(star, 73, midPointY - 15, 10, 10);
			}
			if (myWorld.getScore() > 10) {
				batcher.draw(star, 61, midPointY - 15, 10, 10);
			}
			if (myWorld.getScore() > 30) {
				batcher.draw(star, 49, midPointY - 15, 10, 10);
			}
			if (myWorld.getScore() > 50) {
				batcher.draw(star, 37, midPointY - 15, 10, 10);
			}
			if (myWorld.getScore() > 80) {
				batcher.draw(star, 25, midPointY - 15, 10, 10);
			}
		}
		
		// The current score shifts left 2 units per digit: a score of 123 has 3 digits and is
		// drawn at x 278.
		int lengthcurrent = (myWorld.getScore() + "").length();
		AssetLoader.whiteFont.draw(batcher, myWorld.getScore() + "", 284 - lengthcurrent*2, midPointY - 4);

		// The high score is looked up by gap, using the one-argument form on TV and in portrait
		// and the two-argument (landscape) form otherwise. Its x offset is 2.5 units per digit.
		if (ZBGame.ontv == true || Gdx.app instanceof gr.pelnovan.BirdGame.MainActivity) {
			// A high score of 42 has 2 digits, so it is drawn at x 284 - 5 = 279; the lookup is
			// called twice, once for the length and once for the text.
			int lengthhighscore = (AssetLoader.getHighScore(VERTICAL_GAP) + "").length();
			AssetLoader.whiteFont.draw(batcher, AssetLoader.getHighScore(VERTICAL_GAP) + "", 284 - lengthhighscore*2.5f, midPointY + 41);
		} else {
			// Same layout as the branch above, but the high score comes from
			// AssetLoader.getHighScore with the extra true argument.
			int lengthhighscore = (AssetLoader.getHighScore(VERTICAL_GAP, true) + "").length();
			AssetLoader.whiteFont.draw(batcher, AssetLoader.getHighScore(VERTICAL_GAP, true) + "", 284 - lengthhighscore*2.5f, midPointY + 41);
			
		}
	}

	private void drawRetry() {
		batcher.draw(retry, 157, midPointY + 80, 66 * 2, 14 * 2);
	}

	private void drawReady() {
		batcher.draw(ready, 66 * 2, midPointY - 50, 68 * 2, 14 * 2);
	}

	private void drawGameOver() {
		batcher.draw(gameOver, 128, midPointY - 70, 92 * 2, 14 * 2);
	}

	/**
	 * The shadow is drawn first and one unit lower, so the main font lands on top of it. Its x
	 * drops 3 units per digit: a score of 7 is drawn at x 235.
	 */
	private void drawScore() {
		int length = (myWorld.getScore() + "").length();
		AssetLoader.shadow.draw(batcher, myWorld.getScore() + "", 238 - length
				* 3, midPointY - 82);
		AssetLoader.font.draw(batcher, myWorld.getScore() + "", 238 - length
				* 3, midPointY - 83);
	}

	private void drawHighScore() {
		batcher.draw(highScore, 128, midPointY - 70, 92 * 2, 14 * 2);
	}
	
	private void drawTaptofly() {
		batcher.draw(taptofly, 66 * 2, midPointY + 30, 68 * 2, 14 * 2);
	}
	
	/**
	 * Drawn only while the game is running and not on TV.
	 */
	private void drawPauseButton() {
		batcher.draw(pausebutton, 370, 10*2, 10*2, 15*2);
	}
	
	/**
	 * The sun is drawn 32x31 with its top-left corner at (x, y).
	 */
	private void drawSun(float x, float y) {
		batcher.draw(sun, x,y, 16*2, 31);
	}
	private void drawMoon(float x, float y) {
		batcher.draw(sun, x,y, 16*2, 31);
	}
	
	/**
	 * Clouds are drawn at a fixed size; only their top-left position varies.
	 */
	private void drawCloud1(float x, float y) {
		batcher.draw(cloud1, x,y, 24*2, 21);
	}
	
	private void drawCloud2(float x, float y) {
		batcher.draw(cloud2, x,y, 39, 15);
	}
	
	/**
	 * Each frame clears to black, paints the sky and ground with the ShapeRenderer, ends that
	 * pass, then draws every sprite in a single SpriteBatch pass, and finishes with the transition
	 * overlay. Only one of the two renderers may be between begin and end at a time, which is why
	 * the shape pass closes before the batch opens.
	 */
	public void render(float delta, float runTime) {

		// Both flags are static and read every frame, so a change made elsewhere shows on the next
		// frame. Any value of day other than "day" gets the night colours, and a null day throws
		// NullPointerException at the first equals.
		boolean rainy = gr.pelnovan.BirdGame.MainActivity.rainy;
		String day = ZBGame.day;
		// Fill the entire screen with black.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Begin ShapeRenderer
		
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		// Draw Background color
		if (day.equals("day")) {
			shapeRenderer.setColor(117 / 255.0f, 198 / 255.0f, 208 / 255.0f, 1);
		} else {
			shapeRenderer.setColor(0 / 255.0f, 0 / 255.0f, 107 / 255.0f, 1);

		}
		
		// The bands stack downwards. With midPointY 150 the sky spans y 0 to 216, the grass strip
		// 216 to 227, and the dirt from 227 to the bottom of the game height.
		shapeRenderer.rect(0, 0, 436, midPointY + 66);

		// Draw Grass
		shapeRenderer.setColor(111 / 255.0f, 186 / 255.0f, 45 / 255.0f, 1);
		shapeRenderer.rect(0, midPointY + 66, 436, 11);

		// Draw Dirt
		if (day.equals("day")) {
			shapeRenderer.setColor(222 / 255.0f, 216 / 255.0f, 149 / 255.0f, 1);
		} else {
			shapeRenderer.setColor(142 / 255.0f, 138 / 255.0f, 95 / 255.0f, 1);
		}
		shapeRenderer.rect(0, midPointY + 77, 436, mygameheight
				- (midPointY + 77));

		shapeRenderer.end();
		// End ShapeRenderer

		// Begin SpriteBatch
		batcher.begin();
		// Disable transparency
		// This is good for performance when drawing images that do not require
		// transparency.
		batcher.disableBlending();
		// The sun is shown only by day and when it is not raining. Hours 8 to 10 put it at the
		// left, 11 to 14 near the top middle, and every other hour, including 0 to 7, at the
		// right. For example, hour 12 draws it at (217, 25).
		if (day.equals("day") && !rainy) {
			if (hour >= 8 && hour <=10){
				drawSun(0, midPointY);
			} else if (hour > 10 && hour <=14){
				drawSun(217, 25f);
			} else {
				drawSun(350, midPointY);
			}
			
		} 
		// Still drawn with blending off, as are the clouds and pipes below, so transparent pixels
		// in these textures come out opaque.
		batcher.draw(bg, 0, midPointY + 43, 436, 83);
		// Ten clouds in one row at y 5 cover the top edge while it rains and take the place of the
		// sun.
		if (rainy) {
			drawCloud1(0, 5);
			drawCloud1(86 ,5);
			drawCloud2(47 ,5);
			drawCloud1(136 ,5);
			drawCloud1(220 ,5);
			drawCloud2(183 ,5);
			drawCloud1(272 ,5);
			drawCloud1(356 ,5);
			drawCloud2(319 ,5);
			drawCloud1(408 ,5);
		}

		// Pipes are drawn before blending is turned back on; the skull caps and everything after
		// them are blended.
		drawPipes();

		// The bird needs transparency, so we enable that again.
		batcher.enableBlending();

		// Call helper methods to draw each game object onto the screen.
		drawSkulls();
		// Check if game is running.
		if (myWorld.isRunning()) {
			// Exactly one state branch runs per frame. If none matches, the frame shows only the
			// scenery, pipes, skulls, grass and rain, with no bird.
			drawBird(runTime);
			if (ZBGame.ontv == false) {
				drawPauseButton();				
			}
			drawScore();
		} else if (myWorld.isReady()) {
			drawBird(runTime);
			drawReady();
			drawTaptofly();
		} else if (myWorld.isMenu()) {
			// The menu uses the fixed-x centred bird rather than the bird's own x.
			drawBirdCentered(runTime);
			drawMenuUI();

		} else if (myWorld.isGameOver()) {
			// The scoreboard is drawn before the bird, so the bird appears over it.
			drawScoreboard();
			drawBird(runTime);

			drawGameOver();
			drawRetry();
		} else if (myWorld.isHighScore()) {
			drawScoreboard();
			drawBird(runTime);
			drawHighScore();
			drawRetry();
		} else if (myWorld.isPaused()) {
			drawBirdPaused(runTime);
			drawReady();
			drawTaptofly();
		}
		// Grass is drawn after the bird, so it covers the bird when the bird is low.
		drawGrass();
		// Draw Rain
		if (rainy) {

			// Each rain effect has its own static counter in AssetLoader, which lasts across
			// renderer instances. On most frames the effect is only redrawn, frozen. Effects
			// tested against 1 advance every second frame and those tested against 2 every third
			// frame: for counter1 the frames go 0 draw, 1 reset+update+draw, then repeat. Each
			// advance passes only the last frame's delta, so the particles move at a half or a
			// third of real time.
			if (AssetLoader.counter1 < 1) {
				AssetLoader.counter1++;
				rainParticle1.draw(batcher);

			} else {
				AssetLoader.counter1 = 0;
				// The emitter is moved back to its fixed x and y 1 (the top edge, since y points
				// down) before every advance. Resetting it once it completes restarts the effect,
				// so the rain keeps falling.
				rainParticle1.getEmitters().first()
						.setPosition(5, 1f);
				rainParticle1.update(Gdx.graphics.getDeltaTime());
				rainParticle1.draw(batcher);
				if (rainParticle1.isComplete()) {
					rainParticle1.reset();

				}
			}
			// Same pattern with a threshold of 2, so this effect advances once every three frames
			// at x 10.
			if (AssetLoader.counter < 2) {
				AssetLoader.counter++;
				rainParticle2.draw(batcher);
			} else {
				AssetLoader.counter = 0;
				rainParticle2.getEmitters().first()
						.setPosition(10, 1f);
				rainParticle2.update(Gdx.graphics.getDeltaTime());
				rainParticle2.draw(batcher);
				if (rainParticle2.isComplete()) {
					rainParticle2.reset();
				}
			}
			if (AssetLoader.counter2 < 1) {
				AssetLoader.counter2++;
				rainParticle3.draw(batcher);
			} else {
				AssetLoader.counter2 = 0;
				rainParticle3.getEmitters().first()
						.setPosition(32, 1f);
				rainParticle3.update(Gdx.graphics.getDeltaTime());
				rainParticle3.draw(batcher);
				if (rainParticle3.isComplete()) {
					rainParticle3.reset();
				}
			}
			if (AssetLoader.counter3 < 2) {
				AssetLoader.counter3++;
				rainParticle4.draw(batcher);
			} else {
				AssetLoader.counter3 = 0;
				rainParticle4.getEmitters().first()
						.setPosition(42, 1f);
				rainParticle4.update(Gdx.graphics.getDeltaTime());
				rainParticle4.draw(batcher);
				if (rainParticle4.isComplete()) {
					rainParticle4.reset();
				}
			}
			if (AssetLoader.counter4 < 1) {
				AssetLoader.counter4++;
				rainParticle5.draw(batcher);
			} else {
				AssetLoader.counter4 = 0;
				rainParticle5.getEmitters().first()
						.setPosition(55, 1f);

				rainParticle5.update(Gdx.graphics.getDeltaTime());
				rainParticle5.draw(batcher);

				if (rainParticle5.isComplete()) {
					rainParticle5.reset();
				}
			}
			if (AssetLoader.counter5 < 2) {
				AssetLoader.counter5++;
				rainParticle6.draw(batcher);
			} else {
				AssetLoader.counter5 = 0;
				rainParticle6.getEmitters().first()
						.setPosition(73, 1f);
				rainParticle6.update(Gdx.graphics.getDeltaTime());
				rainParticle6.draw(batcher);
				if (rainParticle6.isComplete()) {
					rainParticle6.reset();
				}
			}
			if (AssetLoader.counter6 < 1) {
				AssetLoader.counter6++;
				rainParticle7.draw(batcher);
			} else {
				AssetLoader.counter6 = 0;
				rainParticle7.getEmitters().first()
						.setPosition(83, 1f);
				rainParticle7.update(Gdx.graphics.getDeltaTime());
				rainParticle7.draw(batcher);
				if (rainParticle7.isComplete()) {
					rainParticle7.reset();
				}
			}
			if (AssetLoader.counter7 < 2) {
				AssetLoader.counter7++;
				rainParticle8.draw(batcher);
			} else {
				AssetLoader.counter7 = 0;
				rainParticle8.getEmitters().first()
						.setPosition(93, 1f);
				rainParticle8.update(Gdx.graphics.getDeltaTime());
				rainParticle8.draw(batcher);
				if (rainParticle8.isComplete()) {
					rainParticle8.reset();
				}
			}
			if (AssetLoader.counter8 < 1) {
				AssetLoader.counter8++;
				rainParticle9.draw(batcher);
			} else {
				AssetLoader.counter8 = 0;
				rainParticle9.getEmitters().first()
						.setPosition(110, 1f);
				rainParticle9.update(Gdx.graphics.getDeltaTime());
				rainParticle9.draw(batcher);
				if (rainParticle9.isComplete()) {
					rainParticle9.reset();
				}
			}
			if (AssetLoader.counter9 < 2) {
				AssetLoader.counter9++;
				rainParticle10.draw(batcher);
			} else {
				AssetLoader.counter9 = 0;
				rainParticle10.getEmitters().first()
						.setPosition(120, 1f);
				rainParticle10.update(Gdx.graphics.getDeltaTime());
				rainParticle10.draw(batcher);
				if (rainParticle10.isComplete()) {
					rainParticle10.reset();
				}
			}
			if (AssetLoader.counter10 < 1) {
				AssetLoader.counter10++;

				rainParticle11.draw(batcher);
			} else {
				AssetLoader.counter10 = 0;
				rainParticle11.getEmitters().first()
						.setPosition(141, 1f);
				rainParticle11.update(Gdx.graphics.getDeltaTime());
				rainParticle11.draw(batcher);
				if (rainParticle11.isComplete()) {
					rainParticle11.reset();
				}
			}
			if (AssetLoader.counter11 < 2) {
				AssetLoader.counter11++;
				rainParticle12.draw(batcher);
			} else {
				AssetLoader.counter11 = 0;
				rainParticle12.getEmitters().first()
						.setPosition(146, 1f);
				rainParticle12.update(Gdx.graphics.getDeltaTime());
				rainParticle12.draw(batcher);
				if (rainParticle12.isComplete()) {
					rainParticle12.reset();
				}
			}
			if (AssetLoader.counter12 < 1) {
				AssetLoader.counter12++;
				rainParticle13.draw(batcher);
			} else {
				AssetLoader.counter12 = 0;
				rainParticle13.getEmitters().first()
						.setPosition(168, 1f);
				rainParticle13.update(Gdx.graphics.getDeltaTime());
				rainParticle13.draw(batcher);
				if (rainParticle13.isComplete()) {
					rainParticle13.reset();
				}
			}
			if (AssetLoader.counter13 < 2) {
				AssetLoader.counter13++;
				rainParticle14.draw(batcher);
			} else {
				AssetLoader.counter13 = 0;
				rainParticle14.getEmitters().first()
						.setPosition(178, 1f);
				rainParticle14.update(Gdx.graphics.getDeltaTime());
				rainParticle14.draw(batcher);
				if (rainParticle14.isComplete()) {
					rainParticle14.reset();
				}
			}
			if (AssetLoader.counter14 < 1) {
				AssetLoader.counter14++;
				rainParticle15.draw(batcher);
			} else {
				AssetLoader.counter14 = 0;
				rainParticle15.getEmitters().first()
						.setPosition(191, 1f);
				rainParticle15.update(Gdx.graphics.getDeltaTime());
				rainParticle15.draw(batcher);
				if (rainParticle15.isComplete()) {
					rainParticle15.reset();
				}
			}
			if (AssetLoader.counter15 < 2) {
				AssetLoader.counter15++;
				rainParticle16.draw(batcher);
			} else {
				AssetLoader.counter15 = 0;
				rainParticle16.getEmitters().first()
						.setPosition(209, 1f);
				rainParticle16.update(Gdx.graphics.getDeltaTime());
				rainParticle16.draw(batcher);
				if (rainParticle16.isComplete()) {
					rainParticle16.reset();
				}
			}
			if (AssetLoader.counter16 < 1) {
				AssetLoader.counter16++;
				rainParticle17.draw(batcher);
			} else {
				AssetLoader.counter16 = 0;
				rainParticle17.getEmitters().first()
						.setPosition(219, 1f);
				rainParticle17.update(Gdx.graphics.getDeltaTime());
				rainParticle17.draw(batcher);
				if (rainParticle17.isComplete()) {
					rainParticle17.reset();
				}
			}

			if (AssetLoader.counter17 < 2) {
				AssetLoader.counter17++;
				rainParticle18.draw(batcher);
			} else {
				AssetLoader.counter17 = 0;
				rainParticle18.getEmitters().first()
						.setPosition(229, 1f);
				rainParticle18.update(Gdx.graphics.getDeltaTime());
				rainParticle18.draw(batcher);
				if (rainParticle18.isComplete()) {
					rainParticle18.reset();
				}
			}
			if (AssetLoader.counter18 < 1) {
				AssetLoader.counter18++;
				rainParticle19.draw(batcher);
			} else {
				AssetLoader.counter18 = 0;
				rainParticle19.getEmitters().first()
						.setPosition(246, 1f);
				rainParticle19.update(Gdx.graphics.getDeltaTime());
				rainParticle19.draw(batcher);
				if (rainParticle19.isComplete()) {
					rainParticle19.reset();
				}
			}
			if (AssetLoader.counter19 < 2) {
				AssetLoader.counter19++;
				rainParticle20.draw(batcher);
			} else {
				AssetLoader.counter19 = 0;
				rainParticle20.getEmitters().first()
						.setPosition(256, 1f);
				rainParticle20.update(Gdx.graphics.getDeltaTime());
				rainParticle20.draw(batcher);
				if (rainParticle20.isComplete()) {
					rainParticle20.reset();
				}
			}
			if (AssetLoader.counter20 < 1) {
				AssetLoader.counter20++;
				rainParticle21.draw(batcher);
			} else {
				AssetLoader.counter20 = 0;
				rainParticle21.getEmitters().first()
						.setPosition(277, 1f);
				rainParticle21.update(Gdx.graphics.getDeltaTime());
				rainParticle21.draw(batcher);
				if (rainParticle21.isComplete()) {
					rainParticle21.reset();
				}
			}
			if (AssetLoader.counter21 < 2) {
				AssetLoader.counter21++;
				rainParticle22.draw(batcher);
			} else {
				AssetLoader.counter21 = 0;
				rainParticle22.getEmitters().first()
						.setPosition(282, 1f);
				rainParticle22.update(Gdx.graphics.getDeltaTime());
				rainParticle22.draw(batcher);
				if (rainParticle22.isComplete()) {
					rainParticle22.reset();
				}
			}
			if (AssetLoader.counter22 < 1) {
				AssetLoader.counter22++;
				rainParticle23.draw(batcher);
			} else {
				AssetLoader.counter22 = 0;
				rainParticle23.getEmitters().first()
						.setPosition(304, 1f);
				rainParticle23.update(Gdx.graphics.getDeltaTime());
				rainParticle23.draw(batcher);
				if (rainParticle23.isComplete()) {
					rainParticle23.reset();
				}
			}
			if (AssetLoader.counter23 < 2) {
				AssetLoader.counter23++;
				rainParticle24.draw(batcher);
			} else {
				AssetLoader.counter23 = 0;
				rainParticle24.getEmitters().first()
						.setPosition(314, 1f);
				rainParticle24.update(Gdx.graphics.getDeltaTime());
				rainParticle24.draw(batcher);
				if (rainParticle24.isComplete()) {
					rainParticle24.reset();
				}
			}
			if (AssetLoader.counter24 < 1) {
				AssetLoader.counter24++;
				rainParticle25.draw(batcher);
			} else {
				AssetLoader.counter24 = 0;
				rainParticle25.getEmitters().first()
						.setPosition(327, 1f);
				rainParticle25.update(Gdx.graphics.getDeltaTime());
				rainParticle25.draw(batcher);
				if (rainParticle25.isComplete()) {
					rainParticle25.reset();
				}
			}

			if (AssetLoader.counter25 < 2) {
				AssetLoader.counter25++;
				rainParticle26.draw(batcher);
			} else {
				AssetLoader.counter25 = 0;
				rainParticle26.getEmitters().first()
						.setPosition(345, 1f);
				rainParticle26.update(Gdx.graphics.getDeltaTime());
				rainParticle26.draw(batcher);
				if (rainParticle26.isComplete()) {
					rainParticle26.reset();
				}
			}

			if (AssetLoader.counter26 < 1) {
				AssetLoader.counter26++;
				rainParticle27.draw(batcher);
			} else {
				AssetLoader.counter26 = 0;
				rainParticle27.getEmitters().first()
						.setPosition(355, 1f);
				rainParticle27.update(Gdx.graphics.getDeltaTime());
				rainParticle27.draw(batcher);
				if (rainParticle27.isComplete()) {
					rainParticle27.reset();
				}
			}

			if (AssetLoader.counter27 < 2) {
				AssetLoader.counter27++;
				rainParticle28.draw(batcher);
			} else {
				AssetLoader.counter27 = 0;
				rainParticle28.getEmitters().first()
						.setPosition(365, 1f);
				rainParticle28.update(Gdx.graphics.getDeltaTime());
				rainParticle28.draw(batcher);
				if (rainParticle28.isComplete()) {
					rainParticle28.reset();
				}
			}

			if (AssetLoader.counter28 < 1) {
				AssetLoader.counter28++;
				rainParticle29.draw(batcher);
			} else {
				AssetLoader.counter28 = 0;
				rainParticle29.getEmitters().first()
						.setPosition(382, 1f);
				rainParticle29.update(Gdx.graphics.getDeltaTime());
				rainParticle29.draw(batcher);
				if (rainParticle29.isComplete()) {
					rainParticle29.reset();
				}
			}

			if (AssetLoader.counter29 < 2) {
				AssetLoader.counter29++;
				rainParticle30.draw(batcher);
			} else {
				AssetLoader.counter29 = 0;
				rainParticle30.getEmitters().first()
						.setPosition(392, 1f);
				rainParticle30.update(Gdx.graphics.getDeltaTime());
				rainParticle30.draw(batcher);
				if (rainParticle30.isComplete()) {
					rainParticle30.reset();
				}
			}

			if (AssetLoader.counter30 < 1) {
				AssetLoader.counter30++;
				rainParticle31.draw(batcher);
			} else {
				AssetLoader.counter30 = 0;
				rainParticle31.getEmitters().first()
						.setPosition(413, 1f);
				rainParticle31.update(Gdx.graphics.getDeltaTime());
				rainParticle31.draw(batcher);
				if (rainParticle31.isComplete()) {
					rainParticle31.reset();
				}
			}

			if (AssetLoader.counter31 < 2) {
				AssetLoader.counter31++;
				rainParticle32.draw(batcher);
			} else {
				AssetLoader.counter31 = 0;
				rainParticle32.getEmitters().first()
						.setPosition(425, 1f);
				rainParticle32.update(Gdx.graphics.getDeltaTime());
				rainParticle32.draw(batcher);
				if (rainParticle32.isComplete()) {
					rainParticle32.reset();
				}
			}

		}
		// The batch must end before drawTransition, because the overlay uses the ShapeRenderer and
		// sets its own GL blend state.
		batcher.end();
		 drawTransition(delta);
	}
	
	/**
	 * Colour components are given as 0 to 255 and divided by 255 into libGDX's 0 to 1 range. Alpha
	 * jumps to 1 and a new manager tweens it to 0 over duration seconds with ease-out-quad.
	 * Because the manager is replaced, any tween still running on the old one is no longer
	 * advanced. For example, (255, 255, 255, .5f) makes a white flash that fades in half a second.
	 */
	public void prepareTransition(int r, int g, int b, float duration) {
		transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
		alpha.setValue(1);

		Tween.registerAccessor(Value.class, new ValueAccessor());
		manager = new TweenManager();
		Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad)
				.start(manager);
	}

	/**
	 * The manager is advanced only while alpha is above 0, so the tween stops being updated once
	 * the overlay is fully clear. ShapeRenderer does not blend on its own, so blending is switched
	 * on for the translucent rectangle and off again afterwards, leaving the next frame's opaque
	 * shape pass unaffected. The rectangle covers the whole 436 by mygameheight area.
	 */
	private void drawTransition(float delta) {
		if (alpha.getValue() > 0) {
			manager.update(delta);
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(transitionColor.r, transitionColor.g,
					transitionColor.b, alpha.getValue());
			shapeRenderer.rect(0, 0, 436, mygameheight);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}

	/**
	 * Frees only the two renderers created in the constructor; the textures and particle effects
	 * come from AssetLoader and are not disposed here. The renderer must not be used after this.
	 */
	public void dispose() {
		batcher.dispose();
		shapeRenderer.dispose();
	}
	
	
}
