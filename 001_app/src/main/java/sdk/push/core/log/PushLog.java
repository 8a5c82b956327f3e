package sdk.push.core.log;

import android.util.Log;

/** Log of the push core. */
public final class PushLog {

	private PushLog() {
	}

	public static void log(String msg) {
		Log.d("PushSDK", String.valueOf(msg));
	}
}
