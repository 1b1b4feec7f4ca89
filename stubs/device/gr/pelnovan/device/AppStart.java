// The app's start under Robolectric, the Android host (README: mvn -q test -Dtest=AppStart):
// launches the phone menu through the manifest's MAIN/LAUNCHER intent and the TV menu through
// LEANBACK_LAUNCHER, prints what each screen shows, then plays the landscape game that the phone
// menu's button starts, on the frames of the device's stand-in.
package gr.pelnovan.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import gr.pelnovan.Play;
import gr.pelnovan.birdgameland.GameWorld.GameWorld;
import gr.pelnovan.birdgameland.MainActivityNoTv;
import gr.pelnovan.squarebird.R;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		Activity phone = launch(Intent.CATEGORY_LAUNCHER);
		launch(Intent.CATEGORY_LEANBACK_LAUNCHER);

		phone.findViewById(R.id.buttonland).performClick();
		Intent intent = shadowOf(phone).getNextStartedActivity();
		System.out.println("== Landscape game (" + intent.getComponent().getShortClassName() + ", gap "
				+ MainActivityNoTv.gap + ", " + MainActivityNoTv.day + ")");
		MainActivityNoTv game = Robolectric.buildActivity(MainActivityNoTv.class, intent).setup().get();
		Device.frames(game, 60);
		System.out.println("screen: " + ((Game) game.getApplicationListener()).getScreen().getClass().getSimpleName());
		Device.frames(game, 70);
		System.out.println("screen: " + ((Game) game.getApplicationListener()).getScreen().getClass().getSimpleName());
		GameWorld world = Play.world(game);
		print(world);
		Play.tapAt(game, 218, world.getMidPointY() + 36);
		print(world);
		for (int flap = 0; flap < 6; flap++) {
			Device.tap(game, 100, 100);
			Device.frames(game, 18);
			print(world);
		}
		while (world.isRunning()) {
			Device.frames(game, 1);
		}
		print(world);
		System.out.println("kept: highScore55land=" + game.getSharedPreferences("squareBirdPrefsFile", 0)
				.getInt("highScore55land", 0) + ", pending run " + gr.pelnovan.squarebird.MainActivity.fromEasyLand);
	}

	private static Activity launch(String category) {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		System.out.println("== " + category + " -> " + name);
		Activity activity;
		try {
			activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		System.out.println("title: " + activity.getTitle());
		print(activity.getWindow().getDecorView(), "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle());
			print(shadowOf(dialog).getView(), "  ");
			dialog.dismiss();
		}
		ShadowAlertDialog.reset();
		return activity;
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view.getClass().getName().startsWith("com.google")) {
			System.out.println(indent + view.getClass().getSimpleName() + " (stand-in)");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private static void print(GameWorld world) {
		String state = world.isMenu() ? "menu (play button)" : world.isReady() ? "ready (tap to fly)"
				: world.isRunning() ? "running" : world.isPaused() ? "paused"
				: world.isHighScore() ? "high score (retry)" : "game over (retry)";
		System.out.printf("world: %s, score %d, bird at y %.1f%s%n", state, world.getScore(),
				world.getBird().getY(), world.getBird().isAlive() ? "" : " (dead)");
	}
}
