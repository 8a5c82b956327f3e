/*
 * Hosts a four-page ViewPager2 under a TabLayout, with each page's fragment picked by its Tab's
 * tabType and labelled by its title. A tab can be switched in two ways besides a tap: the view
 * model's selectedTab flow, collected while the view is started, and sticky IndexParam events from
 * EventBus, received between onStart and onStop. Each page selection runs MainFragmentTabChecker
 * in the view's lifecycle scope. The favorite hint pairs are handed, with the binding, to
 * MainFragmentHintUpdater. Both bindings are dropped in onDestroyView.
 */
package com.dordenix.garvelor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.FooterBinding
import app.binding.TabPagerBinding
import app.contact.messagetab.MessageTabFragment
import app.db.migration.Tab
import app.feed.HomeChildFragment
import app.main.HiltFragmentBaseB
import app.nav.params.IndexParam
import com.dordenix.garvelor.ui.moments.MomentFragment
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.profile.ProfileSelfFragment

/**
 * The main screen: a pager of the main tabs (home, moments, messages, mine) under a tab bar.
 */
@AndroidEntryPoint
class MainFragment : HiltFragmentBaseB() {

    val viewModel by viewModels<MainFragmentViewModel>()

    var binding: TabPagerBinding? = null

    var overlayBinding: FooterBinding? = null

    /**
     * The list order is the page index, and selectTabByKey matches keys against tabType;
     * "message", for example, is page 2.
     */
    val tabs: List<Tab> = listOf(
        Tab("首页", "home"),
        Tab("动态", "moment"),
        Tab("消息", "message"),
        Tab("我的", "mine"),
    )

    /**
     * The else branch builds the "home" page and also any tabType not listed here.
     */
    private fun createTabFragment(tab: Tab): Fragment = when (tab.tabType) {
        "moment" -> MomentFragment()
        "message" -> MessageTabFragment()
        "mine" -> ProfileSelfFragment()
        else -> HomeChildFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TabPagerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        // A limit equal to the page count (4) keeps every page alive once created, so switching
        // tabs does not rebuild them.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) = createTabFragment(tabs[position])
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position].title
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The check runs in the view's scope and is cancelled if the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { MainFragmentTabChecker(this@MainFragment)(this) }
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors stop at onStop and restart at onStart; selectedTab then replays its
            // latest key, so that tab is applied again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.selectedTab.collect { key -> if (key != null) selectTabByKey(key) } }
                launch { viewModel.favoriteHints.collect { MainFragmentHintUpdater(this@MainFragment, binding)(it) } }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A sticky IndexParam posted while unregistered is delivered as soon as this registers.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onIndexParam(indexParam: IndexParam) {
        // Removing the sticky event stops it from being delivered again at the next onStart.
        EventBus.getDefault().removeStickyEvent(indexParam)
        MainFragmentSubmitAction(this, indexParam).invoke()
    }

    fun selectTabByKey(key: String) {
        // No matching key gives -1, which is ignored.
        val index = tabs.indexOfFirst { it.tabType == key }
        if (index >= 0) {
            // false jumps straight to the page without a scroll animation.
            binding?.viewPager?.setCurrentItem(index, false)
        }
    }

    override fun onDestroyView() {
        overlayBinding = null
        binding = null
        super.onDestroyView()
    }
}
