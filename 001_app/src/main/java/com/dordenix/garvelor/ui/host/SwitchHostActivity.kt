/*
 * Shows a radio group of environments and switches the app to the one the user picks. The checked
 * button follows the environment name emitted by the view model's hostFlow. One second after
 * creation, a listener is attached. When the user changes the selection, the listener stores the
 * new name and logs out if the base URL differs. It then starts the splash screen and kills the
 * process.
 */
package com.dordenix.garvelor.ui.host

import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.RadioFilterBinding
import app.db.migration.HostData
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.host.SwitchHostViewModel
import com.dordenix.garvelor.ui.SplashActivity
import com.sensorsdata.analytics.android.autotrack.aop.AppAopHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SwitchHostActivity: Hilt_SwitchHostActivity() {

    private val viewModelLazy = viewModels<SwitchHostViewModel>()
    /**
     * The binding is inflated on first access, which happens at setContentView in onCreate.
     */
    private val bindingLazy = lazy { RadioFilterBinding.inflate(layoutInflater) }

    val binding: RadioFilterBinding
        get() = bindingLazy.value

    val viewModel: SwitchHostViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            lifecycleScope.launch {
                viewModel.hostFlow
                    .distinctUntilChanged()
                    .collectLatest { env ->
                        val checkedId = findRadioId(env)
                        // Checking only on a real difference avoids re-checking the button that is
                        // already selected.
                        if (checkedId != optionGroup.checkedRadioButtonId) {
                            optionGroup.check(findRadioId(env))
                        }
                    }
            }
            lifecycleScope.launch {
                // Any check made before the listener is attached, such as applying the first flow
                // value, cannot trigger a switch.
                delay(1000)
                optionGroup.setOnCheckedChangeListener { group, checkedId ->
                    lifecycleScope.launch {
                        ActionDialogFragment().showLoading(supportFragmentManager) {
                            // The current name is read before selectHost replaces it, so the
                            // comparison uses the old environment.
                            val curEnv = viewModel.hostFlow.first()
                            val curHost = HostData.fromEnv(curEnv)
                            val targetHost = HostData.fromEnv(findEnvironmentName(checkedId))
                            // Only baseUrl decides the logout, so two names with the same baseUrl
                            // keep the session.
                            val hostChanged = curHost.baseUrl != targetHost.baseUrl
                            viewModel.selectHost(findEnvironmentName(checkedId))
                            if (hostChanged) {
                                //环境改变，需要退出登录
                                viewModel.logout()
                            }
                            // 前往启动页
                            startActivity(Intent(this@SwitchHostActivity, SplashActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                            // 关闭进程
                            val pid = Process.myPid()
                            AppAopHelper.onAppExit()
                            // Killing the process after starting the splash screen makes the app
                            // restart with fresh state under the new host.
                            Process.killProcess(pid)
                        }
                    }
                    // This runs at once, while the launched block above runs asynchronously.
                    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
                }
            }
        }
    }

    /**
     * A null or unknown name falls back to radioOption1; for example "test" maps to radioOption6.
     */
    fun RadioFilterBinding.findRadioId(env: String?) =
        when (env) {
            "dev" -> radioOption2.id
            "dev1" -> radioOption3.id
            "test" -> radioOption6.id
            "test1" -> radioOption7.id
            "release" -> radioOption5.id
            "preview" -> radioOption4.id
            else -> radioOption1.id
        }

    /**
     * This is the inverse of findRadioId, and radioOption1 or any other id maps to "默认".
     */
    fun RadioFilterBinding.findEnvironmentName(radioId: Int) = when (radioId) {
        radioOption2.id -> "dev"
        radioOption3.id -> "dev1"
        radioOption6.id -> "test"
        radioOption7.id -> "test1"
        radioOption4.id -> "preview"
        radioOption5.id -> "release"
        else -> "默认"
    }

}
