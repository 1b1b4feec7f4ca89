/*
 * Moves the ground strip and five pipes left together. Each frame, update moves them all, sends
 * anything that has fully left the screen to the right of its neighbour, and then scores each pipe
 * whose centre has passed the bird's centre. GameWorld calls update on each running frame and
 * collides after it, stop when the bird dies, and onRestart for a new run; it also receives the
 * score and the coin sound. Pipes read the TV activity's static gap only when built, so the gap
 * stays fixed for this handler's life.
 */
package gr.pelnovan.birdgameland.GameObjects;

import gr.pelnovan.birdgameland.GameWorld.GameWorld;
import gr.pelnovan.birdgameland.MainActivity;
import gr.pelnovan.birdgameland.ZBHelpers.AssetLoader;

/**
 * Moves the grass and the five pipes, brings each back at the right once it has left the screen,
 * and scores a point for each pipe the bird passes.
 */
public class ScrollHandler {

	/**
	 * In units per second. The bird's centre is at 59 + 17 / 2 = 67.5, so a pipe scores once x +
	 * 11 < 67.5, that is x < 56.5; from 310 it gets there after (310 - 56.5) / 70, about 3.6 s.
	 */
	public static final int SCROLL_SPEED = -70;
	/** Space between one pipe's tail and the next pipe. */
	public static final int PIPE_SPACING = 90;
	public static final int PIPE_WIDTH = 22;
	private static final int FIRST_PIPE_X = 310;
	private static final int GRASS_WIDTH = 436;

	private final GameWorld world;
	private final Grass frontGrass, backGrass;
	private final Pipe[] pipes = new Pipe[5];

	public ScrollHandler(GameWorld world, int midPointY) {
		this.world = world;
		frontGrass = new Grass(0, midPointY + 66, GRASS_WIDTH, 11, SCROLL_SPEED);
		backGrass = new Grass(GRASS_WIDTH, midPointY + 66, GRASS_WIDTH, 11, SCROLL_SPEED);
		for (int i = 0; i < pipes.length; i++) {
			pipes[i] = new Pipe(startX(i), 0, PIPE_WIDTH, SCROLL_SPEED, midPointY, MainActivity.gap);
		}
	}

	public void update(float delta) {
		frontGrass.update(delta);
		backGrass.update(delta);
		if (frontGrass.isScrolledLeft()) {
			// The strips sit side by side, so at most one can be off screen at a time, and the
			// else-if resets at most one per frame.
			frontGrass.reset(backGrass.getTailX());
		} else if (backGrass.isScrolledLeft()) {
			backGrass.reset(frontGrass.getTailX());
		}
		for (Pipe pipe : pipes) {
			pipe.update(delta);
		}
		for (int i = 0; i < pipes.length; i++) {
			if (pipes[i].isScrolledLeft()) {
				// Pipe i goes behind (i + 4) % 5, the pipe before it in the ring, which is the
				// rightmost; for pipe 0 that is pipe 4. This loop runs after every pipe has moved,
				// so the tail it reads is this frame's.
				pipes[i].reset(pipes[(i + pipes.length - 1) % pipes.length].getTailX() + PIPE_SPACING);
			}
		}
		Bird bird = world.getBird();
		for (Pipe pipe : pipes) {
			if (!pipe.isScored() && pipe.getX() + pipe.getWidth() / 2f < bird.getX() + bird.getWidth() / 2f) {
				pipe.setScored(true);
				world.addScore(1);
				world.play(AssetLoader.coin);
			}
		}
	}

	public boolean collides(Bird bird) {
		for (Pipe pipe : pipes) {
			if (pipe.collides(bird.getBoundingCircle())) {
				return true;
			}
		}
		return false;
	}

	public void stop() {
		frontGrass.stop();
		backGrass.stop();
		for (Pipe pipe : pipes) {
			pipe.stop();
		}
	}

	public void onRestart() {
		frontGrass.onRestart(0, SCROLL_SPEED);
		backGrass.onRestart(GRASS_WIDTH, SCROLL_SPEED);
		for (int i = 0; i < pipes.length; i++) {
			pipes[i].onRestart(startX(i), SCROLL_SPEED);
		}
	}

	/** Where the i-th pipe stands when a run begins. */
	private static float startX(int i) {
		// 310, 422, 534, 646 and 758: one width plus one spacing apart, the same pitch that
		// recycling keeps.
		return FIRST_PIPE_X + i * (PIPE_WIDTH + PIPE_SPACING);
	}

	public Grass getFrontGrass() {
		return frontGrass;
	}

	public Grass getBackGrass() {
		return backGrass;
	}

	public Pipe getPipe1() {
		return pipes[0];
	}

	public Pipe getPipe2() {
		return pipes[1];
	}

	public Pipe getPipe3() {
		return pipes[2];
	}

	public Pipe getPipe4() {
		return pipes[3];
	}

	public Pipe getPipe5() {
		return pipes[4];
	}
}
