package vn.belretro.app360.sdk.scopedid;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the build's channel from the APK's asset app360.properties (keys channel and sub_channel);
 * ScopedUser answers them from then on.
 */
public class BuildHelper {
	private static final String CHANNEL_FILE = "app360.properties";

	/**
	 * Throws IOException when the build carries no channel file.
	 */
	public static void init(Context context) throws IOException {
		Properties properties = new Properties();
		InputStream in = context.getAssets().open(CHANNEL_FILE);
		try {
			properties.load(in);
		} finally {
			// Closed in finally, so a malformed file still releases the asset stream.
			in.close();
		}
		// Missing keys become "", so neither getter returns null after init.
		ScopedUser.channel = properties.getProperty("channel", "");
		ScopedUser.subChannel = properties.getProperty("sub_channel", "");
	}
}
