package ext

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The Glide request manager tied to [activity]'s lifecycle. */
fun withGlide(activity: Activity): RequestManager = Glide.with(activity)
