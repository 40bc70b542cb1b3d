/*
 * Launches the hx_client activity under Robolectric and checks that it is still running and that
 * DeviceUtil then reports version code 1.
 */
package com.fenvovio.hx_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.util.game.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class hx_clientTest {

	@Test
	public void secondEntryStartsWithItsEngineAndDeviceUtil() {
		// setup() takes the activity through its start-up lifecycle, so both checks see the state
		// left once it is on screen.
		Activity entry = Robolectric.buildActivity(hx_client.class).setup().get();
		assertFalse(entry.isFinishing());
		assertEquals(1, DeviceUtil.getVersionCode());
	}
}
