package app.contact.messagetab

import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.data.im.IMSession
import com.dordenix.garvelor.ui.NavActions
import com.dordenix.garvelor.ui.dialog.ConfirmBottomSheetDialogFragment
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.bindBlacklistAddDialog
import app.ext.navigateSafely
import app.ui.ext.showLoading
import app.util.ErrorReporter

class MessageTabFragment : Fragment() {

    private suspend fun lifecycleCollectJob(lifecycleOwner:LifecycleOwner, fragment: MessageTabFragment){
        // Refreshes the count each time the owner reaches RESUMED, and suspends until the owner is
        // destroyed.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.getViewModel().refreshMessageCount()
        }
    }

    class DeleteSessionAction(private val window: PopupWindow,
                              private val fragment: MessageTabFragment,
                              private val session:IMSession) : ()->Unit{

        override fun invoke() {
            // The popup is closed before any dialog or navigation opens.
            window.dismiss()
            // The listener is registered before navigating to the sheet so the confirm result is
            // received. It is attached through the parent fragment, so the sheet must post its
            // result under this same key to that manager.
            fragment.requireParentFragment().setFragmentResultListener("KEY_BOTTOM_SHEET_CONFIRM_RESULT"){ _, bundle ->
                if (ConfirmBottomSheetDialogFragment.getResult(bundle)) {
                    // Waits until the view is resumed. A failed removal is reported and not
                    // rethrown, so no toast or retry follows.
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        try {
                            ActionDialogFragment().showLoading(fragment.childFragmentManager){
                                fragment.getViewModel().removeSession(session)
                            }
                        }catch (e: Exception){
                            ErrorReporter.report(e)
                        }
                    }
                }
            }
            fragment.findNavController().navigateSafely(
                NavActions.factory.toConfirmBottomSheet("确定删除此聊天？", "确认删除", "取消")
            )
        }
    }

    class BlacklistToggleAction(private val window: PopupWindow,
                                private val session:IMSession,
                                private val fragment: MessageTabFragment) : ()->Unit {
        override fun invoke() {
            window.dismiss()
            // A blocked session is unblocked at once. Any other session goes through a confirm
            // dialog first.
            if (session.imBlocked){
                try {
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        ActionDialogFragment().showLoading(fragment.childFragmentManager){
                            fragment.getViewModel().hideSession(session)
                        }
                        ToastUtils.x("移出黑名单成功")
                    }
                }catch (e:Exception){
                    ErrorReporter.report(e)
                }
            }else{
                // This is tracked when the dialog opens, whether or not the user confirms.
                SensorsAnalytics.track("infoBlackList", "from" to "messagePage")
                ConfirmDialogFragment().showWithActions(fragment.childFragmentManager, {
                    it.binding?.bindBlacklistAddDialog()
                }, {
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        try {
                            ActionDialogFragment().showLoading(fragment.childFragmentManager){
                                fragment.getViewModel().clearUnread(session)
                            }
                            ToastUtils.x("加入黑名单成功")
                        }catch (e:Exception){
                            ErrorReporter.report(e)
                        }
                    }
                })
            }

        }
    }
}
