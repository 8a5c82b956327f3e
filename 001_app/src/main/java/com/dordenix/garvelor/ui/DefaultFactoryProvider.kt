/*
 * Returns the activity's default ViewModelProvider.Factory on each invocation, packaged as a
 * zero-argument function object.
 */
package com.dordenix.garvelor.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
