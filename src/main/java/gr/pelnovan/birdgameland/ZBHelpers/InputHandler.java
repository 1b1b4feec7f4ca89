/*
 * Turns touches and keys into GameWorld state changes. In the menu only the play button counts: a
 * touch down presses it and a release inside it calls ready. In every other state, touches and the
 * two keys go through tap, which takes ready to running with a flap, running to paused or a flap,
 * paused back to running, and game over to a restart. Screen pixels are divided by the scale
 * factors before any hit test.
 */
package gr.pelnovan.birdgameland.ZBHelpers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

import gr.pelnovan.birdgameland.GameWorld.GameWorld;
import gr.pelnovan.birdgameland.ZBGame;
import gr.pelnovan.birdgameland.ui.SimpleButton;

/**
 * Touches, scaled to game units, and the TV remote's centre and enter keys, which do what a tap
 * does.
 */
public class InputHandler implements InputProcessor {

	private final GameWorld myWorld;
	private final float scaleFactorX, scaleFactorY;
	private final List<SimpleButton> menuButtons = new ArrayList<SimpleButton>();
	private final SimpleButton playButton;

	public InputHandler(GameWorld world, float scaleFactorX, float scaleFactorY) {
		myWorld = world;
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;
		// Centred in the 436-unit width: x from 189 to 247, y from midPointY + 20 to midPointY +
		// 52.
		playButton = new SimpleButton(436 / 2 - 29, world.getMidPointY() + 20, 58, 32,
				AssetLoader.playButtonUp, AssetLoader.playButtonDown);
		menuButtons.add(playButton);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		float x = screenX / scaleFactorX, y = screenY / scaleFactorY;
		if (myWorld.isMenu()) {
			playButton.isTouchDown(x, y);
		} else {
			// The pause button that GameRenderer draws off TV: 20 x 30 at (370, 20).
			tap(!ZBGame.ontv && x >= 370 && x <= 390 && y >= 20 && y <= 50);
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// A release outside the button, or without an earlier press on it, does nothing; isTouchUp
		// still clears the press.
		if (myWorld.isMenu() && playButton.isTouchUp(screenX / scaleFactorX, screenY / scaleFactorY)) {
			myWorld.ready();
		}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Any other key returns false, so it is reported as unhandled.
		if (keycode != Keys.CENTER && keycode != Keys.ENTER) {
			return false;
		}
		// In the menu a key skips the button and goes straight to ready.
		if (myWorld.isMenu()) {
			myWorld.ready();
		} else {
			tap(false);
		}
		return true;
	}

	private void tap(boolean onPauseButton) {
		// The first tap both starts the run and flaps, so the bird rises at once.
		if (myWorld.isReady()) {
			myWorld.start();
			myWorld.flap();
		} else if (myWorld.isRunning()) {
			if (onPauseButton) {
				myWorld.pause();
			} else {
				myWorld.flap();
			}
		} else if (myWorld.isPaused()) {
			myWorld.resume();
		} else if (myWorld.isGameOver() || myWorld.isHighScore()) {
			myWorld.restart();
		}
	}

	public List<SimpleButton> getMenuButtons() {
		return menuButtons;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
