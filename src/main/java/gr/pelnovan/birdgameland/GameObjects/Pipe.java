package gr.pelnovan.birdgameland.GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

/**
 * A pipe is drawn by GameRenderer as an upper bar, from its y and its height tall, and a lower bar
 * from y + height + gap down to midPointY + 126 (+ 146 when the gap is 45), with a 24 x 14 skull
 * capping each bar at the gap. Collisions use the same four shapes.
 */
public class Pipe extends Scrollable {

	private static final int SKULL_WIDTH = 24, SKULL_HEIGHT = 14;
	private static final int RANGE = 100;

	private final Random random = new Random();
	private final int gap;
	private final int groundY;
	private final int bottom;
	private final Rectangle barUp = new Rectangle(), barDown = new Rectangle();
	private final Rectangle skullUp = new Rectangle(), skullDown = new Rectangle();
	private boolean isScored = false;

	public Pipe(float x, float y, int width, float scrollSpeed, int midPointY, int gap) {
		super(x, y, width, 0, scrollSpeed);
		this.gap = gap;
		groundY = midPointY + 66;
		bottom = midPointY + (gap == 45 ? 146 : 126);
		height = newHeight();
	}

	/**
	 * A random height within RANGE around the middle of the sky above the ground, so that the bird
	 * can reach the next gap in time.
	 */
	private int newHeight() {
		return (groundY - gap) / 2 - RANGE / 2 + random.nextInt(RANGE + 1);
	}

	@Override
	public void reset(float newX) {
		super.reset(newX);
		height = newHeight();
		isScored = false;
	}

	public boolean collides(Circle bird) {
		float x = position.x, y = position.y, gapTop = y + height + gap;
		barUp.set(x, y, width, height);
		skullUp.set(x - 1, y + height - SKULL_HEIGHT, SKULL_WIDTH, SKULL_HEIGHT);
		barDown.set(x, gapTop, width, bottom - (height + gap));
		skullDown.set(x - 1, gapTop, SKULL_WIDTH, SKULL_HEIGHT);
		return Intersector.overlaps(bird, barUp) || Intersector.overlaps(bird, skullUp)
				|| Intersector.overlaps(bird, barDown) || Intersector.overlaps(bird, skullDown);
	}

	public boolean isScored() {
		return isScored;
	}

	public void setScored(boolean scored) {
		isScored = scored;
	}
}
