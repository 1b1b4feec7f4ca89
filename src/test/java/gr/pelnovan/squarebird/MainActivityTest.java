/*
 * Drives the phone menu activity under Robolectric, from its manifest launch through the privacy
 * dialog, options items, game-service sign-in and submission, the rain switch, game buttons with
 * their gaps and the day/night choice. setUp clears the shared statics and launches a fresh menu.
 * The helpers read a dialog's link, press dialog buttons and select options items. Submissions are
 * checked by reading back the "games" preferences, whose keys are "leaderboard:" or "achievement:"
 * followed by the id.
 */
package gr.pelnovan.squarebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import gr.pelnovan.Play;
import gr.pelnovan.birdgameland.MainActivityNoTv;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The controller is kept so that tests can pause, stop and restart the same menu instance.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity menu;

	@Before
	public void setUp() {
		Play.resetStatics();
		controller = start();
		menu = controller.get();
	}

	/** Starts the phone menu as the launcher does, through the manifest's MAIN/LAUNCHER intent. */
	private static ActivityController<MainActivity> start() {
		// setPackage limits the resolution to this app's own activities.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		// Resolving through the package manager makes the test fail if the manifest's launcher
		// entry points at another activity.
		assertEquals(MainActivity.class.getName(), info.activityInfo.name);
		return Robolectric.buildActivity(MainActivity.class, launch).setup();
	}

	private SharedPreferences prefs(String name) {
		return menu.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static String link(AlertDialog dialog) {
		TextView text = (TextView) shadowOf(dialog).getView();
		// Returns the first URL span of the dialog's text. Indexing the empty array throws when
		// the text has no link.
		return ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].getURL();
	}

	/** A dialog button's click reaches its listener through the main looper. */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs the queued messages, so the listener's effects are visible to the assertions
		// that follow.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private void select(int item) {
		// The fake item carries only the id; the handler is called directly, without an inflated
		// menu.
		menu.onOptionsItemSelected(new RoboMenuItem(item));
	}

	@Test
	public void opensWithButtonsBannerRainSwitchAndPrivacyDialogUntilOk() {
		for (int id : new int[] {R.id.sign_in_button, R.id.button1, R.id.button2, R.id.button3,
				R.id.buttonland, R.id.buttonlandhard, R.id.switch1}) {
			assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
		}
		RelativeLayout main = menu.findViewById(R.id.mainLayout);
		// The banner is the main layout's last child, added after the inflated views.
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdView);

		AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(privacy.isShowing());
		assertEquals("http://privacy.example/p/privacy-policy.html", link(privacy));
		// Dismissing the dialog without pressing its button records nothing, so the next start
		// shows it again.
		privacy.dismiss();
		// reset clears the latest dialog, so each later check sees only what the new start shows.
		ShadowAlertDialog.reset();
		start();
		privacy = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(privacy.isShowing());
		// The neutral button is the one that records consent: after it, a third start shows no
		// dialog.
		press(privacy, AlertDialog.BUTTON_NEUTRAL);
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void greekPrivacyTextGetsItsLink() {
		// The "el" qualifier loads the Greek strings. The link must still attach to the translated
		// text.
		RuntimeEnvironment.setQualifiers("el");
		ShadowAlertDialog.reset();
		start();
		AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) shadowOf(privacy).getView()).getText().toString().startsWith("Οι "));
		assertEquals("http://privacy.example/p/privacy-policy.html", link(privacy));
	}

	@Test
	public void optionsMenuItems() {
		select(R.id.privpolicy);
		assertEquals("http://privacy.example/p/privacy-policy.html", link(ShadowAlertDialog.getLatestAlertDialog()));
		select(R.id.about);
		assertEquals("mailto:pelnovan@example.com", link(ShadowAlertDialog.getLatestAlertDialog()));

		select(R.id.action_settings);
		assertEquals(Uri.parse("market://details?id=gr.pelnovan.squarebird"), shadowOf(menu).getNextStartedActivity().getData());
		// No store app: the web page.
		shadowOf(menu.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=gr.pelnovan.squarebird"));
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		select(R.id.action_settings);
		assertEquals(web.getData(), shadowOf(menu).getNextStartedActivity().getData());
		shadowOf(menu.getApplication()).checkActivities(false);

		select(R.id.otherapps);
		assertEquals(OtherAppsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		RoboMenu options = new RoboMenu(menu);
		menu.onPrepareOptionsMenu(options);
		// With no "mute" value stored yet, the item shows the unmute title.
		assertEquals(menu.getString(R.string.unmute), options.findItem(R.id.mute).getTitle());
		// Each selection flips the stored "mute" value between 0 and 1, and the title follows on
		// the next prepare.
		select(R.id.mute);
		assertEquals(0, prefs("squareBirdPrefsFile").getInt("mute", -1));
		menu.onPrepareOptionsMenu(options);
		assertEquals(menu.getString(R.string.mute), options.findItem(R.id.mute).getTitle());
		select(R.id.mute);
		assertEquals(1, prefs("squareBirdPrefsFile").getInt("mute", -1));
	}

	@Test
	public void syncWithGooglePlay() {
		ConnectivityManager network = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = network.getActiveNetworkInfo();
		// Without an active network, the sync item stops at the network toast. Online but not
		// signed in, it stops at the sign-in toast.
		shadowOf(network).setActiveNetworkInfo(null);
		select(R.id.googleplus);
		assertEquals(menu.getString(R.string.network_notconnected), ShadowToast.getTextOfLatestToast());
		shadowOf(network).setActiveNetworkInfo(online);
		select(R.id.googleplus);
		assertEquals(menu.getString(R.string.googleplus_notconnected), ShadowToast.getTextOfLatestToast());

		menu.findViewById(R.id.sign_in_button).performClick();
		// Seeds the bests for portrait easy (55), medium (45), hard (35) and landscape easy. No
		// hard landscape key is stored, so nothing is submitted to that board.
		prefs("squareBirdPrefsFile").edit().putInt("highScore55", 21).putInt("highScore45", 16)
				.putInt("highScore35", 11).putInt("highScore55land", 7).commit();
		select(R.id.googleplus);
		// The negative button cancels the sync, so nothing reaches the service.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		SharedPreferences kept = prefs("games");
		assertFalse(kept.contains("leaderboard:leaderboard_easy"));
		select(R.id.googleplus);
		// The positive button submits each stored best to its board. Each pair of achievement
		// checks shows one unlocked and one not at these scores.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(21, kept.getLong("leaderboard:leaderboard_easy", 0));
		assertEquals(16, kept.getLong("leaderboard:leaderboard_medium", 0));
		assertEquals(11, kept.getLong("leaderboard:leaderboard_hard", 0));
		assertEquals(7, kept.getLong("leaderboard:leaderboard_easy_landscape", 0));
		assertFalse(kept.contains("leaderboard:leaderboard_hard_landscape"));
		assertTrue(kept.getBoolean("achievement:achievement_now_im_flying", false));
		assertFalse(kept.contains("achievement:achievement_ok_ive_got_it"));
		assertTrue(kept.getBoolean("achievement:achievement_this_is_a_little_harder", false));
		assertFalse(kept.contains("achievement:achievement_these_pipes_are_made_for_passing"));
		assertTrue(kept.getBoolean("achievement:achievement_thats_harder", false));
		assertFalse(kept.contains("achievement:achievement_im_not_tired"));
		assertEquals(menu.getString(R.string.submitted), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signInSubmitsPendingRunsOnceAndOpensTheGameScreens() {
		// performClick runs even though the button is GONE, and it only toasts before sign-in.
		menu.findViewById(R.id.show_leaderboard).performClick();
		assertEquals(menu.getString(R.string.googleplus_notconnected), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.show_leaderboard).getVisibility());

		menu.findViewById(R.id.sign_in_button).performClick();
		assertEquals(View.GONE, menu.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.show_achievements).getVisibility());

		// Runs that the games left while the menu was away; it signs in silently when it comes back.
		controller.pause().stop();
		MainActivity.fromMedium = 71;
		MainActivity.comesFromMedium = true;
		MainActivity.fromEasyLand = 9;
		MainActivity.comesFromEasyLand = true;
		// fromHard has no comesFromHard flag, so it is not submitted. Only runs flagged by their
		// comesFrom field are sent.
		MainActivity.fromHard = 5;
		// Coming back signs in silently, submits the flagged runs, clears their flags and zeroes
		// fromMedium.
		controller.restart().resume();
		SharedPreferences kept = prefs("games");
		assertEquals(71, kept.getLong("leaderboard:leaderboard_medium", 0));
		assertTrue(kept.getBoolean("achievement:achievement_these_pipes_are_made_for_passing", false));
		assertFalse(kept.contains("achievement:achievement_ok_ive_got_this_too"));
		assertEquals(9, kept.getLong("leaderboard:leaderboard_easy_landscape", 0));
		assertFalse(kept.contains("leaderboard:leaderboard_hard"));
		assertFalse(MainActivity.comesFromMedium || MainActivity.comesFromEasyLand);
		assertEquals(0, MainActivity.fromMedium);

		menu.findViewById(R.id.show_leaderboard).performClick();
		Intent screen = shadowOf(menu).getNextStartedActivity();
		// The started leaderboard intent is opened as its own activity to check that the medium
		// board shows 71.
		android.view.ViewGroup content = Robolectric.buildActivity(com.google.android.gms.games.GamesActivity.class, screen)
				.setup().get().findViewById(android.R.id.content);
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("leaderboard_medium: 71"));
		menu.findViewById(R.id.show_achievements).performClick();
		assertEquals(com.google.android.gms.games.GamesActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rainSwitchSetsTheGamesFlagsUntilTheMenuFinishes() {
		// One switch sets the rainy flag of all three game classes.
		menu.<Switch>findViewById(R.id.switch1).setChecked(true);
		assertTrue(gr.pelnovan.BirdGame.MainActivity.rainy && MainActivityNoTv.rainy
				&& gr.pelnovan.birdgameland.MainActivity.rainy);
		// finish() first makes the following pause a finishing one, and that pause clears the
		// flags.
		menu.finish();
		controller.pause();
		assertFalse(gr.pelnovan.BirdGame.MainActivity.rainy || MainActivityNoTv.rainy
				|| gr.pelnovan.birdgameland.MainActivity.rainy);
	}

	@Test
	public void gameButtonsStartTheirGameWithItsGapAndDropPendingScores() {
		Object[][] buttons = {
				{R.id.button1, gr.pelnovan.BirdGame.MainActivity.class, 55},
				{R.id.button2, gr.pelnovan.BirdGame.MainActivity.class, 45},
				{R.id.button3, gr.pelnovan.BirdGame.MainActivity.class, 35},
				{R.id.buttonland, MainActivityNoTv.class, 55},
				{R.id.buttonlandhard, MainActivityNoTv.class, 45}};
		for (Object[] button : buttons) {
			// A pending easy run is set before every click, and every game button drops it.
			MainActivity.fromEasy = 3;
			MainActivity.comesFromEasy = true;
			menu.findViewById((Integer) button[0]).performClick();
			assertEquals(((Class<?>) button[1]).getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			// Landscape buttons set MainActivityNoTv.gap and portrait buttons set
			// BirdGame.MainActivity.gap.
			int gap = button[1] == MainActivityNoTv.class ? MainActivityNoTv.gap : gr.pelnovan.BirdGame.MainActivity.gap;
			assertEquals(button[2], gap);
			assertFalse(MainActivity.comesFromEasy);
			assertEquals(0, MainActivity.fromEasy);
		}
		// After the loop, birdgameland.MainActivity.gap also holds 45.
		assertEquals(45, gr.pelnovan.birdgameland.MainActivity.gap);
		// Every other start shows the interstitial: starts 1, 3 and 5.
		long shown = ShadowLog.getLogsForTag("memory game").stream()
				.filter(log -> log.msg.equals("Ad showed fullscreen content.")).count();
		assertEquals(3, shown);
	}

	@Test
	public void dayOrNightFollowsTheHourOfTheClick() {
		// UTC makes the clock's milliseconds map straight to the hour.
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
		// At the clock's starting time the click gives night.
		menu.findViewById(R.id.button1).performClick();
		assertEquals("night", gr.pelnovan.BirdGame.MainActivity.day);
		// 8 * 3600 * 1000 ms is 08:00 UTC, which gives day. 21:00 below gives night again.
		android.os.SystemClock.setCurrentTimeMillis(8 * 3600 * 1000L);
		menu.findViewById(R.id.buttonland).performClick();
		assertEquals("day", MainActivityNoTv.day);
		android.os.SystemClock.setCurrentTimeMillis(21 * 3600 * 1000L);
		menu.findViewById(R.id.button1).performClick();
		assertEquals("night", gr.pelnovan.BirdGame.MainActivity.day);
	}
}
