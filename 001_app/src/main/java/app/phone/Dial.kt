package app.phone

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the dialer with the given number. Throws ActivityNotFoundException when nothing can dial.
 */
fun Context.dial(phone: String) {
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
