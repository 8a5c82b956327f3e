/*
 * Shows a dialog about another user's profile to a viewer who is not logged in or not yet active,
 * and steers them toward registering. Inside a coroutine it loads the profile for navArgs.userId,
 * the viewer's status and login info, then picks one analytics event name that every button
 * reuses. The register button either hands control back to a listener through a fragment result or
 * leaves the dialog and navigates to registration. The close button and cancelling both log a
 * declined choice.
 */
package com.dordenix.garvelor.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseDialogFragment
import base.UnLoginContactArgs
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.user.UserStatus
import databinding.UnLoginContactDialogBinding
import app.res.NavActions as ContactDirections
import app.ext.makeCircle as setupAvatar
import app.ext.navigateSafely as navigateSafe
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import support.isBindMobile
import app.net.DataUtils as StringSanitizer

class UnLoginContactDialogFragment : BaseDialogFragment() {

    /**
     * Set at construction so the no-frame style and theme are in place before the dialog window is
     * built.
     */
    init {
        setStyle(STYLE_NO_FRAME, R.style.Theme_Feed)
    }

    private val viewModel: UnLoginContactViewModel by viewModels()
    private val navArgs: UnLoginContactArgs by navArgs()
    /**
     * Holds a value only between onCreateView and onDestroyView, so code outside that span must
     * null-check it.
     */
    private var binding: UnLoginContactDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UnLoginContactDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Removes the cancel listener installed in onViewCreated so it cannot fire for a view that
        // is being destroyed.
        dialog?.setOnCancelListener(null)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The block waits until the fragment is at least STARTED, so the suspending loads and view
        // updates happen only while the fragment is visible.
        lifecycleScope.launchWhenStarted {
            val userInfo = viewModel.loadUserInfo(navArgs.userId)
            val userStatus = viewModel.loadUserStatus()
            val isBindMobile = viewModel
                .loadLoginInfo()
                .isBindMobile()
            // Worked cases: NO_LOGIN with a bound mobile gives "viewBindAlert", NO_LOGIN without
            // one gives "viewLoginAlert", and any other status gives "viewActiveGuideAlert".
            val viewString = if (userStatus == UserStatus.NO_LOGIN) {
                if (isBindMobile) "viewBindAlert" else "viewLoginAlert"
            } else {
                "viewActiveGuideAlert"
            }
            // Loaded a second time; the register handler checks this copy, not the isBindMobile
            // value above.
            val loginInfo = viewModel.loadLoginInfo()

            // With no profile the dialog pops itself before any views or listeners are set up.
            if (userInfo == null) {
                findNavController().navigateUp()
                return@launchWhenStarted
            }

            with(binding) {
                Glide.with(this@UnLoginContactDialogFragment)
                    .load(userInfo.avatar)
                    .into(binding.ivAvatar)
                ivAvatar.setupAvatar()
                // Fetches the profile again; if that result or its mobile is null, "****" is
                // shown.
                tvMobile.text = viewModel.loadUserInfo(navArgs.userId)?.mobile ?: "****"
                tvNickname.text = StringSanitizer.parentLabel(userInfo.nickname)
                // Example: gender 2, year 1995, height 170 and city Hangzhou give
                // "女儿1995年/身高170cm/现居Hangzhou". Any gender other than 1 shows 女儿.
                val trunkStr = "${if (userInfo.gender == 1) "儿子" else "女儿"}" +
                        "${userInfo.yearOfBirth}年/身高${userInfo.height}cm/" +
                        "现居${userInfo.presentCityName}"
                tvInfo.text = trunkStr

                btnRegister.setOnClickListener { view ->
                    AnalyticsTracker.track(
                        viewString,
                        mapOf(
                            "choice" to true,
                            "viewFromString" to navArgs.viewFrom
                        )
                    )
                    // For a logged-out viewer with a bound mobile, viewFrom goes back under this
                    // result key and the dialog dismisses without navigating itself.
                    if (userStatus == UserStatus.NO_LOGIN && loginInfo.isBindMobile()) {
                        val args = Bundle().apply {
                            putString("viewFrom", navArgs.viewFrom)
                        }
                        setFragmentResult("ACTION_TO_REGISTER_MOBILE_KEY", args)
                        dismiss()
                        return@setOnClickListener
                    }
                    // Pops the dialog first, then navigates to registration from the screen
                    // underneath, passing viewFrom along.
                    findNavController().run {
                        navigateUp()
                        navigateSafe(
                            ContactDirections.toRegister(
                                navArgs.viewFrom
                            )
                        )
                    }
                }

                ibClose.setOnClickListener { view ->
                    AnalyticsTracker.track(
                        viewString,
                        mapOf(
                            "choice" to false,
                            "viewFromString" to navArgs.viewFrom,
                        )
                    )
                    findNavController().navigateUp()
                }
                // A back press or outside tap only logs choice false; the dialog framework closes
                // the dialog.
                dialog?.setOnCancelListener {
                    AnalyticsTracker.track(
                        viewString,
                        mapOf(
                            "choice" to false,
                            "viewFromString" to navArgs.viewFrom,
                        )
                    )
                }
            }
        }

    }
}
