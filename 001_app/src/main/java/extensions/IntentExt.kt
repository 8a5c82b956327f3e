package extensions

import android.content.Intent
import com.blankj.utilcode.util.IntentUtils

/** True when some installed activity can handle this intent. */
fun Intent.canResolve(): Boolean = IntentUtils.isIntentAvailable(this)
