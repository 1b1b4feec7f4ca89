package gr.pelnovan.birdgameland;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The TV game. The menus set gap and rainy before starting any game, and GameRenderer reads this
 * gap in every mode.
 */
public class MainActivity extends AndroidApplication {

	public static int gap = 55;
	public static boolean rainy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZBGame.ontv = true;
		// The TV menu keeps its day or night on MainActivityNoTv.
		ZBGame.day = MainActivityNoTv.day;
		initialize(new ZBGame(), new AndroidApplicationConfiguration());
	}
}
