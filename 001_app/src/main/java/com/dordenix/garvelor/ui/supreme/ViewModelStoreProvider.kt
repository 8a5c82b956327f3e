/*
 * Hands out the activity's own ViewModelStore on each call, so ViewModels obtained through it live
 * in that activity's scope.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
