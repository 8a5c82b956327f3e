/*
 * Shows a title bar over two tabbed pages, each a RecommendHistoryFragment built from the nav
 * argument relationId and a flag that differs between the tabs. onCreateView inflates the binding,
 * onViewCreated wires the title, back handling, pager and tip popup, and onDestroyView tears them
 * down, so binding and popup are valid only between those calls. The tip popup opens under the
 * title when the title is tapped, and once automatically when the view model's flow first reports
 * it should. A dim view is visible while the popup shows.
 */
package com.dordenix.garvelor.ui.feed.list

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.WindowInsetsApplier
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.HistoryRootBinding
import databinding.PopupContentBinding
import databinding.TabCustomViewBinding
import helper.ClickHelper.onClick
import kotlinx.coroutines.flow.first
import model.TabItem
import res.AppResources
import res.ResourceIds
import base.BaseFragment
import com.dordenix.garvelor.ui.feed.list.HistoryRootFragmentArgs as HistoryArgs
import com.dordenix.garvelor.ui.feed.list.RecommendHistoryFragmentArgs as RecommendHistoryArgs
import util.ContextColorHelper as ColorUtils

class HistoryRootFragment : BaseFragment() {

    /**
     * Supplies the relationId passed on to both tab pages.
     */
    private val navArgs: HistoryArgs by navArgs()
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var binding: HistoryRootBinding? = null
    private val viewModel: HistoryRootViewModel by viewModels()
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Created lazily by showPopup and reused until the view is destroyed.
     */
    private var popupWindow:PopupWindow? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return HistoryRootBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the mediator before the adapter is cleared, then drops the adapter so it stops
        // holding the pages of the destroyed view.
        tabLayoutMediator?.detach()
        binding?.viewPager?.adapter = null
        binding = null
        popupWindow?.dismiss()
        // The cached popup's dismiss listener holds the old binding, so it is dropped and the next
        // view builds a new one.
        popupWindow = null
        tabLayoutMediator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->
            binding.titleBar.tvTitle.setText("好缘婚恋")
            // A resource id of 0 means no end drawable: the end slot gets null while the other
            // three drawables stay as they are.
            val closeRate = ResourceIds.titleArrow
            binding.titleBar.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.titleBar.tvTitle.compoundDrawablesRelative[0],
                binding.titleBar.tvTitle.compoundDrawablesRelative[1],
                if (closeRate == 0) null else AppCompatResources.getDrawable(binding.titleBar.tvTitle.context, closeRate),
                binding.titleBar.tvTitle.compoundDrawablesRelative[3],
            )
            binding.titleBar.btnBack.setOnClickListener { findNavController().navigateUp() }
            // Back press closes the tip popup first, otherwise leaves the screen
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                if(popupWindow?.isShowing == true){
                    popupWindow?.dismiss()
                } else {
                    findNavController().navigateUp()
                }
            }
            binding.titleBar.tvTitle.onClick {
                showPopup(binding)
            }
            // Lets window insets reach each page instead of being consumed by the first one.
            WindowInsetsApplier.install(binding.viewPager)
            setupPager(binding, HistoryPagerAdapter(this, navArgs))
            binding.vDim.onClick {
                popupWindow?.dismiss()
            }
            // The flag is stored as shown before the popup opens, so the automatic popup appears
            // only once.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                if(viewModel.isShowHistoryTipPop().first()) {
                    viewModel.setShownHistoryPop()
                    showPopup(binding)
                }
            }
        }
    }

    private fun setupPager(
        binding: HistoryRootBinding,
        adapter: HistoryPagerAdapter
    ) {
        binding.viewPager.adapter = adapter
        binding.tabLayout.setSelectedTabIndicatorColor(ColorUtils.getColor(this,AppResources.tabSelected))
        // TabLayout shows a custom view's text through its android.R.id.text1, which is why
        // updateTabStyle looks up that id.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabItem = adapter.getTabItem(position)
            val tabCustomViewBinding =
                TabCustomViewBinding.inflate(LayoutInflater.from(binding.tabLayout.context), binding.tabLayout, false)
            tab.customView = tabCustomViewBinding.root
            tab.text = tabItem?.title
            tab.tag = tabItem?.key
            // The selection listener is added only after attach, so the initially selected first
            // tab gets its bold style here.
            if (position == 0) {
                updateTabStyle(true, tab)
            }
        }.also { tabLayoutMediator = it }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                updateTabStyle(true, p0)
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                updateTabStyle(false, p0)
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

        })
    }

    private fun updateTabStyle(
        selected: Boolean,
        tab: TabLayout.Tab?
    ) {
        // A null tab or a custom view without text1 leaves the style unchanged.
        tab?.let { validTab ->
            val textView = validTab.customView?.findViewById<TextView>(android.R.id.text1)
            textView?.let {
                if (selected) {
                    it.typeface = Typeface.DEFAULT_BOLD
                    it.setTextColor(ColorUtils.getColor(it, AppResources.tabSelected))
                } else {
                    it.typeface = Typeface.DEFAULT
                    it.setTextColor(ContextCompat.getColor(it.context, AppResources.tabUnselected))
                }
            }
        }
    }

    // Shows the tip popup below the title and dims the content behind it
    private fun showPopup(binding: HistoryRootBinding){
        (popupWindow ?: PopupWindow(requireContext(), null, android.R.attr.popupWindowStyle).also {
            it.contentView = PopupContentBinding.inflate(LayoutInflater.from(requireContext()), null, false).root
            popupWindow = it
            // Outside touches do not dismiss the popup; the dim view's click handler does that
            // instead.
            it.isOutsideTouchable = false
            it.setBackgroundDrawable(null)
            it.contentView?.onClick {
                it.dismiss()
            }
            // Every dismissal path, whether content tap, dim tap or back press, hides the dim view
            // here.
            it.setOnDismissListener {
                binding.vDim.visibility = View.GONE
            }
        }).let {
            binding.vDim.visibility = View.VISIBLE
            val rect = Rect()
            binding.titleBar.tvTitle.getGlobalVisibleRect(rect)
            // The y offset is the title's bottom edge in window coordinates, so the popup sits
            // just under the title, centered horizontally.
            it.showAtLocation(binding.titleBar.tvTitle,Gravity.TOP or Gravity.CENTER_HORIZONTAL,0,rect.bottom)
        }
    }


    /**
     * Both tabs use the same fragment class and differ only by the boolean argument.
     */
    class HistoryPagerAdapter(fragment: Fragment,private val parentArgs: HistoryArgs) : FragmentStateAdapter(fragment){
        private val tabItems = listOf(
            TabItem("按条件查看", "recommendHistory"),
            TabItem("按时间查看", "recommendHistoryByDay")
        )

        fun getTabItem(position: Int): TabItem? {
            return tabItems.getOrNull(position)
        }

        override fun createFragment(position: Int): Fragment {
            // For example, position 1 maps to the key "recommendHistoryByDay" and gets
            // RecommendHistoryArgs(relationId, true). Positions outside tabItems fall through to a
            // fragment without arguments.
            return when(tabItems.getOrNull(position)?.key){
                "recommendHistory" -> RecommendHistoryFragment().apply {
                    arguments = RecommendHistoryArgs(parentArgs.relationId, false).toBundle()
                }
                "recommendHistoryByDay" -> RecommendHistoryFragment().apply {
                    arguments = RecommendHistoryArgs(parentArgs.relationId, true).toBundle()
                }
                else -> RecommendHistoryFragment()
            }
        }

        /**
         * Fixed at 2, so positions 0 and 1 are the only ones requested.
         */
        override fun getItemCount(): Int {
            return tabItems.size
        }

    }
    companion object {

    }
}
