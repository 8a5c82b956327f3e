/*
 * Shows the step-two card list of the appeal flow and moves to step three once a card is chosen.
 * The fragment collects the view model's uiState and shows one of three panels, handing the card
 * list to CardListAdapter. Each CardViewHolder reports taps back through CardSelectListener, which
 * loads the user for that card under a loading dialog and then navigates. The toolbar back icon
 * and the system back both open the same confirm dialog, and the retry button asks the view model
 * to request the child list again.
 */
package com.dordenix.garvelor.ui.profile.auth

import app.data.repository.SensorsAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.appeal.AppealUnForbidStep2FragmentArgs
import app.appeal.AppealUnForbidStep2FragmentBase
import app.home.banner.UserCardViewHolder
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep2ViewModel.BlockChild
import app.binding.FrameButtonBinding2 as FrameButtonBinding
import databinding.RecyclerPanelBinding
import app.dialog.ActionDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.bindQuitVerificationDialog
import app.ext.glideWith
import app.ext.navigateWithForwardAnim
import kotlinx.coroutines.flow.collectLatest
import app.ui.ext.showLoading
import app.ui.ViewHelper
import app.error.ErrorReporter

class AppealUnForbidStep2Fragment : AppealUnForbidStep2FragmentBase() {

    private val navArgs: AppealUnForbidStep2FragmentArgs by navArgs()
    private val viewModel by viewModels<AppealUnForbidStep2ViewModel>()

    /**
     * Set only between onCreateView and onDestroyView and null otherwise, so code running outside
     * that window must check it.
     */
    private var binding: RecyclerPanelBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerPanelBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // object stays alive, for example in the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SensorsAnalytics.track("cardSelectPage")
        val adapter = CardListAdapter(glideWith(), object : CardListAdapter.CardSelectListener {
            override fun onSelect(child: AppealUnForbidStep2ViewModel.BlockChild) {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    // The load, the tracking event and the navigation run in this order inside the
                    // loading block, so navigation happens only after loadUserById returns. An
                    // exception thrown out of showLoading is reported here and no navigation takes
                    // place.
                    try {
                        val loading = ActionDialogFragment()
                        loading.showLoading(childFragmentManager) {
                            viewModel.loadUserById(child.response.index)
                            SensorsAnalytics.track("selectCard")
                            // The second argument comes from identityType: identityType 0 gives
                            // false, and any other value, such as 2, gives true. identityType
                            // itself is passed as the third argument.
                            findNavController().navigateWithForwardAnim(
                                AuthNavDirections.actionToStep3(
                                    false,
                                    navArgs.identityType != 0,
                                    navArgs.identityType
                                )
                            )
                        }
                    } catch (ex: Exception) {
                        ErrorReporter.report(ex)
                    }
                }

            }

        })
        // If the view is already gone, this returns early and the adapter built above is
        // discarded.
        val binding = this.binding ?: return

        binding.includedItem.titleText.text = "申诉流程"
        with(ViewHelper) {
            binding.includedItem.ivBack.setDebouncedClickListener {
                showExitDialog()
            }
        }
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. While it is
        // registered, the system back opens the exit dialog instead of leaving directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            showExitDialog()
        }
        binding.recyclerView.adapter = adapter
        with(ViewHelper) {
            binding.btRetry.setDebouncedClickListener {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    viewModel.requestChildList()
                }
            }
        }

        // Collection runs in the view lifecycle scope and stops when the view is destroyed, so the
        // captured local binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.uiState.collectLatest {
                // At most one panel is visible for each state, and a state that is none of the
                // three hides all of them. The list is replaced only on DataUI, so other states
                // leave the earlier items in the adapter.
                binding.loadingUi.isVisible = it is AuthUiState.CompletedUiState
                binding.errorUi.isVisible = it is AuthUiState.ErrorUI
                binding.dataUi.isVisible = it is AuthUiState.DataUI
                if (it is AuthUiState.DataUI) {
                    adapter.submitList(it.childList)

                }
            }
        }
    }

    /**
     * This is passed as the first action of the exit dialog. It only calls
     * bindQuitVerificationDialog on the dialog's binding and does nothing when that binding is
     * null.
     */
    private object DialogDismisser: (ConfirmDialogFragment) -> Unit {
        override fun invoke(dialog: ConfirmDialogFragment) {
            dialog.binding?.bindQuitVerificationDialog()
        }
    }


    private fun showExitDialog(){
        // The second lambda navigates up and leaves this step.
        ConfirmDialogFragment().showWithActions(childFragmentManager, DialogDismisser, {
            findNavController().navigateUp()
        })
    }

    class CardListAdapter(val requestManager: RequestManager, val listener: CardSelectListener) : ListAdapter<BlockChild, CardListAdapter.CardViewHolder>(diffCallback)  {
        companion object {
            /**
             * Items are matched by childId, so a card whose other fields change is updated in
             * place rather than removed and re-added. Contents are compared with ==.
             */
            private val diffCallback = object : DiffUtil.ItemCallback<BlockChild>() {
                override fun areContentsTheSame(
                    oldItem: BlockChild,
                    newItem: BlockChild,
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: BlockChild,
                    newItem: BlockChild,
                ): Boolean {
                    return oldItem.response.child.childId == newItem.response.child.childId
                }
            }
        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            getItem(position)?.let(holder::bind)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            return CardViewHolder(parent, requestManager, listener)
        }


        class CardViewHolder(parent: ViewGroup, private val requestManager: RequestManager, private val listener: CardSelectListener, private val binding: FrameButtonBinding = FrameButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {
            /**
             * This holds the last bound item. The click listener is set once in init and reads
             * this field, so a recycled holder reports the item it currently shows, and a tap
             * before any bind does nothing.
             */
            private var card: BlockChild? = null
            private val cardPresenter = UserCardViewHolder(binding.includedBinding, null)

            init {
                with(ViewHelper) {
                    binding.actionButton.setDebouncedClickListener {
                        card?.let { listener.onSelect(it) }
                    }
                }
            }

            fun bind(cardUI: BlockChild) {
                this.card = cardUI
                // isSelfVip is carried on each item and is forwarded to the card presenter
                // together with the child.
                cardPresenter.bind(requestManager, cardUI.response.child, cardUI.isSelfVip)
            }
        }

        /**
         * The fragment implements this interface, and the view holder calls onSelect from its
         * action button's click listener.
         */
        interface CardSelectListener {
            fun onSelect(child: BlockChild)
        }
    }
}
