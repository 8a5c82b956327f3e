/*
 * Shows a list of smart tag options loaded through SmartOptionsViewModel and lets the user submit
 * their picks. onViewCreated fetches the list once and keeps it in the options field, which
 * outlives the view, so a recreated view reuses it. The adapter passes clicks to the listener. Its
 * submit handler reads that same field, sorts the selected tags into three lists by tagType, saves
 * them, then navigates up. Load failures are reported and leave the screen; save failures are
 * reported and keep it open.
 */
package com.dordenix.garvelor.ui.profile.options.smart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions
import app.binding.ListHeaderBinding
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.profile.TagItem2
import app.error.ErrorReporter
import smart.BaseOptionsFragment
import smart.OptionClickListener
import smart.OptionsAdapter
import smart.SmartOptionsViewModel

class SmartOptionsFragment : BaseOptionsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    var binding: ListHeaderBinding? = null

    /**
     * Stays null until the first successful load and is not cleared with the view.
     */
    private var options: List<Any>? = null

    /**
     * Lazy so that listener, declared further down, is already initialised when the adapter is
     * first read in onCreateView.
     */
    private val adapterLazy = lazy {
        OptionsAdapter(listener)
    }

    /**
     * The owner is this fragment itself, so the view model lives in the fragment's own store
     * rather than the activity's.
     */
    private val viewModelOwnerLazy = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
    private val viewModelLazy = createViewModelLazy(
        SmartOptionsViewModel::class, { viewModelOwnerLazy.value.viewModelStore },
        {
            (viewModelOwnerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (viewModelOwnerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    private val adapter by adapterLazy
    private val viewModel by viewModelLazy

    // Groups the selected tags by option type; stops if any option has nothing selected.
    private val listener = object : OptionClickListener {

        override fun onSubmitClick() {
            val loveList = mutableListOf<TagItem2>()
            val selfGList = mutableListOf<TagItem2>()
            val characterList = mutableListOf<TagItem2>()

            // Only RequireTagOptions entries count. The return exits onSubmitClick itself, so one
            // empty selection stops the whole submit before anything is saved.
            options.orEmpty().forEach {
                if (it is RequireTagOptions) {
                    if (it.selectArray.isEmpty()) {
                        ToastUtils.showShort("您还有选项没有选择")
                        return
                    } else {
                        // Null selections are dropped, and a tagType matching none of the three
                        // strings below is silently ignored.
                        val value = it.selectArray.values.filterNotNull()
                        when (it.tagType) {
                            "OPTIONS_TYPE_SELF_CHARACTER" -> characterList.addAll(value)
                            "OPTIONS_TYPE_SELF_GOODNESS" -> selfGList.addAll(value)
                            "OPTIONS_TYPE_LIKE_SPOUSE_TYPE" -> loveList.addAll(value)
                        }
                    }
                }
            }

            lifecycleScope.launchWhenCreated {
                try {
                    ActionDialogFragment().showLoading(childFragmentManager) {
                        viewModel.saveOptions(loveList, selfGList, characterList)
                    }
                    // Reached only if saving did not throw; on failure the error is reported and
                    // the user stays on this screen.
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListHeaderBinding.inflate(inflater, container, false)

        binding!!.list.adapter = adapter

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launchWhenCreated {
            // A list cached by an earlier view of this fragment instance is reused without
            // fetching again.
            if (options != null) {
                adapter.setItems(options)
                return@launchWhenCreated
            }

            try {
                ActionDialogFragment().showLoading(childFragmentManager) {
                    options = viewModel.getSmartShowList()
                    adapter.setItems(options)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                // Leaves the screen, since there is no list to show.
                findNavController().navigateUp()
            }
        }
    }
}
