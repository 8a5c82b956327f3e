/*
 * Wraps an activity so its default ViewModel factory is read at each invoke call rather than at
 * construction.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
