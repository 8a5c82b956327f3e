package faceauth

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The face-auth confirm dialog's arguments: where it was opened from, the user it is for and the
 * kind of authentication; each may be absent.
 */
data class FaceAuthArgs(
    val source: String? = null,
    val uid: String? = null,
    val type: Int = 0,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("source", source)
        putString("uid", uid)
        putInt("type", type)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FaceAuthArgs {
            bundle.setClassLoader(FaceAuthArgs::class.java.classLoader)
            return FaceAuthArgs(bundle.getString("source"), bundle.getString("uid"), bundle.getInt("type"))
        }
    }
}
