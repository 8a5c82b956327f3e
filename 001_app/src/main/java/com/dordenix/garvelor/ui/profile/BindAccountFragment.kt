/*
 * Shows whether the parent account is bound to WeChat and drives binding and unbinding. The
 * binding status comes from viewModel.getParent(), which is collected to restyle the status label.
 * The same flow is read once with first() when the user clicks. Binding itself finishes when a
 * MessageEvent carrying a code arrives over EventBus. The fragment only receives these events
 * between onStart and onStop, and then passes the code to viewModel.bindAccount. Unbinding asks
 * for confirmation only when an account is currently bound.
 */
package com.dordenix.garvelor.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.BindAccountBinding
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.R
import app.dialog.ActionDialogFragment as LoadingDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collectLatest
import app.ui.ext.showLoading as withLoading
import app.ext.navigateSafely as safeNavigate
import event.MessageEvent
import base.BaseFragment
import app.dialog.ConfirmDialogFragment as ConfirmDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.error.ErrorReporter as ErrorHandler
import app.res.NavActions

class BindAccountFragment : BaseFragment() {
    private val viewModel by viewModels<BindAccountViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BindAccountBinding.inflate(inflater, container, false)
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // collectLatest restyles the label for every parent emission. A null parent or a false
        // bindWechat counts as unbound.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getParent().collectLatest { data ->
                if (data?.bindWechat == true) {
                    binding.tvBindWechatStatus.text = data.wechatName
                    binding.tvBindWechatStatus.setTextColor(
                        ContextCompat.getColor(
                            binding.tvBindWechatStatus.context,
                            R.color.color_3D8399
                        )
                    )

                    // Relative drawable slots are ordered start, top, end, bottom. This keeps
                    // slots 0, 1 and 3 and clears the end arrow when bound.
                    binding.tvBindWechatStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        binding.tvBindWechatStatus.compoundDrawablesRelative[0],
                        binding.tvBindWechatStatus.compoundDrawablesRelative[1],
                        null,
                        binding.tvBindWechatStatus.compoundDrawablesRelative[3]
                    )
                } else {
                    binding.tvBindWechatStatus.text = "未绑定"
                    binding.tvBindWechatStatus.setTextColor(
                        ContextCompat.getColor(
                            binding.tvBindWechatStatus.context,
                            R.color.color_9D9B9B
                        )
                    )

                    // In the unbound state the arrow goes back into the end slot (index 2), and
                    // the other three drawables stay as they are.
                    binding.tvBindWechatStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        binding.tvBindWechatStatus.compoundDrawablesRelative[0],
                        binding.tvBindWechatStatus.compoundDrawablesRelative[1],
                        AppCompatResources.getDrawable(binding.tvBindWechatStatus.context, R.drawable.ic_arrow_right_light),
                        binding.tvBindWechatStatus.compoundDrawablesRelative[3]
                    )
                }
            }
        }
        binding.wechatLayout.setOnClickListener {
            lifecycleScope.launchWhenStarted {
                // If the parent or its mobile number is null, the click does nothing. The mobile
                // number is passed to the bind-phone route with an empty second argument.
                val userId = viewModel.getParent().first()?.mobile?: return@launchWhenStarted
                findNavController().safeNavigate(NavActions.factory.bindPhoneDirections(userId, ""))
            }
        }
        binding.unbindButton.setOnClickListener {
            lifecycleScope.launchWhenStarted {
                try {
                    // Any exception from reading the parent or showing the dialog is caught below
                    // and sent to ErrorHandler.
                    if (viewModel.getParent().first()?.bindWechat == true) {
                        ConfirmDialog().showWithActions(childFragmentManager, confirmAction = {
                            refreshAccount()
                        })
                    } else {
                        refreshAccount()
                    }
                } catch (t: Exception) {
                    ErrorHandler.handle(requireContext(), t)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Events that are null or have no code are ignored.
        val code = event?.code ?: return
        // Binds the account with the event's code while a loading dialog is shown
        lifecycleScope.launchWhenResumed {
            try {
                // When bindAccount fails, the success toast is skipped and the error goes to
                // ErrorHandler.
                LoadingDialog().withLoading(childFragmentManager) {
                    viewModel.bindAccount(code)
                }
                ToastUtils.showShort("绑定成功")
            } catch (t: Exception) {
                ErrorHandler.handle(requireContext(), t)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits delivery to the started state.
        // ThreadMode.MAIN runs onMessageEvent on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun refreshAccount() {
        try {
            // refreshThirdApp is called synchronously, so only exceptions it throws directly are
            // caught here.
            viewModel.refreshThirdApp()
        } catch (t: Exception) {
            ErrorHandler.handle(requireContext(), t)
        }
    }
}
