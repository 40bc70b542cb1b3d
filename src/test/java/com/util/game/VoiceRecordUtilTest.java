/*
 * Checks the voice recorder through its static SoundMeter and that meter's MediaRecorder, both
 * read by reflection. Init deletes an old record and keeps the folder, each recording is AMR_NB
 * and numbered one above the last, and playing a record that was never made must not misuse the
 * player.
 */
package com.util.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecordUtilTest {

	private static SoundMeter meter() throws Exception {
		// mSensor is static, so one meter serves every call in the run.
		Field f = VoiceRecordUtil.class.getDeclaredField("mSensor");
		f.setAccessible(true);
		return (SoundMeter) f.get(null);
	}

	private static MediaRecorder recorder() throws Exception {
		Field f = SoundMeter.class.getDeclaredField("mRecorder");
		f.setAccessible(true);
		return (MediaRecorder) f.get(meter());
	}

	@Test
	public void initClearsOldRecordsAndRecordsAreNumbered() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "huanxian/record");
		dir.mkdirs();
		File old = new File(dir, "0.amr");
		old.createNewFile();

		VoiceRecordUtil.init(RuntimeEnvironment.getApplication());
		assertFalse(old.exists());
		assertTrue(dir.exists());

		VoiceRecordUtil.startRecord();
		String first = shadowOf(recorder()).getOutputPath();
		assertEquals(MediaRecorder.AudioEncoder.AMR_NB, shadowOf(recorder()).getAudioEncoder());
		VoiceRecordUtil.recordStop();
		assertTrue(meter().isStop());
		VoiceRecordUtil.startRecord();
		String second = shadowOf(recorder()).getOutputPath();
		VoiceRecordUtil.recordStop();

		// The number comes from the first path, so the test holds whatever the counter starts at;
		// if the first is 3.amr, the second must be 4.amr.
		int n = Integer.parseInt(new File(first).getName().replace(".amr", ""));
		assertEquals(dir.getPath() + "/" + n + ".amr", first);
		assertEquals(dir.getPath() + "/" + (n + 1) + ".amr", second);
	}

	@Test
	public void playingAMissingRecordDoesNotStartThePlayer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		VoiceRecordUtil.init(RuntimeEnvironment.getApplication());
		// With ASSERT, Robolectric throws when a player method is called in a state that forbids
		// it; playing record 7, which does not exist, must not trigger that.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT));
		VoiceRecordUtil.playRecord(7);
	}
}
