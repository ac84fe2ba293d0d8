package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.IntArray;
import com.yg.xmxx.AndroidLauncherZSDX;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import smsbilling.SmsBilling;

/**
 * STAND-IN for the phone the game runs on: a GPU whose GL draws nothing, the app's packaged assets
 * (src/main/assets zipped as an assets-only apk), media files an hour long, a clock that moves one
 * frame (1/30 s) at a time, a 480x854 screen and its touch panel. Taps take the game's layout
 * coordinates (480x854, y up). It starts the real launcher, AndroidLauncherZSDX.
 */
public final class Device {

	public final ActivityController<AndroidLauncherZSDX> controller;
	public final AndroidLauncherZSDX activity;
	private final AndroidGraphics graphics;
	private final Object gl = gl();
	private boolean finished = false;
	private static Path apk;

	/** Starts the launcher as a tap on its icon does, and shows the first frame. */
	public static Device start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk().toString());
		SmsBilling.setPaid(false);
		SmsBilling.requests().clear();
		return new Device(Robolectric.buildActivity(AndroidLauncherZSDX.class).setup());
	}

	private Device(ActivityController<AndroidLauncherZSDX> controller) {
		this.controller = controller;
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceChanged((GL10) gl, 480, 854);
		frame();
	}

	public void frame() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(33));
		graphics.onDrawFrame((GL10) gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the game for this many seconds of its own time. */
	public void run(float seconds) {
		for (float time = 0; time < seconds; time += 0.033f) {
			frame();
		}
	}

	public void tap(float x, float y) {
		long time = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			graphics.getView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 854 - y, 0));
		}
		frame();
	}

	public void back() {
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			graphics.getView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		}
		frame();
	}

	/** The home key and back to the game. */
	public void leaveAndReturn() {
		controller.pause().resume();
		frame();
	}

	/** Ends the app; its saved settings stay for the next start. */
	public void finish() throws InterruptedException {
		if (finished) {
			return;
		}
		finished = true;
		activity.finish();
		// the GL thread has to draw once more before the activity can go
		AtomicBoolean done = new AtomicBoolean();
		Thread frames = new Thread(() -> {
			while (!done.get()) {
				graphics.onDrawFrame((GL10) gl);
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		frames.start();
		controller.pause().stop().destroy();
		done.set(true);
		frames.join();
	}

	/** How many times the sound was played, of its last eight. */
	public static int plays(Sound sound) {
		return ((IntArray) field(sound, "streamIds")).size;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(object);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	private static synchronized Path apk() throws Exception {
		if (apk == null) {
			Path assets = Paths.get("src", "main", "assets");
			apk = Paths.get("target", "assets.apk").toAbsolutePath();
			List<Path> files;
			try (Stream<Path> walk = Files.walk(assets)) {
				files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
			}
			try (OutputStream out = Files.newOutputStream(apk); ZipOutputStream zip = new ZipOutputStream(out)) {
				for (Path file : files) {
					byte[] data = Files.readAllBytes(file);
					// STORED, so that sounds and music can be opened as file descriptors
					ZipEntry entry = new ZipEntry("assets/" + assets.relativize(file).toString().replace('\\', '/'));
					entry.setMethod(ZipEntry.STORED);
					entry.setSize(data.length);
					CRC32 crc = new CRC32();
					crc.update(data);
					entry.setCrc(crc.getValue());
					zip.putNextEntry(entry);
					zip.write(data);
					zip.closeEntry();
				}
			}
		}
		return apk;
	}

	/** GL20 and GL10 that draw nothing: new names are 1, errors none, shaders compile. */
	private static Object gl() {
		return Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if (args != null && (name.startsWith("glGet") || name.startsWith("glGen"))) {
						for (Object arg : args) {
							// A real GL writes n distinct names on glGen and the true limits on
							// glGet; this one writes 1 into the current slot only.
							if (arg instanceof IntBuffer && ((IntBuffer) arg).capacity() > 0) {
								((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
							}
						}
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) {
						return name.equals("glGetError") ? 0
								: name.equals("glCheckFramebufferStatus") ? GL20.GL_FRAMEBUFFER_COMPLETE : 1;
					}
					if (type == String.class) {
						// Every active attribute or uniform is named a_position, and every other
						// string query gives an empty string.
						return name.equals("glGetString") ? "OpenGL ES 2.0" : name.startsWith("glGetActive") ? "a_position" : "";
					}
					if (type == boolean.class) {
						// Any other boolean query, glIsEnabled among them, answers true whatever
						// state was set.
						return name.equals("equals") ? proxy == args[0] : true;
					}
					if (type == float.class) {
						return 0f;
					}
					return type == long.class ? (Object) 0L : null;
				});
	}
}
