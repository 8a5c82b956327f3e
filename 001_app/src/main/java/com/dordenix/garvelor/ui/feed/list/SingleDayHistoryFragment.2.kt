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

internal class ArgumentsBundleProvider(private val fragment: Fragment) : Function0<Bundle> {
    /**
     * Read on every call, not cached; throws when the fragment has no arguments, so call only
     * after they are set.
     */
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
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

// 收集列表的加载状态，收到的状态本身不做处理
internal class LoadStateCollector(private val adapter: SingleDayHistoryAdapter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection runs until the calling coroutine is cancelled; collectLatest drops any state
        // still being handled.
        loadStatesOf(adapter.loadStateFlow).collectLatest { }
    }
}

internal class AdapterChangeNotifier(private val adapter: SingleDayHistoryAdapter) : (Boolean?) -> Unit {
    override fun invoke(changed: Boolean?) {
        // The value is ignored, null included; any emission rebinds the whole list.
        adapter.notifyDataSetChanged()
    }
}

internal fun lambdaObserver(function: (Any?) -> Unit): Observer<Any?> = Observer(function)

// 拉取商品列表后打开会员购买页
internal class OpenVipAction(
    private val fragment: SingleDayHistoryFragment,
    private val source: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // If fetching the list throws, the purchase page is not opened.
        val skuList: SkuListV2 = fragment.viewModel.getSkuList()
        NavHelper.showVipPurchase(
            fragment, skuList, false, source, true, 0, false, false, true, false,
            "reviewList", false, false, false, false
        )
    }
}
