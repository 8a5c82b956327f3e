/*
 * The context given may not be an activity, so the intent gets a new-task flag. Nothing starts
 * when the package has no launch intent.
 */
package e.k.a.b;

import android.content.Context;
import android.content.Intent;

import com.tortatix.push.bean.PushMessage;

import java.util.Map;

/** A clicked notification opens the app's launch screen with the message's extras. */
public final class ClickHandler {

	private ClickHandler() {
	}

	public static void handleClick(Context context, PushMessage message) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent == null) {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(PushMessage.KEY_MSG_ID, message.getMsgId());
		if (message.getExtra() != null) {
			for (Map.Entry<String, Object> item : message.getExtra().entrySet()) {
				// Every value is turned into a string with String.valueOf, so a null value arrives
				// as the text "null".
				intent.putExtra(item.getKey(), String.valueOf(item.getValue()));
			}
		}
		context.startActivity(intent);
	}
}
