package ext

import android.widget.ImageView
import com.dordenix.garvelor.R

/**
 * Shows the parent's avatar placeholder until the real avatar is loaded.
 */
fun ImageView.user_avatar() {
    setImageResource(R.drawable.parent_avatar_placeholder)
}
