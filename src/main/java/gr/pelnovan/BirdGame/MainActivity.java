package gr.pelnovan.BirdGame;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import gr.pelnovan.birdgameland.ZBGame;

/**
 * The phone's portrait game: the same game as the landscape one, so its gap is handed on to
 * gr.pelnovan.birdgameland.MainActivity.gap, which the renderer reads.
 */
public class MainActivity extends AndroidApplication {

	public static int gap = 55;
	public static boolean rainy = false;
	public static String day = "day";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gr.pelnovan.birdgameland.MainActivity.gap = gap;
		ZBGame.ontv = false;
		ZBGame.day = day;
		initialize(new ZBGame(), new AndroidApplicationConfiguration());
	}
}
