/*
 * Shows a frameless dialog about a child's real-name status, in one of two modes picked by the
 * isPromiseType navigation argument: the real-name promise or real-name authentication. The view
 * model is built through an injected assisted factory with the childId argument and supplies a UI
 * snapshot. onViewCreated reads that snapshot once and fills the texts, colors and confirm action
 * from it. Analytics clicks are tagged with the from argument.
 */
package com.dordenix.garvelor.ui.profile.promise

import app.data.repository.SensorsAnalytics
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.promise.RealNamePromiseIntroduceDialogFragmentArgs as RealNamePromiseIntroduceDialogArgs
import app.promise.RealNamePromiseIntroduceDialogFragmentBase
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RealNamePromiseIntroduceBinding as CardBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.ext.navigateWithForwardAnim
import app.res.ColorResources
import res.DrawableResources
import res.StyleResources
import app.ui.ViewHelper.setDebouncedClickListener
import util.getColorCompat as getColor
import com.dordenix.garvelor.ui.profile.promise.PromiseNavDirections as RealNamePromiseIntroduceDirections

@AndroidEntryPoint
class RealNamePromiseIntroduceDialogFragment : RealNamePromiseIntroduceDialogFragmentBase() {

    init {
        setStyle(STYLE_NO_FRAME, StyleResources.realNamePromiseIntroduceDialog)
    }

    private val navArgs by navArgs<RealNamePromiseIntroduceDialogArgs>()
    /**
     * This lambda runs on first access, after Hilt has injected viewModelFactory, and passes the
     * child id from the navigation arguments.
     */
    private val viewModel by viewModels<RealNamePromiseIntroduceViewModel> {
        RealNamePromiseIntroduceViewModel.createFactory(
            viewModelFactory,
            navArgs.childId
        )
    }

    @Inject
    lateinit var viewModelFactory: RealNamePromiseIntroduceViewModel.AssistedFactory

    private fun reportClick(clickResult: String) {
        SensorsAnalytics.trackWithPairs(
            "realNamePopup",
            "clickResult" to clickResult,
            "viewFromString" to navArgs.from
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only authentication mode tracks back or outside-touch cancels; the close button still
        // reports cancel in both modes.
        if (!navArgs.isPromiseType) {
            reportClick("cancel")
        }
        super.onCancel(dialog)
    }


    private var binding: CardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CardBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference drops the destroyed view hierarchy; the next onCreateView stores
        // a new binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.btnClose.setDebouncedClickListener {
            reportClick("cancel")
            dismissAllowingStateLoss()
        }

        // The coroutine is tied to the view lifecycle, so it is cancelled with the view that the
        // captured binding belongs to.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the first value is used; a null result, including a flow that completes without
            // emitting, closes the dialog.
            val uiInfo = viewModel.uiInfo.firstOrNull()
            if (null == uiInfo) {
                dismissAllowingStateLoss()
                return@launch
            }
            val isPromiseType = navArgs.isPromiseType
            // For example, promise mode with realNameCommitted false gives allowEnter false and
            // the not-yet wording, while authentication mode looks only at authenticated.
            val allowEnter =
                if (isPromiseType) uiInfo.realNameCommitted else uiInfo.authenticated
            val selfChild = uiInfo.selfChild
            if (isPromiseType) {
                // The status line joins two choices: the addressee, picked by selfChild, and the
                // done or not-yet phrase, picked by allowEnter.
                binding.text2.text = "${if (selfChild) "您" else "对方"}${if (allowEnter) "已" else "暂未"}承诺信息真实"
                binding.text1.text = "承诺书对外可见,\n提升资料可信度"
                // Unlike the authentication branch, confirming here sends no analytics click.
                binding.btnConfirm.setDebouncedClickListener {
                    // Only an uncommitted promise of another child opens that child's own page
                    val childId = if (allowEnter || selfChild) navArgs.childId else uiInfo.childId
                    findNavController().navigateWithForwardAnim(
                        RealNamePromiseIntroduceDirections.actionPromise(childId, navArgs.from)
                    )
                }
            } else {
                binding.text2.text = "${if (selfChild) "您" else "对方"}${if (allowEnter) "已" else "暂未"}实名认证"
                binding.text1.text = "实名后立即提升卡片曝光度，\n且额外享受三项权益"
                binding.image2.setImageResource(DrawableResources.realNameAuthIcon)
                // When authenticated, both text lines and the close icon share one color;
                // otherwise only the icon image is tinted.
                if (allowEnter) {
                    val textColor = getColor(ColorResources.realNameAuthenticated)
                    binding.text2.setTextColor(textColor)
                    binding.text1.setTextColor(textColor)
                    binding.btnClose.imageTintList = ColorStateList.valueOf(textColor)
                } else {
                    val imageColor = getColor(ColorResources.realNameUnauthenticated)
                    binding.image2.imageTintList = ColorStateList.valueOf(imageColor)
                }
                binding.btnConfirm.setDebouncedClickListener {
                    reportClick("auth")
                    // Only the source is passed on, and the call is the same whether or not the
                    // child is already authenticated.
                    findNavController().navigateWithForwardAnim(
                        RealNamePromiseIntroduceDirections.actionRealName(navArgs.from)
                    )
                }

            }

        }


    }
}
