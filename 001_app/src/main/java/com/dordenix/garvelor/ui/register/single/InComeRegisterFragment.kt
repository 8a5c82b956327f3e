/*
 * Handles the income step of a registration flow. The user's pick is sent through the view model,
 * and then the path depends on login state. If the user is logged in, generateCard submits the
 * registration under a loading dialog and finishRegister picks the next screen. If not, the
 * fragment opens a login host, posts a fragment result and pops back to the start destination. The
 * header and the back button both go through one navigation back action.
 */
package com.dordenix.garvelor.ui.register.single

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.ui.MainActivity
import com.dordenix.garvelor.ui.register.RegisterStepControllerFragment
import com.dordenix.soda.net.ServerException
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.getLoginHost
import kotlinx.coroutines.launch
import app.ui.ext.showLoading
import navigation.navigateTo
import navigation.navigateToDestination
import app.ext.popToStartDestination
import app.ext.navigateToDestination
import com.dordenix.garvelor.R
import app.data.repository.toProfileMap
import app.register2.InComeRegisterFragmentBase
import app.register2.IncomeRegisterViewModel
import app.res.ResourceIds
import utils.SpanTextBuilder
import app.ui.register.trackRegister
class InComeRegisterFragment : InComeRegisterFragmentBase() {
    /**
     * Scoped to this fragment through viewModels(), so its state lasts as long as the fragment and
     * not the activity.
     */
    private val viewModel: IncomeRegisterViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.titleLayout?.apply {
            text3.text = SpanTextBuilder()
                .append("填写")
                .append("收入").color(-3193)
                .append("，为孩子推荐适合对象")
                .build()
            text4.text = "孩子的月收入"
            text1.text = "7/7"
            // onBackPressed goes to the activity's dispatcher, which reaches the callback added
            // below, so the header button and the system back key take the same route.
            button.setOnClickListener { requireActivity().onBackPressed() }
        }

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. While it
        // exists, it replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateTo(findNavController(), RegisterNavActions.backAction())
        }
    }

    override fun setSelected(position: Int) {
        lifecycleScope.launch {
            // The pick is submitted before the login check, so both branches see the updated
            // state.
            viewModel.submitInviteCode(position)
            if (viewModel.isLogin()) {
                trackRegister(
                    "signupIncome", viewModel.fetchLoginStatus(),
                    "nextPage" to "homepage"
                )
                generateCard()
            } else {
                trackRegister(
                    "signupIncome", viewModel.fetchLoginStatus(),
                    "nextPage" to "mobile"
                )
                // If no login host is found, showLogin is skipped, but the fragment result is
                // still set and the stack is still popped.
                val loginFragment = getLoginHost(this@InComeRegisterFragment)
                // A null registerSession is passed as an empty string.
                loginFragment?.showLogin(
                    viewModel.fetchLoginStatus().registerSession ?: "",
                    false,
                    viewModel.fetchLoginStatus().matchChildCount,
                    RegisterStepControllerFragment.stepName(),
                    viewModel.fetchLoginStatus().viewFrom
                )
                // Posts false under this key for whatever listener has registered for it.
                setFragmentResult(
                    "NOT_AUTO_SHOW_DIRECT_LOGIN",
                    bundleOf(
                        "NOT_AUTO_SHOW_DIRECT_LOGIN" to false,
                    )
                )
                findNavController().popToStartDestination()
            }
        }
    }

    /**
     * Returns the income already held in the login status, not the position passed to setSelected.
     */
    override suspend fun getSelectId(): Int {
        return viewModel.fetchLoginStatus().income
    }

    /**
     * Starts its own coroutine, so callers return at once and navigation happens afterwards.
     */
    private fun finishRegister() {
        lifecycleScope.launch {
            // The phone step opens only when the parent exists and has registerUploadPhotos true.
            // A null parent or false goes to the main screen.
            if (viewModel.getUserParent()?.registerUploadPhotos == true) {
                findNavController().navigateToDestination(
                    ResourceIds.actionIncomeRegisterFragmentToFetchPhoneFragment,
                    isBackAnim = true
                )
            } else {
                (requireActivity() as MainActivity).navController.navigateToDestination(R.id.main_destination)
            }
        }
    }

    private fun generateCard() {
        lifecycleScope.launch {
            // The loading dialog stays up while the block below runs.
            val dialog = ActionDialogFragment()
            dialog.showLoading(
                childFragmentManager
            ) {
                try {
                    val loginStatus = viewModel.fetchLoginStatus()
                    viewModel.submitRegister(
                        loginStatus.toProfileMap(),
                        loginStatus.viewFrom ?: "",
                        loginStatus.registerSession
                    )
                    finishRegister()
                } catch (e: Exception) {
                    // A 500104 server error still finishes the registration
                    if (e is ServerException && e.code == 500104) {
                        finishRegister()
                    } else {
                        // Other failures are only reported, so no navigation happens and the user
                        // stays on this step.
                        ErrorReporter.report(e)
                    }
                }
            }
        }
    }
}
