/*
 * Drives the start chain on a Robolectric device from Host.prepareDevice with a given free space.
 * At 1024 MB the splash shows a MyView, the storage check finishes by itself and the game activity
 * follows. At 10 MB, with an earlier install recorded, the check waits on a dialog before the game
 * starts.
 */
package dormenix.androidclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.privoza.jni.BaseLaunchActivity;
import com.privoza.jni.CheckEnvActivity;
import com.privoza.jni.GameActivity;
import com.privoza.view.MyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

	@Test
	public void splashHandsOnToStorageCheckAndGame() throws Exception {
		Host.prepareDevice(1024);
		Activity splash = Host.startSplash();
		assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0) instanceof MyView);
		assertEquals("已经是最新版本", ((BaseLaunchActivity) splash).getStringValues(11));
		Activity check = Host.awaitNext();
		assertTrue(check instanceof CheckEnvActivity);
		// At 1024 MB the check asks nothing and is already finishing when it is first seen.
		assertTrue(check.isFinishing());
		Activity game = Host.next();
		assertTrue(game instanceof GameActivity);
		assertEquals("已经是最新版本", ((GameActivity) game).getStringValues(11));
		// At least one service connection must be bound to the application by the time the game is
		// up.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void lowStorageAsksBeforeGoingOn() throws Exception {
		Host.prepareDevice(10);
		// The game installed before (a first start needs 200 MB and quits under it).
		RuntimeEnvironment.getApplication().getSharedPreferences("fileinit", 0).edit().putInt("isOk", 1).commit();
		Host.startSplash();
		Activity check = Host.awaitNext();
		// Unlike the 1024 MB case, the check stays open while its dialog is showing.
		assertFalse(check.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message starts with the free space given to prepareDevice, here 10 MB.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("您的SD卡剩余10MB"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// This runs the tasks pending on the main looper, so whatever the click queued has
		// happened before the checks below.
		ShadowLooper.idleMainLooper();
		assertTrue(check.isFinishing());
		assertEquals(GameActivity.class, Host.next().getClass());
	}
}
