package com.dordenix.garvelor.ui.contact.im

import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.navigation.fragment.findNavController
import app.binding.FragmentAnimBinding
import analytics.EventTracker
import app.dialog.ActionDialogFragment
import extensions.showLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import report.ErrorReporter

private class RefreshListAction(
    private val fragment: IMFragment,
    private val binding: FragmentAnimBinding
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            fragment.viewModelOf().loadHistory()
            // Reached only after loadHistory returns without throwing.
            binding.refreshLayout.finishRefresh()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

}

private class ScrollToLatestAction(
    private val fragment: IMFragment,
    private val binding: FragmentAnimBinding,
    private val adapter: MessageAdapter
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = fragment.viewModelOf().messageFlow.first()
        if (uiState is IMViewModel.IMUiState.IMPageData && uiState.shouldScroll()) {
            // Last adapter position; for example, 20 items scroll to position 19.
            binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }

}

private class ReplyTextWatcher(
    private val binding: FragmentAnimBinding, private val fragment: IMFragment
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Null, empty or whitespace-only input disables the button.
        binding.rightButton.isEnabled = !s.isNullOrBlank()
        fragment.viewModelOf().sendTipMessage(s.toString())
    }
}

private class BindInputTextAction(
    private val fragment: IMFragment,
    private val binding: FragmentAnimBinding
) :
    suspend (String?) -> Unit {
    override suspend fun invoke(text: String?) {
        // No text means recording has ended
        if (text == null) {
            fragment.stopRecordingFromTouch(binding)
        } else {
            binding.labelFour.setText(text)
        }
    }

}

private class OpenLocalAlbumAction(private val fragment: IMFragment, private val intent: Intent) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Stops before the send check, so the picker only opens when both checks pass.
            if (!fragment.checkSendMobile("clickUnlockReply")) {
                return
            }
            if (fragment.viewModelOf().checkCanSendMsg()) {
                fragment.getPickImageLauncher().launch(intent)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Every failure is recorded to Crashlytics first; the album-related exceptions then
            // show a toast instead of going to ErrorReporter.
            when (e) {
                is ActivityNotFoundException -> {
                    ToastUtils.x("无法打开本地相册")
                }

                is SecurityException -> {
                    ToastUtils.x("请选择本地相册，不要使用其他如美图相册等")
                }

                else -> ErrorReporter.report(e)
            }
        }
    }

}

private class AddButtonClickAction(private val fragment: IMFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                fragment.viewModelOf()
                    .addButler(fragment.requireContext())
            }
            // Tracked only after showLoading returns without throwing.
            EventTracker.track("clickAddButton")
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

}

private class NavigateUpAction(private val fragment: IMFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null here covers both a flow that completes empty and a state that is not IMPageData;
        // either way the action navigates up.
        val uiState = fragment.viewModelOf().messageFlow.firstOrNull() as? IMViewModel.IMUiState.IMPageData
        when {
            uiState == null -> {
                fragment.findNavController().navigateUp()
            }

            // Order matters: when a state is both deletable and recallable, only the detail-guide
            // flag is set, and in either guide case the back action stays on this page.
            uiState.isDeletable() -> {
                fragment.viewModelOf().setImDetailGuideShowed()
            }

            uiState.isRecallable() -> {
                fragment.viewModelOf().setSendImageGuideShowed()
            }

            else -> {
                fragment.findNavController().navigateUp()
            }
        }
    }

}

private class ClickUserDetailAction(
    private val fragment: IMFragment,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception is swallowed, and each early return leaves the page without feedback when
        // the state, user type or child doesn't fit.
        kotlin.runCatching {
            val uiState =
                fragment.viewModelOf().messageFlow.first()
            if (uiState !is IMViewModel.IMUiState.IMPageData) return@runCatching
            val user = uiState.user
            if (user !is IMViewModel.IMUser.ChildInfo) return@runCatching
            val child = user.getChild() ?: return@runCatching
            fragment.checkAndToChildDetail(child, fragment.getCallTrackParam(), "clickUserDetail")
        }

    }
}
