/*
 * Runs the base activity's creation, then logs the current local hour and minute.
 */
package dormenix.androidclient;

import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;

import com.privoza.jni.BaseLaunchActivity;

public class MainActivity extends BaseLaunchActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Time time = new Time();
		time.setToNow();
		int cur_hour = time.hour;
		int cur_minute = time.minute;
		Log.i("pet_game", cur_hour + "<>" + cur_minute);
		// Matches only the single minute 12:00 local time; 12:01 or midnight skip the second log.
		if (cur_hour == 12 && cur_minute == 0) {
			Log.i("dev_user", cur_hour + "<>" + cur_minute);
		}
	}
}
