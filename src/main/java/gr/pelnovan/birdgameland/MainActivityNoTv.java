package gr.pelnovan.birdgameland;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The phone's landscape game; the phone menu sets gap, rainy and day before starting it.
 */
public class MainActivityNoTv extends AndroidApplication {

	public static int gap = 55;
	public static boolean rainy = false;
	public static String day = "day";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZBGame.ontv = false;
		ZBGame.day = day;
		initialize(new ZBGame(), new AndroidApplicationConfiguration());
	}
}
