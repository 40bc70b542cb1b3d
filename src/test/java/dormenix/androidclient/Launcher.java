package dormenix.androidclient;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as a user would, with Robolectric as the device:
 * mvn -q test -Dtest=Launcher [-Dfree=MB]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Host.prepareDevice(Integer.getInteger("free", 1024));
		Host.startSplash();
		Host.awaitNext();
		Activity game = Host.next();
		if (game == null) {
			System.out.println("(the storage check stopped here)");
		}
	}
}
