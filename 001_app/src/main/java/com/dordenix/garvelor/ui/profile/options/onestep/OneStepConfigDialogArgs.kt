/*
 * Moves the one-step config dialog's two required string arguments into and out of a Bundle.
 * fromBundle checks that both keys exist and hold non-null strings, and throws
 * IllegalArgumentException otherwise. toBundle writes the same two keys, so passing its output to
 * fromBundle gives back an equal instance.
 */
package com.dordenix.garvelor.ui.profile.options.onestep

import android.os.Bundle
import androidx.navigation.NavArgs

data class OneStepConfigDialogArgs(
    val optionType: String,
    val viewFrom: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OneStepConfigDialogArgs {
            // Makes the Bundle use this app's class loader when it unmarshals its values.
            bundle.setClassLoader(OneStepConfigDialogArgs::class.java.classLoader)
            val optionType: String?
            if (bundle.containsKey("optionType")) {
                optionType = bundle.getString("optionType")
                // A key that is present but holds null is rejected, just like a missing key.
                if (optionType == null) {
                    throw IllegalArgumentException("Argument \"optionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"optionType\" is missing and does not have an android:defaultValue")
            }
            val viewFrom: String?
            if (bundle.containsKey("viewFrom")) {
                viewFrom = bundle.getString("viewFrom")
                if (viewFrom == null) {
                    throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            return OneStepConfigDialogArgs(optionType, viewFrom)
        }
    }

    /**
     * The keys here must match the ones fromBundle reads, or the round trip fails with a
     * missing-argument exception.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        return result
    }
}
