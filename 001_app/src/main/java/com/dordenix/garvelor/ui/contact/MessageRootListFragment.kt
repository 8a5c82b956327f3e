package com.dordenix.garvelor.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.TabPagerBinding2
import app.contact.messagetab.HiltMessageRootListFragment
import app.contact.messagetab.MessageRootListFragmentArgs
import app.contact.messagetab.VisitFragmentArgs
import app.ui.ViewHelper
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The message tab's relation lists in one pager: contacted, my favourites, who favourited me and
 * visitors. The tab's counters open it on the list named by selectTabName; each list hides its own
 * title bar while it is hosted here.
 */
class MessageRootListFragment : HiltMessageRootListFragment() {
    private val args by navArgs<MessageRootListFragmentArgs>()
    private var binding: TabPagerBinding2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TabPagerBinding2.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        ViewHelper.setDebouncedClickListener(binding.idTabPagerDivider.ivBack) {
            findNavController().navigateUp()
        }
        val from = args.from ?: "message"
        binding.idVpTabPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = TABS.size

            override fun createFragment(position: Int): Fragment = when (TABS[position].first) {
                "contact" -> ContactedChildFragment()
                "favorite" -> FavoriteChildFragment()
                "beFavorite" -> BeFavoriteChildFragment()
                else -> VisitFragment().apply { arguments = VisitFragmentArgs(from).toBundle() }
            }
        }
        TabLayoutMediator(binding.idTab, binding.idVpTabPager) { tab, position ->
            tab.text = TABS[position].second
        }.attach()
        // Only on first creation: afterwards the pager restores the page the user was on.
        if (savedInstanceState == null) {
            val index = TABS.indexOfFirst { it.first == args.selectTabName }
            if (index >= 0) binding.idVpTabPager.setCurrentItem(index, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The tab names the message tab passes as selectTabName, with their titles. */
        private val TABS = listOf(
            "contact" to "联系人",
            "favorite" to "我收藏的",
            "beFavorite" to "收藏我的",
            "visit" to "谁看过我",
        )
    }
}
