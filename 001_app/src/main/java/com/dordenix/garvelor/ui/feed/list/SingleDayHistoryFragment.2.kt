package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dordenix.garvelor.data.payment.SkuListV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import navigation.NavHelper
import paging.loadStatesOf

// Provider 定义
internal class ViewModelStoreOwnerProvider(private val getter: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = getter()
}

internal class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    /**
     * The owner is resolved on first call, not when this provider is built.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Order matters: an explicit producer wins, then the owner's default extras if it has a
        // default factory, else Empty.
        return extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
