/*
 * Tests the TV menu, launched through LEANBACK_LAUNCHER. Signing in submits pending landscape runs
 * to the TV boards along with their achievements. The menu's two game buttons both start
 * birdgameland.MainActivity, with gaps 55 and 45. The rain switch sets all three games' flags
 * until the menu finishes. setUp clears the shared statics and checks that the manifest routes the
 * TV launcher to MainActivity_tv.
 */
package gr.pelnovan.squarebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import gr.pelnovan.Play;
import gr.pelnovan.birdgameland.MainActivityNoTv;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTvTest {

	private ActivityController<MainActivity_tv> controller;
	private MainActivity_tv menu;

	@Before
	public void setUp() {
		Play.resetStatics();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Fails if the manifest's TV launcher entry resolves to another activity.
		assertEquals(MainActivity_tv.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name);
		controller = Robolectric.buildActivity(MainActivity_tv.class, launch).setup();
		menu = controller.get();
	}

	@Test
	public void signInSubmitsPendingTvRunsWithTheirAchievements() {
		// Before sign-in, the achievements button only toasts.
		menu.findViewById(R.id.show_achievements).performClick();
		assertEquals(menu.getString(R.string.googleplus_notconnected), ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.sign_in_button).performClick();
		assertEquals(View.GONE, menu.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.show_leaderboard).getVisibility());

		// Pending runs are set while the menu is stopped. Restarting signs in silently and submits
		// each flagged one.
		controller.pause().stop();
		MainActivity_tv.fromEasyLand = 20;
		MainActivity_tv.comesFromEasyLand = true;
		MainActivity_tv.fromMediumLand = 71;
		MainActivity_tv.comesFromMediumLand = true;
		controller.restart().resume();
		SharedPreferences kept = menu.getSharedPreferences("games", 0);
		assertEquals(20, kept.getLong("leaderboard:leaderboard_easy_tv", 0));
		// A score of 20 on easy earns learn_to_fly_tv but not now_im_flying_tv.
		assertTrue(kept.getBoolean("achievement:achievement_learn_to_fly_tv", false));
		assertFalse(kept.contains("achievement:achievement_now_im_flying_tv"));
		assertEquals(71, kept.getLong("leaderboard:leaderboard_medium_tv", 0));
		assertTrue(kept.getBoolean("achievement:achievement_these_pipes_are_made_for_passing_tv", false));
		// Both flags are cleared after submission, so the runs are not sent twice.
		assertFalse(MainActivity_tv.comesFromEasyLand || MainActivity_tv.comesFromMediumLand);

		menu.findViewById(R.id.show_leaderboard).performClick();
		assertEquals(com.google.android.gms.games.GamesActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gameButtonsAndRainSwitch() {
		menu.<Switch>findViewById(R.id.switch1).setChecked(true);
		assertTrue(gr.pelnovan.BirdGame.MainActivity.rainy && MainActivityNoTv.rainy
				&& gr.pelnovan.birdgameland.MainActivity.rainy);
		// Each button is paired with the gap it must set on birdgameland.MainActivity.
		int[][] buttons = {{R.id.button1, 55}, {R.id.button3, 45}};
		for (int[] button : buttons) {
			// The pending flag is set before each click, and each click clears it.
			MainActivity_tv.comesFromEasyLand = true;
			menu.findViewById(button[0]).performClick();
			assertEquals(gr.pelnovan.birdgameland.MainActivity.class.getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			assertEquals(button[1], gr.pelnovan.birdgameland.MainActivity.gap);
			assertFalse(MainActivity_tv.comesFromEasyLand);
		}
		// The finishing pause clears the rain flags that the switch set.
		menu.finish();
		controller.pause();
		assertFalse(gr.pelnovan.BirdGame.MainActivity.rainy || MainActivityNoTv.rainy
				|| gr.pelnovan.birdgameland.MainActivity.rainy);
	}
}
