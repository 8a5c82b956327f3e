/*
 * Reads the required face-authentication argument from a navigation Bundle into a typed args
 * object. It throws when the key is missing, holds null, or the type cannot travel in a Bundle.
 */
package app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.auth.FaceAuthIntentData
import java.io.Serializable

data class FaceAuthenticationFragmentArgs(
    val authIntentData: FaceAuthIntentData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FaceAuthenticationFragmentArgs {
            // Lets the stored Parcelable be unmarshalled with the app's classes.
            bundle.classLoader = FaceAuthenticationFragmentArgs::class.java.classLoader
            val __authIntentData : FaceAuthIntentData?
            if (bundle.containsKey("auth_intent_data")) {
                // The check looks at the declared class, not the stored value; a value of another
                // type fails at the cast instead.
                if (Parcelable::class.java.isAssignableFrom(FaceAuthIntentData::class.java) ||
                    Serializable::class.java.isAssignableFrom(FaceAuthIntentData::class.java)) {
                    __authIntentData = bundle.get("auth_intent_data") as FaceAuthIntentData?
                } else {
                    throw UnsupportedOperationException(FaceAuthIntentData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected like a missing one, so the result never
                // holds null.
                if (__authIntentData == null) {
                    throw IllegalArgumentException("Argument \"auth_intent_data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"auth_intent_data\" is missing and does not have an android:defaultValue")
            }
            return FaceAuthenticationFragmentArgs(__authIntentData)
        }
    }
}
