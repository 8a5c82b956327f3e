package childcard

import androidx.viewbinding.ViewBinding
import app.binding.FramedButtonsBinding
import app.child.Child
import app.home.banner.CallButtonPresenter
import com.bumptech.glide.RequestManager

/** The call bar of a search result card, shown by the home card's call button presenter. */
class ChildBottomBarController(
    listener: CallButtonPresenter.CallListener,
    binding: ViewBinding,
    requestManager: RequestManager,
) {
    private val presenter = CallButtonPresenter(listener, FramedButtonsBinding.bind(binding.root), requestManager)

    fun bind(child: Child, unlocked: Boolean) = presenter.bindChild(child, isVipOrCallValid = unlocked)
}
