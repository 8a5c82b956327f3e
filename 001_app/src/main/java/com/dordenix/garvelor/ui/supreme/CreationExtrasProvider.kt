/*
 * Lazily supplies ViewModel creation extras for an activity.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    /**
     * Falls back to the activity's default extras only when no function was given.
     */
    override fun invoke(): CreationExtras =
        function?.invoke() ?: activity.defaultViewModelCreationExtras
}
