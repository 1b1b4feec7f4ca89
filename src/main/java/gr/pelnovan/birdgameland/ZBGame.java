package gr.pelnovan.birdgameland;

import com.badlogic.gdx.Game;

import java.util.Locale;

import gr.pelnovan.birdgameland.Screens.SplashScreen;
import gr.pelnovan.birdgameland.ZBHelpers.AssetLoader;

/**
 * The game that the three game activities start. They set ontv and day before initialize(), and
 * the renderer reads both.
 */
public class ZBGame extends Game {

	public static boolean ontv = false;
	public static String day = "day";

	@Override
	public void create() {
		// AssetLoader reads these only in load(). The rain flag is the one the renderer reads.
		AssetLoader.day = day;
		AssetLoader.rainy = gr.pelnovan.BirdGame.MainActivity.rainy;
		switch (Locale.getDefault().getLanguage()) {
			case "it":
				AssetLoader.language = "IT";
				break;
			case "el":
				AssetLoader.language = "EL";
				break;
			case "de":
				AssetLoader.language = "DE";
				break;
			case "fr":
				AssetLoader.language = "FR";
				break;
			default:
				AssetLoader.language = "ENG";
		}
		AssetLoader.load();
		setScreen(new SplashScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}
}
