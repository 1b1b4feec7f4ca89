package gr.pelnovan.birdgameland.GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * The bird falls under gravity, a flap lifts it, and it tilts with its vertical speed: nose up
 * while rising, down towards straight down while falling.
 */
public class Bird {

	private static final float GRAVITY = 540;
	private static final float FLAP_SPEED = -140;
	private static final float MAX_FALL_SPEED = 240;

	private final Vector2 position;
	private final Vector2 velocity = new Vector2();
	private final int width, height;
	private final Circle boundingCircle = new Circle();
	private float gravity = GRAVITY;
	private float rotation;
	private boolean isAlive = true;

	public Bird(float x, float y, int width, int height) {
		position = new Vector2(x, y);
		this.width = width;
		this.height = height;
		updateCircle();
	}

	public void update(float delta) {
		velocity.y = Math.min(velocity.y + gravity * delta, MAX_FALL_SPEED);
		position.y += velocity.y * delta;
		// The pipes' upper bars start at the top of the view, so the bird stops there too.
		if (position.y < 0) {
			position.y = 0;
			velocity.y = 0;
		}
		rotation = MathUtils.clamp(velocity.y * .45f, -20, 90);
		updateCircle();
	}

	private void updateCircle() {
		boundingCircle.set(position.x + width / 2f, position.y + height / 2f, height / 2f);
	}

	public void onClick() {
		if (isAlive) {
			velocity.y = FLAP_SPEED;
		}
	}

	public void die() {
		isAlive = false;
	}

	/**
	 * Rests on the ground line: it stops falling there.
	 */
	public void land(float groundY) {
		position.y = groundY - height;
		velocity.y = 0;
		gravity = 0;
		updateCircle();
	}

	public void onRestart(float y) {
		position.y = y;
		velocity.y = 0;
		gravity = GRAVITY;
		rotation = 0;
		isAlive = true;
		updateCircle();
	}

	/**
	 * The wings stay still while the bird falls fast or is dead.
	 */
	public boolean shouldntFlap() {
		return velocity.y > 70 || !isAlive;
	}

	public boolean isAlive() {
		return isAlive;
	}

	public Circle getBoundingCircle() {
		return boundingCircle;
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

	public float getRotation() {
		return rotation;
	}
}
