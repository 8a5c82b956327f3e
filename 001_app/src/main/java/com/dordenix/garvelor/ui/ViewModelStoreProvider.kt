/*
 * Returns the activity's ViewModelStore on each invocation, packaged as a zero-argument function
 * object.
 */
package com.dordenix.garvelor.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
