/*
 * Grass and Pipe extend this. update adds velocity times delta to x and sets a flag once the tail
 * passes 0; the flag stays set until ScrollHandler calls reset with a new x.
 */
package gr.pelnovan.birdgameland.GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Something that moves left at the scroll speed and is reset to the right once it has left the
 * screen.
 */
public class Scrollable {

	protected final Vector2 position;
	protected final Vector2 velocity;
	protected final int width;
	/**
	 * Not final, because Pipe sets it after super, on build and on each reset.
	 */
	protected int height;
	protected boolean isScrolledLeft = false;

	public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
		position = new Vector2(x, y);
		velocity = new Vector2(scrollSpeed, 0);
		this.width = width;
		this.height = height;
	}

	public void update(float delta) {
		position.x += velocity.x * delta;
		// A 22-wide pipe at x = -22.5 has its tail at -0.5 and is flagged; at x = -22 it is not.
		if (position.x + width < 0) {
			isScrolledLeft = true;
		}
	}

	public void reset(float newX) {
		position.x = newX;
		isScrolledLeft = false;
	}

	public void onRestart(float x, float scrollSpeed) {
		velocity.x = scrollSpeed;
		reset(x);
	}

	public void stop() {
		velocity.x = 0;
	}

	public boolean isScrolledLeft() {
		return isScrolledLeft;
	}

	public float getTailX() {
		return position.x + width;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
