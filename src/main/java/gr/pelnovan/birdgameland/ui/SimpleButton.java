package gr.pelnovan.birdgameland.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A button in game units: pressed on touch down inside it, clicked when released inside it.
 */
public class SimpleButton {

	private final Rectangle bounds;
	private final TextureRegion buttonUp, buttonDown;
	private boolean isPressed = false;

	public SimpleButton(float x, float y, float width, float height, TextureRegion buttonUp,
			TextureRegion buttonDown) {
		bounds = new Rectangle(x, y, width, height);
		this.buttonUp = buttonUp;
		this.buttonDown = buttonDown;
	}

	public void draw(SpriteBatch batcher) {
		batcher.draw(isPressed ? buttonDown : buttonUp, bounds.x, bounds.y, bounds.width, bounds.height);
	}

	public boolean isTouchDown(float x, float y) {
		if (bounds.contains(x, y)) {
			isPressed = true;
		}
		return isPressed;
	}

	/**
	 * True when a press ends inside the button; any touch up releases it.
	 */
	public boolean isTouchUp(float x, float y) {
		boolean clicked = isPressed && bounds.contains(x, y);
		isPressed = false;
		return clicked;
	}
}
