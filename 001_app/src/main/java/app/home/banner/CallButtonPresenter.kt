/*
 * Shows a child's avatar and one of two contact buttons, and sends clicks on either button to the
 * listener with the most recently bound child. The init block registers both click handlers once,
 * through ViewHelper's setDebouncedClickListener. Clicks do nothing until bindChild has run,
 * because the handlers read currentChild, which starts out null.
 */
package app.home.banner

import androidx.core.view.isVisible
import app.binding.FramedButtonsBinding
import app.child.Child
import app.feed.card.CardUIParameter
import app.res.ResourceIds3
import app.ui.ViewHelper
import com.bumptech.glide.RequestManager

class CallButtonPresenter(
    private val listener: CallListener,
    private val binding: FramedButtonsBinding,
    private val requestManager: RequestManager,
) {
  /**
   * Holds the child from the last bindChild call. Handlers read it at click time, so rebinding a
   * recycled view sends later clicks with the new child.
   */
  private var currentChild: Child? = null

  init {
    listOf(binding.buttonOne, binding.buttonTwo).forEach { btn ->
      with(ViewHelper) {
        btn.setDebouncedClickListener {
          currentChild?.run {
            listener.onCallClicked(this)
          }
        }
      }
    }
  }

  fun bindChild(
      child: Child,
      uiParameter: CardUIParameter? = null,
      isVipOrCallValid: Boolean
  ): Child {

    currentChild = child
    requestManager.load(child.avatar).into(binding.coverImage)
    val unLocked = child.unLock2(isVipOrCallValid)
    if (unLocked) {
      binding.buttonTwo.isVisible = true
      binding.buttonOne.isVisible = false
    } else {
      binding.buttonTwo.isVisible = false
      binding.buttonOne.isVisible = true
      // The free-contact text and background appear only when the child is free and uiParameter
      // has isFromHome set. A null uiParameter counts as not from home, so it gets the regular
      // contact style.
      if (!child.free || uiParameter?.isFromHome != true) {
        binding.buttonOne.text = "联系对方"
        binding.buttonOne.setBackgroundResource(ResourceIds3.bgContact)
      } else {
        binding.buttonOne.text = "免费联系"
        binding.buttonOne.setBackgroundResource(ResourceIds3.bgFreeContact)
      }
    }
    return child
  }

  interface CallListener {

    fun onCallClicked(child: Child)

    fun onChildSelected(child: Child)

    // 默认不处理
    fun onChildDismissed(child: Child) {}
  }
}
