package gr.pelnovan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import gr.pelnovan.birdgameland.GameWorld.GameWorld;
import gr.pelnovan.birdgameland.MainActivityNoTv;
import gr.pelnovan.birdgameland.ZBGame;
import gr.pelnovan.device.Device;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
	static void p(String s, GameWorld w) {
		System.out.println(s + ": menu " + w.isMenu() + " ready " + w.isReady() + " run " + w.isRunning() + " paused " + w.isPaused() + " over " + w.isGameOver() + " high " + w.isHighScore() + " score " + w.getScore() + " y " + w.getBird().getY() + " alive " + w.getBird().isAlive());
	}
	@Test
	public void runs() {
		MainActivityNoTv.gap = 55;
		gr.pelnovan.birdgameland.MainActivity.gap = 55;
		org.robolectric.android.controller.ActivityController<MainActivityNoTv> c = Robolectric.buildActivity(MainActivityNoTv.class).setup();
		MainActivityNoTv a = c.get();
		Device.frames(a, 130);
		GameWorld w = ReflectionHelpers.getField(((ZBGame) a.getApplicationListener()).getScreen(), "world");
		p("after splash", w);
		float sx = 800/436f, gh = 480/(800/436f) + 96, sy = 480/gh;
		int mid = (int)(gh/2);
		Device.tap(a, 218*sx, (mid+36)*sy);
		p("after play", w);
		Device.tap(a, 100, 100);
		p("after tap", w);
		for (int i = 0; i < 40; i++) { Device.frames(a, 20); if (w.getBird().getY() > mid) Device.tap(a, 100, 100); }
		p("after flaps", w);
		Device.tap(a, 380*sx, 30*sy);
		p("after pause btn", w);
		Device.tap(a, 100, 100);
		p("after resume", w);
		Device.frames(a, 400);
		p("end", w);
		System.out.println(a.getSharedPreferences("squareBirdPrefsFile", 0).getAll() + " " + gr.pelnovan.squarebird.MainActivity.fromEasyLand);
		c.pause();
		System.out.println("paused ok");
		c.resume();
		Device.frames(a, 2);
		a.finish();
		c.pause().stop().destroy();
		System.out.println("destroyed ok");
	}
}
