/*
 * Runs one step of an appeal flow that has two modes chosen by the isPreStep argument. In the pre
 * step it sets the identity type, either fixed from the arguments or picked with the radio group.
 * The confirm button then navigates with isPreStep = false and passes that type on. In the later
 * mode it shows three photo slots driven by viewModel.photoFlow, and photoUploader feeds uploads
 * back through the view model. Confirm either shakes a tip while any slot lacks a url, or submits
 * through uploadChooseInfo and navigates to the forbidden page. The view binding, tip runnable and
 * animator all live only until onDestroyView releases them.
 */
package com.dordenix.garvelor.ui.profile.auth

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.firstOrNull
import com.dordenix.garvelor.R
import app.appeal.AppealUnForbidStep3FragmentArgs
import app.appeal.AppealUnForbidStep3FragmentBase
import app.binding.RadioFormBinding
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.bindQuitNearCompleteDialog
import app.ext.glideWith
import app.ext.navigateToForbidden
import app.ext.navigateWithForwardAnim
import app.ui.ViewHelper
import app.ui.ext.roundedCorners
import app.ui.ext.showLoading
import app.error.ErrorReporter
import util.dp
import ui.profile.FragmentChildPhotoUploader

class AppealUnForbidStep3Fragment : AppealUnForbidStep3FragmentBase() {
    private val args : AppealUnForbidStep3FragmentArgs by navArgs()
    /**
     * Hides the tip label again; it uses a safe call, so running it after the binding is cleared
     * does nothing.
     */
    private val hideTipRunnable: Runnable
    private val viewModel: AppealUnForbidStep3ViewModel by viewModels()
    private var binding: RadioFormBinding? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Created with the fragment rather than the view. Each picked file is uploaded under a loading
     * dialog, and a null title is sent as an empty string.
     */
    private val photoUploader = FragmentChildPhotoUploader(this) { file, _, _, title ->
        val dialog = ActionDialogFragment()
        dialog.showLoading(childFragmentManager) {
            viewModel.upLoaderImage(file, title ?: "")
        }
    }

    init {
        hideTipRunnable = Runnable {
            binding?.secondLabel?.isInvisible = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RadioFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Cancels the pending hide and the shake before the binding and animator are dropped, so
     * neither touches a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.secondLabel?.clearAnimation()
        binding?.secondLabel?.removeCallbacks(hideTipRunnable)
        binding = null
        animatorSet?.cancel()
        animatorSet = null
    }

    @SuppressLint("Recycle")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.also { binding ->
            binding.subLayout.titleText.text = "申诉流程"
            with(ViewHelper) {
                binding.subLayout.closeButton.setDebouncedClickListener {
                    showQuitDialog()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                showQuitDialog()
            }
            // The type is fixed only when both hold: e.g. isLimitSelect true with authType 2 hides
            // the chooser and uses 2, while isLimitSelect true with authType 3 shows the chooser.
            val needAuthRecord = args.isLimitSelect && args.authType in arrayOf(1, 2)
            binding.firstLabel.isVisible = !needAuthRecord
            binding.radioGroup.isVisible = !needAuthRecord
            if (needAuthRecord) {
                viewModel.setIdentityType(args.authType)
            } else {
                // The listener is attached before check() is called, so the programmatic check
                // goes through the same listener and keeps the view model and the radio selection
                // in step.
                viewModel.setIdentityType(1)
                binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    if (checkedId == R.id.rbAuthType1) {
                        viewModel.setIdentityType(1)
                    } else {
                        viewModel.setIdentityType(2)
                    }
                }
                binding.radioGroup.check(
                    if (viewModel.identityType.value == 1) {
                        R.id.rbAuthType1
                    } else {
                        R.id.rbAuthType2
                    }
                )
            }
            with(ViewHelper) {
                binding.confirmButton.setDebouncedClickListener {
                    // The pre step only moves forward and carries the chosen identity type.
                    // Uploading and submitting happen in the non-pre step.
                    if (args.isPreStep) {
                        findNavController().navigateWithForwardAnim(
                            AppealUnForbidDirections.actionToStep3(
                                isPreStep = false,
                                isLimitSelect = args.isLimitSelect,
                                authType = viewModel.identityType.value
                            )
                        )
                    } else {
                        // Reads a single snapshot of the photo list instead of collecting, so the
                        // decision uses whatever the flow emits first.
                        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                            // The first photo slot that has no uploaded picture yet, if any
                            val missingPhoto = viewModel.photoFlow.firstOrNull()
                                ?.firstOrNull { it.url.isNullOrEmpty() }
                            if (missingPhoto == null) {
                                uploadChooseInfo()
                            } else {
                                val tvTip = binding.secondLabel
                                tvTip.isVisible = true
                                // Removing the pending hide before posting restarts the 5000 ms
                                // timer, so repeated taps keep the tip visible for 5 s after the
                                // last one.
                                tvTip.removeCallbacks(hideTipRunnable)
                                tvTip.postDelayed(hideTipRunnable, 5 * 1000L)

                                // The shake set is built once and reused on later taps. It is
                                // cancelled and cleared only in onDestroyView.
                                if (animatorSet == null) {
                                    val tx = dp(30)
                                    val animatorList = mutableListOf<Animator>()
                                    // (index and 1) - 1 gives -1 for even indices and 0 for odd
                                    // ones. The ten steps alternate between -30dp and 0 on
                                    // translationX, ending back at 0.
                                    repeat(10) { index ->
                                        val animator =
                                            ObjectAnimator.ofFloat(
                                                tvTip,
                                                View.TRANSLATION_X,
                                                tx.toFloat() * ((index and 1) - 1)
                                            )
                                        animatorList.add(animator)
                                    }
                                    // setDuration on the set applies 50 ms to each child, so the
                                    // sequential shake lasts about 500 ms.
                                    animatorSet =
                                        AnimatorSet().setDuration(50L).apply {
                                            interpolator = FastOutSlowInInterpolator()
                                            playSequentially(animatorList)
                                        }
                                }
                                animatorSet?.apply {
                                    start()
                                }
                            }
                        }
                    }
                }
            }
            // Slots are hidden in the pre step. A tap looks up the slot at the same index, and its
            // uploadId becomes an empty string when the list has no entry there.
            arrayOf(
                binding.itemOne,
                binding.itemTwo,
                binding.itemThree
            ).forEachIndexed { index, itemBinding ->
                itemBinding.root.isVisible = !args.isPreStep
                with(ViewHelper) {
                    itemBinding.iconImage.setDebouncedClickListener {
                        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                            val item = viewModel.photoFlow.firstOrNull()?.getOrNull(index)
                            photoUploader.selectForbidPhoto(item?.uploadId.orEmpty())
                        }
                    }
                }
            }
            // Rebinds the labels and images on every emission. List entries past the third have no
            // view and are skipped by getOrNull.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.photoFlow.collect { list ->
                    list.forEachIndexed { index, choosePhoto ->
                        arrayOf(
                            binding.itemOne,
                            binding.itemTwo,
                            binding.itemThree
                        ).getOrNull(index)?.also { item ->
                            item.labelText.text = choosePhoto.title
                            glideWith().load(choosePhoto.url).roundedCorners(dp(8)).into(item.iconImage)
                        }
                    }
                }
            }
        }
    }

    /**
     * The first lambda fills in the dialog's content, and the second navigates up one destination.
     */
    private fun showQuitDialog() {
        ConfirmDialogFragment().showWithActions(childFragmentManager, {
            it.binding?.bindQuitNearCompleteDialog()
        }, {
            findNavController().navigateUp()
        })
    }

    /**
     * Both the analytics label and the submission depend on the current identity type: 1 selects
     * the first wording and any other value selects the second.
     */
    fun uploadChooseInfo() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                SensorsAnalytics.trackWithPairs(
                    "verifyTypeSelect",
                    "verifyType" to if (viewModel.identityType.value == 1) {
                        "方式一：孩子身份证+生活照+毕业证"
                    } else {
                        "方式二：孩子生活照+您的身份证+您和孩子合照"
                    }
                )
                val actionDialog = ActionDialogFragment()
                // verifyFinish is tracked only after uploadBlockPhotoInfo returns without
                // throwing.
                actionDialog.showLoading(childFragmentManager) {
                    viewModel.uploadBlockPhotoInfo()
                    SensorsAnalytics.track("verifyFinish")
                }
            } catch (e: Exception) {
                // A failed submission is reported and ends the coroutine, so navigation happens
                // only after a successful upload.
                ErrorReporter.report(e)
                return@launchWhenCreated
            }
            // Navigation has its own try, so a navigation failure is reported separately from an
            // upload failure.
            try {
                // trimMargin strips everything up to and including the leading '|', leaving the
                // HTML message without the source indentation.
                findNavController().navigateToForbidden(
                    ForbidType(
                        500294, """
                    |<div style="font-size:18px;font-weight: bold;color: #333333 "><br>申诉信息提交成功，工作人员将会在<span style="color: #FF7A00">1-3个工作日</span>内进行核，审核通过后您可正常使用平台。<br><br></div>
                """.trimMargin(), true
                    ), true
                )
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }
}
