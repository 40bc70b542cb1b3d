package dormenix.androidclient;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.data.ImgFacebook;
import com.pelleren.vtcid.lib.data.ImgGoolePlus;
import com.pelleren.vtcid.lib.data.ImgVTCId;
import com.pelleren.vtcid.lib.login.Account;
import com.privoza.jni.GameActivity;
import com.privoza.push.NotificationService;

import standin.AccountServer;

import vn.belretro.app360.sdk.App360SDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a run, as the device, the system and the user's fingers would do it: storage,
 * the phone permission, the service binding, starting each activity the app asks for, typing and
 * tapping on what the screen shows.
 */
public class Host {
	/**
	 * Every activity start() made, in start order. current() reads it from the end, and
	 * prepareDevice empties it.
	 */
	private static final List<Activity> stack = new ArrayList<Activity>();
	/**
	 * The toast settle printed last, so each toast is printed once.
	 */
	private static String lastToast = null;
	/** What each web view shows: the URL it was asked for, the page the network answered, the page's URL. */
	private static final Map<WebView, String[]> pages = new WeakHashMap<WebView, String[]>();

	/**
	 * Mounted external storage with freeMb megabytes free, the phone permission granted (the phone has an IMEI), and the
	 * network: the account server stand-in, fresh, with the SDK's host settings pointing at it.
	 */
	public static void prepareDevice(int freeMb) throws Exception {
		// Reset before start so accounts and codes from an earlier test do not carry over.
		AccountServer.reset();
		AccountServer.start();
		AccountServer.trustStandin();
		// A new process of the app: the SDK's login and session state as a fresh start has it.
		VTCid.mode = VTCid.UNDIFINED_MODE;
		VTCid.isVTCID = false;
		VTCid.getInstance().setAccount(null);
		Account.username = "";
		Account.password = "";
		App360SDK.clearSession();
		stack.clear();
		lastToast = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Free space in blocks of BLOCK_SIZE bytes. With 4096-byte blocks, 1024 MB is 1024 * 256 =
		// 262144 blocks. Total, free and available are all the same.
		int blocks = freeMb * (1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// A device id is readable only with the phone permission granted above.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
		// The speaker: every recording plays for a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Built here and handed to bindService for its component, so the app's bind reaches this
		// instance.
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
		// Up to 100 rounds of 50 ms.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		// If nothing was asked for, next is null and start cannot read its component.
		return start(next);
	}

	/** Splash, storage check and game, as a user's tap on the icon starts them. */
	public static Activity startGame() throws InterruptedException {
		startSplash();
		awaitNext();
		// awaitNext starts what the splash asks for, and next starts the game that screen asks
		// for.
		Activity game = next();
		settle();
		return game;
	}

	/** The game started, and the login screen the engine's doLogin opens. */
	public static GameActivity openLoginScreen() throws InterruptedException {
		GameActivity game = (GameActivity) startGame();
		GameActivity.doLogin();
		settle();
		return game;
	}

	/** The game started, and the account logged in on the login screen the engine's doLogin opens. */
	public static GameActivity startGameAs(String account, String password) throws InterruptedException {
		GameActivity game = openLoginScreen();
		type("Tên", account);
		type("Mật", password);
		click("ĐĂNG NHẬP");
		return game;
	}

	/** Starts the activity the intent names, as the system would, and prints its screen. */
	public static Activity start(Intent intent) {
		try {
			// The class comes from the intent's component, so only explicit intents can be
			// started.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
			// Idling after create runs what onCreate posted. An activity that finishes there is
			// not taken further through its lifecycle.
			ShadowLooper.idleMainLooper();
			Activity activity = controller.get();
			if (!activity.isFinishing()) {
				controller.start().postCreate(null).resume().visible();
				ShadowLooper.idleMainLooper();
			}
			// A finishing activity is still recorded so the stack keeps start order. current()
			// skips it.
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
		// From the top down, the first activity not finishing. Null when all are finishing.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (!stack.get(i).isFinishing()) {
				return stack.get(i);
			}
		}
		return null;
	}

	/** Lets the app's background work and main looper run for a second, starting what it asks for. */
	public static void settle() throws InterruptedException {
		// 40 rounds of 25 ms. Any started activity or loaded page restarts the count, so settle
		// returns only after about a second with nothing new.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
			if (next() != null || loadPages()) {
				i = 0;
			}
		}
		String toast = ShadowToast.getTextOfLatestToast();
		// Printed only when it differs from the last printed, so the same text twice in a row
		// prints once.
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
			// "#n" counts the shown fields of the top screen from 0 in view-tree order. The first
			// match wins.
			if (field.equals("#" + i) || (hint != null && hint.toString().startsWith(field))) {
				edit.requestFocus();
				// Robolectric's activity reports its own record of the focus, not its window's.
				shadowOf(current()).setCurrentFocus(current().getWindow().getDecorView().findFocus());
				edit.setText(text);
				return;
			}
		}
		throw new IllegalStateException("no field " + field);
	}

	/**
	 * Taps the shown view whose text (or picture name) is the label, a button before a title of the
	 * same words (in the dialog on top, else on the screen).
	 */
	public static void click(String label) throws InterruptedException {
		List<View> views = new ArrayList<View>();
		collect(screen(), TextView.class, views);
		for (View view : views) {
			// The first clickable match is put at the front, so it wins over a title with the same
			// words.
			if (view.isClickable() && label((TextView) view).equalsIgnoreCase(label)) {
				views.add(0, view);
				break;
			}
		}
		for (View view : views) {
			// Case is ignored, and label trims the text.
			if (label((TextView) view).equalsIgnoreCase(label)) {
				tap(view);
				settle();
				show(current());
				return;
			}
		}
		throw new IllegalStateException("nothing to tap: " + label);
	}

	/** A view's text, or for a button that shows only a picture of the SDK, the picture's name (VTCId, Facebook, GoolePlus). */
	private static String label(TextView view) {
		Drawable picture = view.getBackground();
		// Only a view with no text is named by its picture, compared by identity with the SDK's
		// shared drawables.
		if (view.getText().length() == 0 && picture != null) {
			if (picture == ImgVTCId.img) {
				return "VTCId";
			} else if (picture == ImgFacebook.img) {
				return "Facebook";
			} else if (picture == ImgGoolePlus.img) {
				return "GoolePlus";
			}
		}
		return view.getText().toString().trim();
	}

	/**
	 * A finger on the view: a view that takes no taps passes the tap to its parent, and a row of a
	 * list or grid is an item click of that list.
	 */
	private static void tap(View view) {
		// Climbs to the first clickable ancestor. A row of an AdapterView becomes an item click at
		// its position instead.
		while (!view.isClickable() && view.getParent() instanceof View) {
			View parent = (View) view.getParent();
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				return;
			}
			view = parent;
		}
		view.performClick();
	}

	/** The back key, pressed and released: the shown dialog gets it, else the activity on top. */
	public static void back() throws InterruptedException {
		// Target chosen once, so the down and the up go to the same dialog or activity.
		Dialog dialog = shownDialog();
		Activity activity = current();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			if (dialog != null) {
				dialog.dispatchKeyEvent(key);
			} else {
				activity.dispatchKeyEvent(key);
			}
		}
		settle();
		show(current());
	}

	/** The dialogs that show, over an activity that is not finishing, in the order they were shown. */
	private static List<Dialog> shownDialogs() {
		List<Dialog> shown = new ArrayList<Dialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			Context owner = dialog.getContext();
			// Unwraps ContextWrappers until an Activity or the end of the chain.
			while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			// Dialogs of a finishing activity are left out, so one left over a closed screen takes
			// no taps or back.
			if (dialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isFinishing())) {
				shown.add(dialog);
			}
		}
		return shown;
	}

	/** The dialog on top; null when none shows. */
	private static Dialog shownDialog() {
		List<Dialog> shown = shownDialogs();
		return shown.isEmpty() ? null : shown.get(shown.size() - 1);
	}

	/**
	 * The device's web engine: a shown web view asked for a new URL gets the page from the network
	 * (the stand-in's web server is the only one there is; elsewhere the page stays empty), then its
	 * client hears that the page finished. True when a page was loaded.
	 */
	private static boolean loadPages() {
		List<View> views = new ArrayList<View>();
		for (Dialog dialog : shownDialogs()) {
			collect(dialog.getWindow().getDecorView(), WebView.class, views);
		}
		if (current() != null) {
			collect(current().getWindow().getDecorView(), WebView.class, views);
		}
		for (View view : views) {
			WebView web = (WebView) view;
			String url = shadowOf(web).getLastLoadedUrl();
			String[] page = pages.get(web);
			// Only a URL this view has not loaded yet. One page per call, so settle's next round
			// takes the others.
			if (url != null && (page == null || !page[0].equals(url))) {
				open(web, url, url, null);
				return true;
			}
		}
		return false;
	}

	/**
	 * Sends the form of the page the shown web view holds, with the fields given as
	 * name=value&name=value, as the user's tap on its submit button would.
	 */
	public static void submit(String fields) throws InterruptedException {
		List<View> views = new ArrayList<View>();
		collect(screen(), WebView.class, views);
		// The first web view on the top screen. It must already hold a loaded page.
		WebView web = (WebView) views.get(0);
		String[] page = pages.get(web);
		Matcher action = Pattern.compile("<form[^>]*action='([^']*)'").matcher(page[1]);
		String url = action.find() ? page[2].replaceFirst("^(https?://[^/]*).*$", "$1") + action.group(1) : page[2];
		StringBuilder form = new StringBuilder();
		try {
			for (String field : fields.split("&")) {
				// Split at the first '=', so a value may hold '='. A field without '=' sends an
				// empty value.
				String[] kv = field.split("=", 2);
				form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(kv[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(kv.length > 1 ? kv[1] : "", "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// The asked URL stays the same, so loadPages does not load the page again.
		open(web, page[0], url, form.toString());
		settle();
		show(current());
	}

	/**
	 * Loads url into the web view (POSTing form when not null) for the URL it was asked for: a
	 * redirect is a new navigation the page's client may take over, any other answer is the page,
	 * loaded to the end.
	 */
	private static void open(WebView web, String asked, String url, String form) {
		String location = null;
		String body = "";
		if (url.startsWith(AccountServer.baseUrl())) {
			try {
				HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
				// Redirects are not followed here, so the page's client can take them over.
				http.setInstanceFollowRedirects(false);
				if (form != null) {
					http.setRequestMethod("POST");
					http.setDoOutput(true);
					try (OutputStream out = http.getOutputStream()) {
						out.write(form.getBytes("UTF-8"));
					}
				}
				// Any 3xx with its Location counts as a redirect. A 3xx without Location is
				// treated as the page.
				location = http.getResponseCode() / 100 == 3 ? http.getHeaderField("Location") : null;
				// Bodies of 4xx and 5xx come from the error stream. When that stream is null, the
				// body stays empty.
				try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					for (int b = in == null ? -1 : in.read(); b != -1; b = in.read()) {
						bytes.write(b);
					}
					body = bytes.toString("UTF-8");
				}
			} catch (IOException e) {
				// A failed fetch shows an empty page and does not fail the test.
				body = "";
			}
		}
		// Recorded before the redirect and callbacks, so a URL they load is new to the next
		// loadPages.
		pages.put(web, new String[] { asked, body, url });
		WebViewClient client = shadowOf(web).getWebViewClient();
		if (location != null) {
			// With no client, or one that declines, the view loads the target itself, and the next
			// settle round fetches it.
			if (client == null || !client.shouldOverrideUrlLoading(web, location)) {
				web.loadUrl(location);
			}
			return;
		}
		if (shadowOf(web).getWebChromeClient() != null) {
			// Progress reaches 100 before the client hears the page finished.
			shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		}
		if (client != null) {
			client.onPageFinished(web, url);
		}
	}

	/** A page's text as the user reads it: fields as [name], choices as [name: a|b], buttons as (label). */
	private static String pageText(String html) {
		// Order matters: submit inputs become (label) before other inputs become [name], and
		// leftover tags go last. For example, <input type='submit' value='OK'> becomes (OK).
		// Attributes must be single-quoted to match.
		return html.replaceAll("<title>.*?</title>", "").replaceAll("<input[^>]*type='submit'[^>]*value='([^']*)'[^>]*>", "($1)")
				.replaceAll("<input[^>]*name='([^']*)'[^>]*>", "[$1]").replaceAll("<select[^>]*name='([^']*)'[^>]*>", "[$1: ")
				.replaceAll("</option><option>", "|").replaceAll("</select>", "]").replaceAll("<br>|</p>|</h3>|</form>", "\n")
				.replaceAll("<[^>]*>", "").replaceAll("\n\\s*\n", "\n").trim();
	}

	/** What the SDK told the game's platform class so far: ThirdPlatImpl's "VTCid action code data" lines. */
	public static List<String> gameLog() {
		List<String> lines = new ArrayList<String>();
		// Only lines logged under the "huanxian" tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("huanxian")) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** The shown dialog on top, else the current activity's window. */
	private static View screen() {
		Dialog dialog = shownDialog();
		if (dialog != null) {
			return dialog.getWindow().getDecorView();
		}
		// Needs an activity that is not finishing.
		return current().getWindow().getDecorView();
	}

	private static void collect(View view, Class<?> type, List<View> into) {
		// A hidden or gone view is skipped with all its children.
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
		// The activity's views come first, then the dialog's, so dialog text ends the string.
		collect(current().getWindow().getDecorView(), View.class, views);
		Dialog dialog = shownDialog();
		if (dialog != null) {
			collect(dialog.getWindow().getDecorView(), View.class, views);
		}
		for (View view : views) {
			if (view instanceof TextView) {
				TextView t = (TextView) view;
				// An empty field shows its hint in brackets. A view with neither text nor hint
				// gives an empty line.
				out.append(t.getText().length() > 0 ? t.getText() : t.getHint() == null ? "" : "[" + t.getHint() + "]").append('\n');
			} else if (view instanceof WebView && pages.containsKey(view)) {
				out.append(pageText(pages.get(view)[1])).append('\n');
			}
		}
		return out.toString();
	}

	/**
	 * Prints the activity's views, then the top dialog's after a [dialog] marker.
	 */
	public static void show(Activity activity) {
		if (activity == null) {
			return;
		}
		System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
		List<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), View.class, views);
		Dialog dialog = shownDialog();
		if (dialog != null) {
			// A null entry marks where the dialog's views begin.
			views.add(null);
			collect(dialog.getWindow().getDecorView(), View.class, views);
		}
		for (View view : views) {
			if (view == null) {
				System.out.println("   [dialog]");
			} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
			} else if (view instanceof TextView && label((TextView) view).length() > 0) {
				System.out.println("   " + view.getClass().getSimpleName() + ": (picture " + label((TextView) view) + ")");
			} else if (view instanceof TextView && ((TextView) view).getHint() != null) {
				System.out.println("   " + view.getClass().getSimpleName() + ": [" + ((TextView) view).getHint() + "]");
			} else if (view instanceof WebView && pages.containsKey(view)) {
				System.out.println("   WebView: " + pages.get(view)[2]);
				System.out.println("      " + pageText(pages.get(view)[1]).replace("\n", "\n      "));
			} else if (!(view instanceof ViewGroup) && view.getClass().getName().startsWith("com.")) {
				System.out.println("   " + view.getClass().getName());
			}
		}
	}
}
