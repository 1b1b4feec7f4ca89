package gr.pelnovan.birdgameland.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import gr.pelnovan.birdgameland.GameObjects.Bird;
import gr.pelnovan.birdgameland.GameObjects.ScrollHandler;
import gr.pelnovan.birdgameland.MainActivity;
import gr.pelnovan.birdgameland.MainActivityNoTv;
import gr.pelnovan.birdgameland.ZBGame;
import gr.pelnovan.birdgameland.ZBHelpers.AssetLoader;
import gr.pelnovan.squarebird.MainActivity_tv;

/**
 * The game's state: the bird, the scrolling pipes and grass, the score, and the screen it is on.
 * It starts in the menu; hitting a pipe kills the bird and stops the scrolling, and reaching the
 * ground ends the run.
 */
public class GameWorld {

	private enum GameState {
		MENU, READY, RUNNING, PAUSED, GAMEOVER, HIGHSCORE
	}

	private final int midPointY;
	private final Bird bird;
	private final ScrollHandler scroller;
	private final boolean muted;
	private GameRenderer renderer;
	private GameState currentState = GameState.MENU;
	private int score = 0;

	public GameWorld(int midPointY) {
		this.midPointY = midPointY;
		bird = new Bird(59, midPointY - 5, 17, 12);
		scroller = new ScrollHandler(this, midPointY);
		// The menu keeps "mute" here; a missing value counts as 1, as the menu reads it.
		muted = Gdx.app.getPreferences("squareBirdPrefsFile").getInteger("mute", 1) != 0;
	}

	public void update(float delta) {
		if (currentState != GameState.RUNNING) {
			return;
		}
		bird.update(delta);
		scroller.update(delta);
		if (bird.isAlive() && scroller.collides(bird)) {
			scroller.stop();
			bird.die();
			play(AssetLoader.dead);
		}
		int groundY = midPointY + 66;
		if (bird.getY() + bird.getHeight() >= groundY) {
			scroller.stop();
			bird.die();
			bird.land(groundY);
			play(AssetLoader.fall);
			endRun();
		}
	}

	/**
	 * Keeps the best of the mode and the run for the menu that submits it: the TV and portrait
	 * games under "highScore" + gap, the phone's landscape game under "highScore" + gap + "land".
	 */
	private void endRun() {
		int gap = MainActivity.gap;
		boolean land = Gdx.app instanceof MainActivityNoTv;
		int best = land ? AssetLoader.getHighScore(gap, true) : AssetLoader.getHighScore(gap);
		if (score > best) {
			if (land) {
				AssetLoader.setHighScore(score, gap, true);
			} else {
				AssetLoader.setHighScore(score, gap);
			}
			currentState = GameState.HIGHSCORE;
		} else {
			currentState = GameState.GAMEOVER;
		}
		if (ZBGame.ontv) {
			if (gap == 55) {
				MainActivity_tv.fromEasyLand = score;
				MainActivity_tv.comesFromEasyLand = true;
			} else {
				MainActivity_tv.fromMediumLand = score;
				MainActivity_tv.comesFromMediumLand = true;
			}
		} else if (land) {
			if (gap == 55) {
				gr.pelnovan.squarebird.MainActivity.fromEasyLand = score;
				gr.pelnovan.squarebird.MainActivity.comesFromEasyLand = true;
			} else {
				gr.pelnovan.squarebird.MainActivity.fromMediumLand = score;
				gr.pelnovan.squarebird.MainActivity.comesFromMediumLand = true;
			}
		} else if (gap == 55) {
			gr.pelnovan.squarebird.MainActivity.fromEasy = score;
			gr.pelnovan.squarebird.MainActivity.comesFromEasy = true;
		} else if (gap == 45) {
			gr.pelnovan.squarebird.MainActivity.fromMedium = score;
			gr.pelnovan.squarebird.MainActivity.comesFromMedium = true;
		} else {
			gr.pelnovan.squarebird.MainActivity.fromHard = score;
			gr.pelnovan.squarebird.MainActivity.comesFromHard = true;
		}
	}

	public void play(Sound sound) {
		if (!muted) {
			sound.play();
		}
	}

	public void addScore(int increment) {
		score += increment;
	}

	/** From the menu's play button: the fade, then the ready screen. */
	public void ready() {
		currentState = GameState.READY;
		renderer.prepareTransition(0, 0, 0, 1f);
	}

	public void start() {
		currentState = GameState.RUNNING;
	}

	public void flap() {
		if (bird.isAlive()) {
			bird.onClick();
			play(AssetLoader.flap);
		}
	}

	public void pause() {
		currentState = GameState.PAUSED;
	}

	public void resume() {
		currentState = GameState.RUNNING;
	}

	/** After a run: a fresh bird, pipes and score, back on the ready screen. */
	public void restart() {
		score = 0;
		bird.onRestart(midPointY - 5);
		scroller.onRestart();
		ready();
	}

	public void setRenderer(GameRenderer renderer) {
		this.renderer = renderer;
	}

	public Bird getBird() {
		return bird;
	}

	public ScrollHandler getScroller() {
		return scroller;
	}

	public int getScore() {
		return score;
	}

	public int getMidPointY() {
		return midPointY;
	}

	public boolean isMenu() {
		return currentState == GameState.MENU;
	}

	public boolean isReady() {
		return currentState == GameState.READY;
	}

	public boolean isRunning() {
		return currentState == GameState.RUNNING;
	}

	public boolean isPaused() {
		return currentState == GameState.PAUSED;
	}

	public boolean isGameOver() {
		return currentState == GameState.GAMEOVER;
	}

	public boolean isHighScore() {
		return currentState == GameState.HIGHSCORE;
	}
}
