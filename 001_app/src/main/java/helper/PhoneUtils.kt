/*
 * Opens the dialer with a number filled in; a null or empty number throws IllegalStateException.
 */
package helper

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with a number. */
object PhoneUtils {
    fun call(context: Context, mobile: String?) {
        if (mobile.isNullOrEmpty()) error("号码为空")
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))
        // A context that is not an Activity needs a new task to start an activity.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
