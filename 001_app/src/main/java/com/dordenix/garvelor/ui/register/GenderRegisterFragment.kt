/*
 * Shows a two-image gender choice as a registration step, saves the pick and moves to the next
 * step. When the view is created, the stored gender is fetched and marks the matching image; only
 * after that are the click listeners attached. A tap redraws both images at once, then stores the
 * value, reports a tracking event and navigates forward in one coroutine. The footer back button
 * and system back both open a dialog offering to leave registration.
 */
package com.dordenix.garvelor.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.launch

import app.ui.ext.setLightNavigationBar
import app.binding.DoubleImageBinding
import app.ext.navigateWithForwardAnim
import app.ext.popToStartDestination
import app.ui.register.HiltGenderRegisterFragment
import app.ui.register.RegisterStatusViewModel
import app.ui.register.trackRegister
import com.dordenix.garvelor.R

class GenderRegisterFragment : HiltGenderRegisterFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so selectedChange does nothing once the
     * view is gone.
     */
    private var binding: DoubleImageBinding? = null

    private val viewModel by viewModels<RegisterStatusViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DoubleImageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            lifecycleScope.launch {
                // Listeners are attached only after this fetch returns, so taps before then are
                // ignored.
                selectedChange(getDefaultValue())
                // option 1 is the right image, option 2 the left one
                binding.rightImage.setOnClickListener {
                    selectedChange(1)
                    setSelectValue(1)
                }
                binding.leftImage.setOnClickListener {
                    selectedChange(2)
                    setSelectValue(2)
                }
            }
            // transparent title bar
            binding.footer.root.setBackgroundColor(0)
            binding.footer.back.setOnClickListener { showFillInfoDialog() }
        }
        // Tied to the view lifecycle, so the callback is removed with the view; until then system
        // back opens the dialog instead of leaving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            showFillInfoDialog()
        }
    }

    private fun showFillInfoDialog() {
        // The negative button pops back to the start destination; the positive button has no
        // listener and only closes the dialog.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle("填好信息马上开始相亲")
            .setMessage("填资料仅需半分钟,即可为您推荐孩子本地对象")
            .setNegativeButton("暂不登记") { _, _ ->
                findNavController().popToStartDestination()
            }
            .setPositiveButton("继续填写", null)
            .show()
    }

    private suspend fun getDefaultValue(): Int {
        return viewModel.fetchStatus().gender
    }

    private fun selectedChange(select: Int) {
        binding?.apply {
            // For example, select 1 shows female selected and male unselected; 0 or any other
            // value leaves both unselected.
            rightImage.setImageResource(if (select == 1) R.drawable.ic_female_selected else R.drawable.ic_female_unselected)
            leftImage.setImageResource(if (select == 2) R.drawable.ic_male_selected else R.drawable.ic_male_unselected)
        }
    }

    private fun setSelectValue(value: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Fetched before setStatus, then passed to trackRegister with the value: 1 maps to
            // lookforFemale, any other value to lookforMale, and a null viewFrom becomes an empty
            // string.
            val registerInfo = viewModel.fetchStatus()
            viewModel.setStatus(value)
            trackRegister(
                "signupGender",
                registerInfo,
                "intentionSelectString" to (if (value == 1) "lookforFemale" else "lookforMale"),
                "viewFromString" to (registerInfo.viewFrom ?: "")
            )
            // Runs only after the status is set and the event is tracked.
            findNavController().navigateWithForwardAnim(RegisterStepDirections.toNextStep())
        }
    }

}
