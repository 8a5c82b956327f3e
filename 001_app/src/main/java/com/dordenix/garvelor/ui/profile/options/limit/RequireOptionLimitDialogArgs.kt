/*
 * Rebuilds the limit dialog's navigation arguments from a Bundle: two required strings, a required
 * boolean, and two optional ints that fall back to -1. fromBundle reads each key in order and
 * throws IllegalArgumentException at the first missing required key or null string, so an
 * incomplete Bundle never yields an instance.
 */
package com.dordenix.garvelor.ui.profile.options.limit

import android.os.Bundle
import androidx.navigation.NavArgs

data class RequireOptionLimitDialogArgs(
    val optionType: String,
    val viewFrom: String,
    val isAuto: Boolean,
    val minValue: Int = -1,
    val maxValue: Int = -1
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RequireOptionLimitDialogArgs {
            // Makes the Bundle use this app's class loader when it unmarshals its values.
            bundle.setClassLoader(RequireOptionLimitDialogArgs::class.java.classLoader)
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
            // The key is spelled "is_auto", unlike the property name, so senders must use that
            // exact key.
            val isAuto: Boolean = if (bundle.containsKey("is_auto")) {
                bundle.getBoolean("is_auto")
            } else {
                throw IllegalArgumentException("Required argument \"is_auto\" is missing and does not have an android:defaultValue")
            }
            // An absent key gives -1. For example, a Bundle with minValue 5 and no maxValue gives
            // minValue 5 and maxValue -1.
            val minValue: Int = if (bundle.containsKey("minValue")) {
                bundle.getInt("minValue")
            } else {
                -1
            }
            val maxValue: Int = if (bundle.containsKey("maxValue")) {
                bundle.getInt("maxValue")
            } else {
                -1
            }
            return RequireOptionLimitDialogArgs(optionType, viewFrom, isAuto, minValue, maxValue)
        }
    }
}
