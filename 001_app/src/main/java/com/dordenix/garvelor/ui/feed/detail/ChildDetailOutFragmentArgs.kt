/*
 * Carries the navigation arguments for a child detail screen and converts them to and from an
 * Android Bundle. toBundle writes each field under a fixed key, and fromBundle reads the same keys
 * back, so the key strings in both methods must stay in step. childId and callTrackParam are
 * required: fromBundle throws IllegalArgumentException when either is absent. numIndex and
 * totalCount fall back to 1.
 */
package com.dordenix.garvelor.ui.feed.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

data class ChildDetailOutFragmentArgs(
    val childId: Long,
    val callTrackParam: CallTrackParam,
    val numIndex: Int = 1,
    val totalCount: Int = 1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("child_id", this.childId)
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable. If it implements neither, building the bundle throws.
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
            result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
            result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
            throw UnsupportedOperationException(CallTrackParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("numIndex", this.numIndex)
        result.putInt("totalCount", this.totalCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChildDetailOutFragmentArgs {
            // Setting the class loader before reading lets the bundle unparcel app classes such as
            // CallTrackParam.
            bundle.classLoader = ChildDetailOutFragmentArgs::class.java.classLoader
            val childId =
                if (bundle.containsKey("child_id")) bundle.getLong("child_id") else throw IllegalArgumentException(
                    "Required argument \"child_id\" is missing and does not have an android:defaultValue"
                )
            val callTrackParam: CallTrackParam?
            if (!bundle.containsKey("callTrackParam")) {
                throw IllegalArgumentException(
                    "Required argument \"callTrackParam\" is missing and does not have an android:defaultValue"
                )
            } else {
                if (!Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) && !Serializable::class.java.isAssignableFrom(
                        CallTrackParam::class.java
                    )
                ) {
                    callTrackParam = throw UnsupportedOperationException(
                        CallTrackParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // bundle.get returns whatever was stored under the key, whether it went in as
                    // Parcelable or Serializable. A value of another type fails the cast with
                    // ClassCastException, and a key that is present but holds null is rejected
                    // below.
                    callTrackParam = bundle.get("callTrackParam") as CallTrackParam?
                    if (callTrackParam == null) {
                        throw IllegalArgumentException(
                            "Argument \"callTrackParam\" is marked as non-null but was passed a null value."
                        )
                    }
                }

                // Missing keys default to 1, matching the constructor defaults. For example, a
                // bundle holding only child_id and callTrackParam yields numIndex 1 and totalCount
                // 1.
                val numIndex =
                    if (bundle.containsKey("numIndex")) bundle.getInt("numIndex") else 1
                val totalCount =
                    if (bundle.containsKey("totalCount")) bundle.getInt("totalCount") else 1
                return ChildDetailOutFragmentArgs(childId, callTrackParam, numIndex, totalCount)
            }
        }
    }
}
