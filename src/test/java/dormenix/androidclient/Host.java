package dormenix.androidclient;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privoza.push.NotificationService;

import standin.AccountServer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a run, as the device, the system and the user's fingers would do it: storage,
 * the phone permission, the service binding, starting each activity the app asks for, typing and
 * tapping on what the screen shows.
 */
public class Host {
	private static final List<Activity> stack = new ArrayList<Activity>();
	private static String lastToast = null;

	/**
	 * Mounted external storage with freeMb megabytes free, the phone permission granted, and the
	 * network: the account server stand-in, fresh, with the SDK's host settings pointing at it.
	 */
	public static void prepareDevice(int freeMb) throws Exception {
		AccountServer.reset();
		AccountServer.start();
		AccountServer.trustStandin();
		stack.clear();
		lastToast = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int blocks = freeMb * (1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NotificationService.class),
				service.onBind(null));
	}

	/** Starts the launcher activity and prints its screen. */
	public static Activity startSplash() {
		Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		show(splash);
		return splash;
	}

	/** Waits up to 5 s for the app to ask for an activity (the splash asks from its own thread), then starts it. */
	public static Activity awaitNext() throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return start(next);
	}

	/** Splash, storage check and game, as a user's tap on the icon starts them. */
	public static Activity startGame() throws InterruptedException {
		startSplash();
		awaitNext();
		Activity game = next();
		settle();
		return game;
	}

	/** Starts the activity the intent names, as the system would, and prints its screen. */
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
			ShadowLooper.idleMainLooper();
			Activity activity = controller.get();
			if (!activity.isFinishing()) {
				controller.start().postCreate(null).resume().visible();
				ShadowLooper.idleMainLooper();
			}
			stack.add(activity);
			show(activity);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the activity the app asked for last, if any. */
	public static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** The activity on top: the last one started that is not finishing. */
	public static Activity current() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (!stack.get(i).isFinishing()) {
				return stack.get(i);
			}
		}
		return null;
	}

	/** Lets the app's background work and main looper run for a second, starting what it asks for. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
			if (next() != null) {
				i = 0;
			}
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("   [toast] " + toast);
		}
		lastToast = toast;
	}

	/** Types text into the field whose hint starts with the given words (or #n: the n-th field shown). */
	public static void type(String field, String text) {
		List<View> fields = new ArrayList<View>();
		collect(screen(), EditText.class, fields);
		for (int i = 0; i < fields.size(); i++) {
			EditText edit = (EditText) fields.get(i);
			CharSequence hint = edit.getHint();
			if (field.equals("#" + i) || (hint != null && hint.toString().startsWith(field))) {
				edit.setText(text);
				return;
			}
		}
		throw new IllegalStateException("no field " + field);
	}

	/** Taps the shown view whose text is the label (in the dialog on top, else on the screen). */
	public static void click(String label) throws InterruptedException {
		List<View> views = new ArrayList<View>();
		collect(screen(), TextView.class, views);
		for (View view : views) {
			if (((TextView) view).getText().toString().trim().equalsIgnoreCase(label)) {
				view.performClick();
				settle();
				show(current());
				return;
			}
		}
		throw new IllegalStateException("nothing to tap: " + label);
	}

	/** The back key. */
	public static void back() throws InterruptedException {
		current().onBackPressed();
		settle();
		show(current());
	}

	/** The shown dialog on top, else the current activity's window. */
	private static View screen() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return current().getWindow().getDecorView();
	}

	private static void collect(View view, Class<?> type, List<View> into) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (type.isInstance(view)) {
			into.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, into);
			}
		}
	}

	/** All the text the screen shows now, dialog included, one line each. */
	public static String text() {
		StringBuilder out = new StringBuilder();
		List<View> views = new ArrayList<View>();
		collect(current().getWindow().getDecorView(), TextView.class, views);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), TextView.class, views);
		}
		for (View view : views) {
			TextView t = (TextView) view;
			out.append(t.getText().length() > 0 ? t.getText() : t.getHint() == null ? "" : "[" + t.getHint() + "]").append('\n');
		}
		return out.toString();
	}

	public static void show(Activity activity) {
		if (activity == null) {
			return;
		}
		System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
		List<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), View.class, views);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			views.add(null);
			collect(dialog.getWindow().getDecorView(), View.class, views);
		}
		for (View view : views) {
			if (view == null) {
				System.out.println("   [dialog]");
			} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
			} else if (view instanceof TextView && ((TextView) view).getHint() != null) {
				System.out.println("   " + view.getClass().getSimpleName() + ": [" + ((TextView) view).getHint() + "]");
			} else if (!(view instanceof ViewGroup) && view.getClass().getName().startsWith("com.")) {
				System.out.println("   " + view.getClass().getName());
			}
		}
	}
}
