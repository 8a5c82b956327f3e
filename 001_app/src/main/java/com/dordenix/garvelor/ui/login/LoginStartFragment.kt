/*
 * Shows a start page that, about 100 ms after its view is created, hides itself and then either
 * navigates to the one-key login flow or re-arms that flag for the next time. The flag lives in
 * the view model, so it outlives view recreation while the binding does not. A fragment result
 * under "NOT_AUTO_SHOW_DIRECT_LOGIN" can overwrite the flag. A result delivered before the delayed
 * coroutine reads it decides whether navigation happens.
 */
package com.dordenix.garvelor.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ImageLayoutBinding
import app.data.repository.SensorsAnalytics as EventTracker
import app.ui.navigateFrom
import app.ui.ext.setLightNavigationBar
import logging.Logger2
import kotlinx.coroutines.delay
import login.LoginStartFragmentBase
import login.LoginStartViewModel
import java.util.UUID

class LoginStartFragment : LoginStartFragmentBase() {
    companion object

    var binding: ImageLayoutBinding? = null
        private set

    /**
     * Generated once per fragment instance and never saved in state, so a recreated fragment
     * passes a different value to navigateFrom.
     */
    private val uuid: String = UUID.randomUUID().toString()

    private val viewModel: LoginStartViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.track("enterStartPage")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ImageLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delayed coroutine reads binding through safe calls, so it copes with this null.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener("NOT_AUTO_SHOW_DIRECT_LOGIN") { requestKey, bundle ->
            if (bundle.containsKey("NOT_AUTO_SHOW_DIRECT_LOGIN")) {
                viewModel.autoLogin = bundle.getBoolean("NOT_AUTO_SHOW_DIRECT_LOGIN")
            }
            val autoLogin = viewModel.autoLogin
            Logger2.d("一键登录收到回调:$requestKey-$bundle-$autoLogin")
        }
        // Bound to the view lifecycle, so it runs once per view creation and is cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            delay(100)
            Logger2.d("启动一键登录:${viewModel.autoLogin}")
            // Hide the start page, then either start the one-key login or re-enable it for next time
            binding?.root?.isVisible = false
            if (viewModel.autoLogin) {
                navigateFrom(activity, "autoLogin", uuid)
            } else {
                // Suppression lasts one launch only: after a false result, the next view creation
                // auto-starts login again.
                viewModel.autoLogin = true
            }
        }
    }
}
