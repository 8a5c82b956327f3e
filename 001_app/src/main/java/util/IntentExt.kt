package util

import android.content.Intent
import com.blankj.utilcode.util.IntentUtils

/** True when some installed app can open this intent. */
fun Intent.canHandleIntent(): Boolean = IntentUtils.isIntentAvailable(this)
