// Stand-in for the device's display and GPU under Robolectric (the host): a GL that hands out
// ids and reports every shader compiled and linked, and the frame loop, which a run or a test
// drives here one frame at a time (1/60 s each), with touches and keys sent to the game's view.
package gr.pelnovan.device;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class Device {

	private static final int LONG_SIDE = 800, SHORT_SIDE = 480;
	private static final long FRAME_NANOS = 1_000_000_000L / 60;
	private static int ids = 0;

	private static final GL20 GL = (GL20) Proxy.newProxyInstance(Device.class.getClassLoader(),
			new Class<?>[] {GL20.class}, (proxy, method, args) -> {
				String name = method.getName();
				Class<?> type = method.getReturnType();
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					int what = (Integer) args[1];
					((IntBuffer) args[2]).put(0, what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS ? 1 : 0);
				}
				if (type == int.class) {
					return name.startsWith("glGen") || name.startsWith("glCreate") ? ++ids : 0;
				}
				if (type == String.class) {
					return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
				}
				if (type == boolean.class) {
					return false;
				}
				if (type == float.class) {
					return 0f;
				}
				return null;
			});

	private static final GL10 GL10 = (GL10) Proxy.newProxyInstance(Device.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> null);

	private Device() {
	}

	/**
	 * Draws count frames. The first one brings up the surface, in the activity's orientation:
	 * that runs the game's create() and resize().
	 */
	public static void frames(AndroidApplication app, int count) {
		AndroidGraphics graphics = (AndroidGraphics) app.getGraphics();
		if (!ReflectionHelpers.<Boolean>getField(graphics, "created")) {
			graphics.setGL20(GL);
			boolean land = app.getPackageManager().resolveActivity(app.getIntent(), 0).activityInfo.screenOrientation
					== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			graphics.onSurfaceChanged(GL10, land ? LONG_SIDE : SHORT_SIDE, land ? SHORT_SIDE : LONG_SIDE);
		}
		for (int i = 0; i < count; i++) {
			// The host's clock, which libGDX times its frames by, moves on by one frame; the main
			// thread runs what is due meanwhile.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
			graphics.onDrawFrame(GL10);
		}
	}

	/** The surface takes this size in pixels, as on another screen. */
	public static void resize(AndroidApplication app, int width, int height) {
		((AndroidGraphics) app.getGraphics()).onSurfaceChanged(GL10, width, height);
	}

	/** A tap at these screen pixels: down, a frame, up, a frame. */
	public static void tap(AndroidApplication app, float x, float y) {
		View view = ((AndroidGraphics) app.getGraphics()).getView();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(app, 1);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		frames(app, 1);
	}

	/** A press of this key (an android.view.KeyEvent code), then a frame. */
	public static void key(AndroidApplication app, int keyCode) {
		View view = ((AndroidGraphics) app.getGraphics()).getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(app, 1);
	}
}
