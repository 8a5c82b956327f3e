/*
 * Runs a chat screen in which each user action is handled by a small nested class with an invoke
 * operator that holds the fragment and calls its ChatViewModel. The add-button, voice and
 * rich-text handlers are suspend functions that catch exceptions and pass them to ErrorReporter
 * with the fragment's context, so they must run while the fragment is attached. A rich-text click
 * is parsed as a JSON navigation, resolved by the view model behind a progress dialog, and the
 * returned NavResult becomes a navigation, an activity start, a page launch or a toast. A
 * TextWatcher keeps the send button and the view model's input in step with the text field.
 */
package com.dordenix.garvelor.ui.contact

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import analytics.AnalyticsTracker

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.wx.WxBindActivity

import databinding.ImInputBinding

import dialog.ProgressDialogFragment

import app.error.ErrorReporter as ErrorHandler

import event.BuySkuEvent

import json.JsonHelper

import launch.PageLauncher

import loading.showWhile

import message.ChatMessage

import nav.NavGraphDirections

import navext.navigateSafe
import navext.navigateTo

import remote.RemoteNavigationHandler.NavResult

class IMFragment : Fragment() {
    /**
     * The view model is created lazily and scoped to this fragment. Every nested handler reaches
     * it through its fragment reference, so they all share one instance.
     */
    private val vm by viewModels<ChatViewModel>()

    // ================== Coroutine Implementations ==================

    /**
     * 点击添加按钮的协程
     */
    private class ClickAddButtonCoroutine(
        private val fragment: IMFragment
    ) {
        suspend operator fun invoke() {
            try {
                val dialogFragment = ProgressDialogFragment()
                // The dialog stays up only while onAddClick runs. The analytics event is tracked
                // only if that call returns normally, because an exception jumps straight to the
                // catch.
                dialogFragment.showWhile(fragment.childFragmentManager) { PrepareChatCoroutine(fragment)() }
                AnalyticsTracker.track("clickAddButton")
            } catch (e: Exception) {
                ErrorHandler.handle(fragment.requireContext(), e)
            }
        }
        
        private class PrepareChatCoroutine(
            private val fragment: IMFragment
        ) {
            suspend operator fun invoke() {
                fragment.vm.onAddClick(fragment.requireContext())
            }
        }
    }

    /**
     * 语音点击的协程
     */
    private class VoiceClickCoroutine(
        private val fragment: IMFragment,
        private val message: ChatMessage
    ) {
        suspend operator fun invoke() {
            // 检查音量
            try {
                val audioManager = fragment.requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // The volume check has its own Throwable catch that swallows any failure, so it
                // never blocks playback below. A music-stream volume of 4 shows the toast and 5 or
                // more shows nothing; playback runs in both cases.
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 5) {
                    ToastUtils.x("当前手机音量过小，请适当调高音量")
                }
            } catch (_: Throwable) {
            }
            
            // 播放语音
            try {
                fragment.vm.playVoice(fragment.requireContext(), message)
            } catch (e: Exception) {
                ErrorHandler.handle(fragment.requireContext(), e)
            }
        }
    }

    /**
     * 输入文本的协程
     */
    private class InputTextCoroutine(
        private val fragment: IMFragment,
        private val binding: ImInputBinding
    ) {
        /**
         * A null value stops recording through callStopRecord. Any non-null string, even an empty
         * one, replaces the field's text, which then triggers InputTextWatcher.
         */
        suspend operator fun invoke(value: String?) {
            if (value == null) {
                fragment.callStopRecord(binding)
            } else {
                binding.inputText.setText(value)
            }
        }
    }

    /**
     * 富文本点击的协程
     */
    private class RichTextClickCoroutine(
        private val s: String,
        private val fragment: IMFragment
    ) {
        suspend operator fun invoke() {
            try {
                // 解析导航信息
                val type = object : TypeToken<RemoteNavigation>() {}.type
                // The string s must deserialize into RemoteNavigation. Malformed JSON throws here
                // and is reported by the catch below.
                val navigation: RemoteNavigation = JsonHelper.builder().c().fromJson(s, type)
                
                // 检查是否为特殊导航类型
                if (navigation.destination == "doBuySku") {
                    // For doBuySku the dialog and the view-model call are skipped, and the early
                    // return also means reportNavigation is not called.
                    h9.c_2.c().n(BuySkuEvent(navigation))
                    return
                }
                
                // 显示进度对话框并执行导航
                val result = ProgressDialogFragment().showWhile(fragment.childFragmentManager) {
                    NavigationResultCoroutine(fragment, navigation)()
                }
                
                // 处理导航结果
                handleResult(navigation, result)
            } catch (e: Exception) {
                ErrorHandler.handle(fragment.requireContext(), e)
            }
        }
        
        private fun handleResult(navigation: RemoteNavigation, result: NavResult) {
            if (navigation.destination == "miniapp") {
                // For a miniapp destination whose payload path contains keeper-homepage, an extra
                // event is tracked. A null payload or null path evaluates to false.
                val isHousekeep = navigation.toPayLoad()?.path?.contains("keeper-homepage") ?: false
                if (isHousekeep) {
                    AnalyticsTracker.track("clickAddhousekeepButton")
                }
            }
            // reportNavigation runs for every result, including None, and it runs before any
            // navigation.
            fragment.vm.reportNavigation(navigation)
            // OpenDetail, OpenById, Activate and Hide use navigateSafe, while Call, OpenList and
            // OpenHome use navigateTo. Activate and Hide navigate only when their flag is true and
            // otherwise show a toast. Call always passes the track source appPush.
            when (result) {
                is NavResult.OpenDetail ->
                    fragment.findNavController().navigateSafe(IMFragmentDirections.actionDetail(result.page, result.arg))
                is NavResult.BindWechat ->
                    fragment.startActivity(WxBindActivity.newIntent(fragment.requireContext()))
                is NavResult.LaunchPage ->
                    with(PageLauncher) {
                        fragment.launchPage(result.target, extra = result.extra, from = result.from)
                    }
                is NavResult.Call ->
                    fragment.findNavController().navigateTo(
                        NavGraphDirections.actionCall(result.target, CallTrackParam("appPush"))
                    )
                is NavResult.OpenList ->
                    fragment.findNavController().navigateTo(IMFragmentDirections.actionList())
                is NavResult.OpenHome ->
                    fragment.findNavController().navigateTo(NavGraphDirections.actionHome())
                is NavResult.OpenById ->
                    fragment.findNavController().navigateSafe(IMFragmentDirections.actionById(result.id))
                is NavResult.Activate ->
                    if (result.needActivate) {
                        fragment.findNavController().navigateSafe(IMFragmentDirections.actionActivate())
                    } else {
                        ToastUtils.x("已激活")
                    }
                is NavResult.Hide ->
                    if (result.needHide) {
                        fragment.findNavController().navigateSafe(IMFragmentDirections.actionHide())
                    } else {
                        ToastUtils.x("已隐藏")
                    }
                is NavResult.None -> Unit
            }
        }
        
        private class NavigationResultCoroutine(
            private val fragment: IMFragment,
            private val navigation: RemoteNavigation
        ) {
            suspend operator fun invoke(): NavResult {
                return fragment.vm.handleNavigation(fragment.requireContext(), navigation)
            }
        }
    }

    /**
     * 输入框文本监听器
     */
    private class InputTextWatcher(
        private val binding: ImInputBinding,
        private val fragment: IMFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * The button is enabled only for non-blank text, so "  " disables it and "hi" enables it.
         * The view model receives every change, including blank text.
         */
        override fun afterTextChanged(s: Editable?) {
            // 更新UI状态
            binding.sendButton.isEnabled = s.isNullOrBlank().not()
            // 更新ViewModel
            fragment.vm.updateInput(s.toString())
        }
    }

    // ================== 辅助类 ==================
    
    /**
     * navArgs() 的参数提供者
     */
    private class ArgumentsProvider(private val fragment: Fragment) {
        operator fun invoke(): Bundle {
            // Throws IllegalStateException when no arguments Bundle was set on the fragment.
            return fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
        }
    }

    /**
     * viewModels() 的 ViewModelStoreOwner 提供者
     */
    private class StoreOwnerProvider(private val provider: () -> Any) {
        operator fun invoke(): ViewModelStoreOwner {
            // The cast is unchecked at compile time. A provider that returns something other than
            // a ViewModelStoreOwner fails with ClassCastException when this is invoked.
            return provider() as ViewModelStoreOwner
        }
    }

    /**
     * viewModels() 的 ViewModelStore 提供者
     */
    private class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) {
        operator fun invoke(): ViewModelStore {
            // Reading lazy.value resolves the owner on the first call and reuses it after that.
            return lazy.value.viewModelStore
        }
    }
    
    /**
     * viewModels() 的 ownerProducer
     */
    private class FragmentProvider(private val fragment: Fragment) {
        operator fun invoke(): Fragment {
            // Returns the fragment given at construction on every call.
            return fragment
        }
    }
}
