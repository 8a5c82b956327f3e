/*
 * Shows one profile option as a dialog of selectable tags and saves the tag the user picks. The
 * option type in the navigation arguments controls each step: which options the factory builds,
 * which view-model update runs on selection, and which key tracking events use. refreshData loads
 * the current user, fills the adapter and sets up the title, the grid columns and the delete
 * button. A selection goes through itemListener, which runs the update behind a loading dialog,
 * logs, dismisses and may post a fragment result. Delete asks for confirmation first and then
 * selects an empty tag with id 0.
 */
package com.dordenix.garvelor.ui.profile.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import databinding.RequireOptionsBinding
import app.dialog.ActionDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.bindDeleteProfileDialog
import app.error.ErrorReporter
import app.profile.edit.EditEventLogger
import app.ui.ext.showLoading
import app.ui.option.OptionsAdapter
import app.ui.option.RequireOptionsDialogArgs
import app.ui.option.UserOptionViewModel
import app.profile.TagItem2 as TagItem
import com.dordenix.garvelor.R

class RequireOptionsDialog : OptionsAdapter() {
    /**
     * Supplies optionType, viewFrom and isAuto. The optionType string is matched by every when
     * block in the class.
     */
    private val navArgs by navArgs<RequireOptionsDialogArgs>()
    private val viewModel by viewModels<UserOptionViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view tree.
     */
    private var binding: RequireOptionsBinding? = null
    /**
     * Must be lazy because itemListener is declared below. An eager initializer would run before
     * itemListener is assigned; lazy defers creation until onCreateView reads it.
     */
    private val adapter by lazy {
        RequireTagAdapter(itemListener)
    }

    // Key used for the edit/remove tracking events of the current option type
    private val titleKey: String? by lazy {
        // Returns null for any type not listed, and every logging call then skips. For example,
        // "OPTIONS_TYPE_SELF_INCOME" gives "income".
        when (navArgs.optionType) {
            "OPTIONS_TYPE_EDIT_SELF_HOUSE" -> "housingProperty"
            "OPTIONS_TYPE_EDIT_SELF_RELIGION" -> "religion"
            "OPTIONS_TYPE_EDIT_SELF_BODY_TYPE" -> "bodyType"
            "OPTIONS_TYPE_EDIT_SELF_CAR" -> "carProperty"
            "OPTIONS_TYPE_EDIT_SELF_MARRIAGE" -> "marriageProperty"
            "OPTIONS_TYPE_EDIT_SELF_RELATIONSHIP" -> "identity"
            "OPTIONS_TYPE_SELF_INCOME" -> "income"
            "OPTIONS_TYPE_SPOUSE_DIPLOMA" -> "aimDiploma"
            "OPTIONS_TYPE_EDIT_SELF_MARRIAGE_WILL" -> "marriageWill"
            "OPTIONS_TYPE_SELF_DIPLOMA" -> "education"
            else -> null
        }
    }
    /**
     * Handles both normal tag picks and the delete path, which passes TagItem(0, "").
     */
    private val itemListener = object : RequireTagAdapter.OnTagSelectedListener {
        override fun onTagSelected(itemTag: TagItem) {
            // Waits until the fragment is resumed and gives up without doing anything if the view
            // model has no user.
            lifecycleScope.launchWhenResumed {
                val user = viewModel.getUserInfo() ?: return@launchWhenResumed
                try {
                    // Each type maps to exactly one view-model update, wrapped in showLoading. The
                    // spouse-diploma branch passes only the tag id, with no user id.
                    when (navArgs.optionType) {
                        "OPTIONS_TYPE_EDIT_SELF_HOUSE" -> {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                viewModel.updateUserHeight(user.id, itemTag.id)
                            }
                        }

                        "OPTIONS_TYPE_EDIT_SELF_RELIGION" -> {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                viewModel.updateUserMarriage(user.id, itemTag.id)
                            }
                        }

                        "OPTIONS_TYPE_EDIT_SELF_BODY_TYPE" -> {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                viewModel.updateUserInfo(user.id, itemTag.id)
                            }
                        }

                        "OPTIONS_TYPE_EDIT_SELF_CAR" -> {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                viewModel.updateUserTag(user.id, itemTag.id)
                            }
                        }

                        "OPTIONS_TYPE_EDIT_SELF_MARRIAGE" -> {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                viewModel.updateUserJob(user.id, itemTag.id)
                            }
                        }

                        "OPTIONS_TYPE_EDIT_SELF_RELATIONSHIP" -> {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                viewModel.updateUserEducation(user.id, itemTag.id)
                            }
                        }

                        "OPTIONS_TYPE_SELF_INCOME" -> {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                viewModel.updateUserCity(user.id, itemTag.id)
                            }
                        }

                        "OPTIONS_TYPE_SPOUSE_DIPLOMA" -> {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                viewModel.updateUserLock(itemTag.id)
                            }
                        }

                        "OPTIONS_TYPE_EDIT_SELF_MARRIAGE_WILL" -> {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                viewModel.updateUserIncome(user.id, itemTag.id)
                            }
                        }

                        "OPTIONS_TYPE_SELF_DIPLOMA" -> {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                viewModel.updateUserAge(user.id, itemTag.id)
                            }
                        }

                        else -> {
                            // Unknown types leave the dialog open and skip logging and the
                            // fragment result.
                            return@launchWhenResumed
                        }
                    }
                    // Tag id 0 comes from the delete path, so a removal is not logged as a
                    // finished edit. titleKey is a lazy val, so the null check holds for the !!.
                    if (titleKey != null && itemTag.id != 0) {
                        EditEventLogger.logEditFinish(titleKey!!, navArgs.viewFrom)
                    }
                    // Dismisses only after the update returns. Allowing state loss lets it proceed
                    // even after the fragment's state has been saved.
                    dismissAllowingStateLoss()
                    if (navArgs.isAuto) {
                        // Posts an empty bundle under this key for any fragment-result listener
                        // registered for it.
                        setFragmentResult("SHOW_AUTO_EDIT_DIALOG", bundleOf())
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    init {
        // Runs at construction, so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.App_LocalDialogTheme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleKey?.let {
            // Logs that the editor was opened, with true and the isAuto flag, each time onCreate
            // runs.
            EditEventLogger.logEditInfo(it, navArgs.viewFrom, true, navArgs.isAuto)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = RequireOptionsBinding.inflate(inflater, container, false)
        // A local non-null copy avoids repeating !! below. refreshData receives this instance
        // rather than reading the field later.
        val binding = this.binding!!
        binding.listView.adapter = adapter
        binding.closeButton.setOnClickListener { onCloseClick() }
        refreshData(binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    private fun refreshData(binding: RequireOptionsBinding) {
        // The view model is queried inside a coroutine. If no user is returned, the list and title
        // are left unfilled.
        lifecycleScope.launchWhenCreated {
            val user = viewModel.getUserInfo() ?: return@launchWhenCreated
            // An unknown type falls back to spouse-diploma options, whereas the selection handler
            // does nothing for unknown types.
            val options = when (navArgs.optionType) {
                "OPTIONS_TYPE_EDIT_SELF_HOUSE" -> {
                    RequireTagOptions.FACTORY.createHouseOptions(user.house)
                }

                "OPTIONS_TYPE_EDIT_SELF_RELIGION" -> {
                    RequireTagOptions.FACTORY.createReligionOptions(user.religion)
                }

                "OPTIONS_TYPE_EDIT_SELF_BODY_TYPE" -> {
                    // The gender code is reduced to a boolean (gender == 1) for this factory call.
                    RequireTagOptions.FACTORY.createBodyTypeOptions(user.bodyType, user.gender == 1)
                }

                "OPTIONS_TYPE_EDIT_SELF_CAR" -> {
                    RequireTagOptions.FACTORY.createCarOptions(user.car)
                }

                "OPTIONS_TYPE_EDIT_SELF_MARRIAGE" -> {
                    RequireTagOptions.FACTORY.createMarriageOptions(user.marriage)
                }

                "OPTIONS_TYPE_EDIT_SELF_RELATIONSHIP" -> {
                    RequireTagOptions.FACTORY.createRelationshipOptions(user.identity)
                }

                "OPTIONS_TYPE_SELF_INCOME" -> {
                    RequireTagOptions.FACTORY.createIncomeOptions(user.income)
                }

                "OPTIONS_TYPE_SPOUSE_DIPLOMA" -> {
                    RequireTagOptions.FACTORY.createSpouseDiplomaOptions(
                        user.gender,
                        user.diplomaLowerLimit
                    )
                }

                "OPTIONS_TYPE_EDIT_SELF_MARRIAGE_WILL" -> {
                    RequireTagOptions.FACTORY.createMarriageWillOptions(user.marriageWill)
                }

                "OPTIONS_TYPE_SELF_DIPLOMA" -> {
                    RequireTagOptions.FACTORY.createDiplomaOptions(user.diploma)
                }

                else -> RequireTagOptions.FACTORY.createSpouseDiplomaOptions(
                    user.gender,
                    user.diplomaLowerLimit
                )
            }
            adapter.bindOptions(options)
            (binding.listView.layoutManager as? GridLayoutManager)?.spanCount =
                if (options.showStyle == 1) 2 else 1
            binding.titleText.text = options.title
            binding.tvSubTitle.text = options.subTitle
            // Hides the subtitle row entirely when the text is empty.
            binding.tvSubTitle.visibility =
                if (options.subTitle.isNotEmpty()) View.VISIBLE else View.GONE
            if (RequireTagOptions.FACTORY.isEditOptionType(navArgs.optionType)) {
                // The delete action only appears when some selected key is positive. For example,
                // keys [0, 3] show it, while [0] or an empty array hides it.
                val hasValue = options.selectArray.any { it.key > 0 }
                binding.tvDelete.visibility =
                    if (hasValue) View.VISIBLE else View.GONE
                binding.tvDelete.setOnClickListener { onDeleteClick() }
            }
        }
    }

    private fun onDeleteClick() {
        // The three lambdas are used in order. The first styles the confirm layout, the second
        // logs removal as true and clears the value, and the third logs removal as false.
        ConfirmDialogFragment().showWithActions(childFragmentManager, {
            it.binding?.let { dialogBinding -> dialogBinding.bindDeleteProfileDialog() }
        }, {
            // Scoped to the view lifecycle, so the work is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // onTagSelected only launches its own coroutine and returns, so this catch sees
                // only synchronous failures such as logging. Update errors are reported inside the
                // listener.
                try {
                    titleKey?.let {
                        EditEventLogger.logRemoveInfo(it, true)
                    }
                    // Selecting the empty tag clears the stored value
                    itemListener.onTagSelected(TagItem(0, ""))
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }, {
            titleKey?.let { EditEventLogger.logRemoveInfo(it, false) }
        })
    }
}
