// Stand-in for the device's GPU under Robolectric (the host), which has no EGL and no GL thread:
// libGDX's AndroidGraphics is told that OpenGL ES 2.0 is there, and the frame that the GL thread
// would draw to finish a pause or a destroy is drawn at once, on the calling thread.
package gr.pelnovan.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@RealObject
	private AndroidGraphics graphics;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void pause() {
		drawLastFrame("pause", "running");
	}

	/** Even after a pause, as the GL thread still draws this frame. */
	@Implementation
	protected void destroy() {
		drawLastFrame("destroy", "created");
	}

	private void drawLastFrame(String event, String onlyIf) {
		if (!ReflectionHelpers.<Boolean>getField(graphics, onlyIf)) {
			return;
		}
		ReflectionHelpers.setField(graphics, "running", false);
		ReflectionHelpers.setField(graphics, event, true);
		graphics.onDrawFrame(null);
	}
}
