package gr.pelnovan.birdgameland.GameObjects;

/**
 * One of the two strips of grass that take turns covering the ground line.
 */
public class Grass extends Scrollable {

	public Grass(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
	}
}
