/*
 * A bottom sheet that fills in the user's tag categories one step at a time: the current category
 * comes from args.optionType, and each step saves the chosen tags and then moves on to the next
 * empty category. refreshData builds the options for the current type from the user's saved tags.
 * It also fills the adapter from the system tag config, which is fetched once and kept in
 * tagGroup. Single-select lists save on tap through the adapter listener, and multi-select lists
 * save through the submit button. onOptionsSelect saves the tags, rewrites args to the next empty
 * category and calls refreshData again. When no category is left empty, it closes the sheet and
 * posts a fragment result.
 */
package com.dordenix.garvelor.ui.profile.options.onestep

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.CardListBinding
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ext.navigateSafely
import app.profile.QuireTagGroup
import app.profile.TagItem2
import app.profile.edit.EditEventLogger
import app.ui.ViewHelper
import app.ui.ext.showLoading
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.profile.options.RequireTagAdapter
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions
import ui.profile2.BaseProfileDialog
import ui.profile2.OneStepConfigViewModel

/**
 * 单步配置弹窗
 */
class OneStepConfigDialog : BaseProfileDialog() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through binding?, so
     * callbacks that run after the view is gone do nothing.
     */
    private var binding: CardListBinding? = null

    val viewModel: OneStepConfigViewModel by viewModels()
    /**
     * Reassigned by onOptionsSelect when moving to the next category, so every branch on
     * optionType reads the current step, not the launch arguments.
     */
    lateinit var args: OneStepConfigDialogArgs
    /**
     * Cached system tag config; once set, later refreshes build their lists from it through
     * listFor instead of fetching again.
     */
    var tagGroup: QuireTagGroup? = null

    private val listener = object : RequireTagAdapter.OnTagSelectedListener {
        override fun onTagSelected(itemTag: TagItem2) {
            binding?.apply {
                tvSubTitle.text = ""
                // Rebuilds the subtitle from the current selections joined by "、", e.g. names A
                // and B give "A、B".
                adapter.options?.selectArray?.values?.map { it?.name }?.forEachIndexed { index, s ->
                    if (index != 0) {
                        tvSubTitle.append("、")
                    }
                    tvSubTitle.append(s)
                }
                // With a single-select list the submit button is hidden (see btSubmit visibility),
                // so a tap saves at once.
                if (adapter.options?.maxSelectCount == 1) {
                    onOptionsSelect(listOf(itemTag))
                }
            }
        }
    }

    private val adapter: RequireTagAdapter by lazy { RequireTagAdapter(listener) }

    init {
        setStyle(STYLE_NORMAL, R.style.Theme_Garvelor1_Solid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = OneStepConfigDialogArgs.fromBundle(arguments ?: Bundle())
        // Entry logging per type; OPTIONS_TYPE_LIKE_SPOUSE_TYPE and any unknown type both log
        // "infoGuideDesire".
        when (args.optionType) {
            "OPTIONS_TYPE_SELF_GOODNESS" -> EditEventLogger.logEditInfo(
                "infoGuideAdvantage",
                args.viewFrom,
                true,
                true
            )
            "OPTIONS_TYPE_SELF_CHARACTER" -> EditEventLogger.logEditInfo(
                "infoGuideCharacter",
                args.viewFrom,
                true,
                true
            )
            "OPTIONS_SELF_FAMILY_MEMBER" -> EditEventLogger.logEditInfo(
                "infoGuideSibling",
                args.viewFrom,
                true,
                true
            )
            else ->  EditEventLogger.logEditInfo(
                "infoGuideDesire",
                args.viewFrom,
                true,
                true
            )
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press is routed through navigateBack instead of the default dismiss.
        return object : BottomSheetDialog(requireContext(), theme) {
            @SuppressLint("MissingSuperCall")
            override fun onBackPressed() {
                navigateBack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardListBinding.inflate(inflater, container, false).also { b ->
            b.recyclerView.adapter = adapter
            b.closeButton.setOnClickListener {
                navigateBack()
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshData()
        //换一换
        binding?.apply {
            // Debounced by 100 ms. If options are null because loading failed or is still running,
            // the whole load is retried; otherwise the event is tracked and the adapter reloads.
            // The "from" value is empty for the family-member type.
            ViewHelper.setDebouncedClickListener(ivRefresh, 100L) {
                if (adapter.options == null) {
                    refreshData()
                } else {
                    val param = when (args.optionType) {
                        "OPTIONS_TYPE_SELF_GOODNESS" -> "优势"
                        "OPTIONS_TYPE_SELF_CHARACTER" -> "特点"
                        "OPTIONS_TYPE_LIKE_SPOUSE_TYPE" -> "偏好"
                        else -> ""
                    }
                    SensorsAnalytics.trackWithPairs(
                        "changeWordsClick",
                        "from" to param,
                        "viewFromString" to args.viewFrom
                    )
                    adapter.reload()
                }
            }
        }
    }

    private fun refreshData() {
        lifecycleScope.launchWhenCreated {
            // Without user info the coroutine stops and the sheet stays empty.
            val userInfo = viewModel.getUserInfo() ?: return@launchWhenCreated
            val tagList = userInfo.tagList
            val selfGender = viewModel.getSelfGender()
            // Unknown types fall back to the spouse-preference options, which matches the else
            // branch of listFor.
            val options = when (args.optionType) {
                "OPTIONS_TYPE_SELF_GOODNESS" -> RequireTagOptions.createGoodnessOptions(
                    tagList?.goodnesses
                )
                "OPTIONS_TYPE_SELF_CHARACTER" -> RequireTagOptions.createCharacterOptions(
                    tagList?.properties
                )
                "OPTIONS_TYPE_LIKE_SPOUSE_TYPE" -> RequireTagOptions.createSpouseLikeTypeOptions(
                    gender = selfGender,
                    list = tagList?.favourites
                )
                "OPTIONS_SELF_FAMILY_MEMBER" -> RequireTagOptions.createSelfFamilyMemberOptions(
                    tagList?.sibling
                )
                else -> RequireTagOptions.createSpouseLikeTypeOptions(
                    gender = selfGender,
                    list = tagList?.favourites
                )
            }

            // The list is filled in its own coroutine, so visibility of the refresh icon is set
            // both here and in the block below.
            lifecycleScope.launchWhenCreated {
                // Cleared first so that a refresh click during loading takes the refreshData path
                // instead of reload.
                adapter.options = null
                try {
                    // Only the first load fetches the config; later steps reuse the cached group.
                    if (tagGroup == null) {
                        onRefreshOptions(options)
                    } else {
                        adapter.options = options.copy(listData = listFor(tagGroup))
                    }
                    binding?.apply {
                        ivRefresh.visibility =
                            if ((adapter.options?.listData?.size ?: 0) >= 6) View.VISIBLE else View.INVISIBLE
                    }
                } catch (e: Exception) {
                    // A failed load is reported and the sheet is closed.
                    ErrorReporter.report(e)
                    dismissAllowingStateLoss()
                }
            }

            binding?.apply {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is GridLayoutManager) {
                    // showStyle 1 gives a two-column grid, any other value gives one column.
                    layoutManager.spanCount = if (options.showStyle == 1) 2 else 1
                }
                tvTitle.text = options.title
                tvSubTitle.text = options.subTitle
                tvSubTitle.visibility =
                    if (options.subTitle.isNotEmpty()) View.VISIBLE else View.GONE
                btSubmit.visibility =
                    if (options.maxSelectCount > 1) View.VISIBLE else View.GONE
                ivRefresh.visibility =
                    if ((adapter.options?.listData?.size ?: 0) >= 6) View.VISIBLE else View.INVISIBLE
                // The listener holds this options instance, and selectArray is read when the
                // button is clicked.
                btSubmit.setOnClickListener {
                    selectOptions(options)
                }
            }
        }
    }

    fun navigateBack() {
        findNavController().navigateSafely(OneStepConfigDialogDirections.actionBack())
    }

    fun selectOptions(options: RequireTagOptions) {
        // Empty selection slots are dropped before saving.
        val selections = options.selectArray.values.filterNotNull()
        onOptionsSelect(selections)
    }

    fun onOptionsSelect(selections: List<TagItem2>) {
        // Nothing is saved when no tag is chosen; a toast asks for at least one.
        if (selections.isEmpty()) {
            ToastUtils.showShort("需要至少选择一项")
            return
        }
        lifecycleScope.launchWhenCreated {
            try {
                // Each category is saved through its own view-model call while the loading dialog
                // shows. A type with no branch here saves nothing, but the flow still goes on to
                // the next step.
                ActionDialogFragment().showLoading(childFragmentManager) {
                    when (args.optionType) {
                        "OPTIONS_TYPE_SELF_GOODNESS" -> {
                            viewModel.saveSteps(selections)
                            EditEventLogger.logEditFinish("infoGuideAdvantage", args.viewFrom)
                        }
                        "OPTIONS_TYPE_SELF_CHARACTER" -> {
                            viewModel.saveOptions(selections)
                            EditEventLogger.logEditFinish("infoGuideCharacter", args.viewFrom)
                        }
                        "OPTIONS_TYPE_LIKE_SPOUSE_TYPE" -> {
                            viewModel.saveAnswers(selections)
                            EditEventLogger.logEditFinish("infoGuideDesire", args.viewFrom)
                        }
                        "OPTIONS_SELF_FAMILY_MEMBER" -> {
                            viewModel.savePreferences(selections)
                            EditEventLogger.logEditFinish("infoGuideSibling", args.viewFrom)
                        }
                    }
                }
                // Re-reads the user info after saving to find the next empty category in a fixed
                // order: favourites, properties, goodnesses, then sibling. For example, if
                // favourites and properties are filled but goodnesses is empty, the next step is
                // OPTIONS_TYPE_SELF_GOODNESS.
                viewModel.getUserInfo()?.tagList.run {
                    val confType = if (this?.favourites.isNullOrEmpty()) {
                        "OPTIONS_TYPE_LIKE_SPOUSE_TYPE"
                    } else if (this?.properties.isNullOrEmpty()) {
                        "OPTIONS_TYPE_SELF_CHARACTER"
                    } else if (this?.goodnesses.isNullOrEmpty()) {
                        "OPTIONS_TYPE_SELF_GOODNESS"
                    } else if (this?.sibling.isNullOrEmpty()) {
                        "OPTIONS_SELF_FAMILY_MEMBER"
                    } else {
                        null
                    }
                    // All four categories are filled, so the sheet closes and the parent is told
                    // through the "SHOW_AUTO_EDIT_DIALOG" result.
                    if (confType.isNullOrEmpty()) {
                        dismissAllowingStateLoss()
                        setFragmentResult("SHOW_AUTO_EDIT_DIALOG", bundleOf())
                    } else {
                        args = OneStepConfigDialogArgs(confType, args.viewFrom)
                        // The arguments bundle is updated as well, so a recreated fragment resumes
                        // at the new step.
                        arguments = args.toBundle()
                        refreshData()
                    }
                }
            } catch (e: Exception) {
                // A failed save is reported but the sheet stays open.
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Called from refreshData on the first load. It fetches the config behind a loading dialog,
     * caches the group and fills the adapter.
     */
    suspend fun onRefreshOptions(options: RequireTagOptions) {
        try {
            ActionDialogFragment().showLoading(childFragmentManager) {
                val response = viewModel.loadSysConfig()
                // If the data is null, tagGroup stays null, the list is empty, and the next
                // refresh fetches again.
                tagGroup = response.data as QuireTagGroup?
                adapter.options = options.copy(listData = listFor(tagGroup))
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Picks the config list that matches the current optionType and copies id, name and type into
     * new TagItem2 objects; a null group or list gives an empty list.
     */
    fun listFor(tagGroup: QuireTagGroup?): List<TagItem2> {
        val list = when (args.optionType) {
            "OPTIONS_TYPE_SELF_GOODNESS" -> {
                tagGroup?.goodnesses
            }
            "OPTIONS_TYPE_SELF_CHARACTER" -> {
                tagGroup?.properties
            }
            "OPTIONS_TYPE_LIKE_SPOUSE_TYPE" -> {
                tagGroup?.favourites
            }
            "OPTIONS_SELF_FAMILY_MEMBER" -> {
                tagGroup?.sibling
            }
            else -> {
                tagGroup?.favourites
            }
        }
        return list?.map { TagItem2(it.id, it.name, it.type) } ?: emptyList()
    }
}
