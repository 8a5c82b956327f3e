/*
 * Moves the one required forbidType argument between a Bundle and a typed holder. toBundle writes
 * it under the key "forbidType", as a Parcelable when ForbidType implements Parcelable and
 * otherwise as a Serializable. fromBundle reads that same key back and throws if the key is
 * missing or its value is null.
 */
package com.dordenix.garvelor.ui.profile.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class ForbiddenFragmentArgs(
    val forbidType: ForbidType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on ForbidType's class rather than on the value, so every instance takes the
        // same branch. If the class implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(ForbidType::class.java)) {
            result.putParcelable("forbidType", this.forbidType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ForbidType::class.java)) {
            result.putSerializable("forbidType", this.forbidType as Serializable)
        } else {
            throw UnsupportedOperationException(ForbidType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForbiddenFragmentArgs {
            // The class loader is set before reading so that stored Parcelable or Serializable
            // values are rebuilt with this class's loader.
            bundle.setClassLoader(ForbiddenFragmentArgs::class.java.classLoader)
            val __forbidType : ForbidType?
            if (bundle.containsKey("forbidType")) {
                if (Parcelable::class.java.isAssignableFrom(ForbidType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ForbidType::class.java)) {
                    __forbidType = bundle.get("forbidType") as ForbidType?
                } else {
                    throw UnsupportedOperationException(ForbidType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is also true for a key stored with null, so an explicit null lands
                // here and gets its own error, separate from a missing key.
                if (__forbidType == null) {
                    throw IllegalArgumentException("Argument \"forbidType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"forbidType\" is missing and does not have an android:defaultValue")
            }
            return ForbiddenFragmentArgs(__forbidType)
        }
    }
}
