/*
 * Returns the activity's intent extras on demand and throws IllegalStateException when the intent
 * or its extras are null.
 */
package com.dordenix.garvelor.ui.supreme

import android.app.Activity
import android.os.Bundle

internal class ExtrasGetter(private val activity: Activity): () -> Bundle {
    override fun invoke(): Bundle {
        return activity.run {
            checkNotNull(intent) { "Activity $this has a null Intent" }.run {
                // Inside this run, this is the Intent, so the message names both activity and
                // intent.
                checkNotNull(extras) { "Activity $activity has null extras in $this" }
            }
        }
    }
}
