/*
 * Builds one large child card row and splits its binding across four helper holders: profile and
 * footer, side call actions, a blur overlay over the info area, and the title record. bind stores
 * the child before it drives the helpers. The cover-image click, wired once in init, therefore
 * always reports the child last bound, and does nothing before the first bind.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import app.binding.BlurOverlayBinding
import app.binding.CardItemBinding2
import app.binding.ViewTitleBinding
import app.child.Child
import app.feed.card.CardUIParameter
import app.home.banner.CallButtonPresenter
import app.home.banner.ChildActionListener
import app.home.banner.ChildCardBinder
import app.home.banner.ChildCardHolder2
import app.home.banner.ChildRecordBinder
import app.home.banner.HiddenCardHolder
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2

/**
 * 大卡视图持有者
 */
class CardViewHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    provider: Provider2<String>,
    private val listener: ChildActionListener,
    hideListener: HiddenCardHolder.HiddenCardListener,
    private val binding: CardItemBinding2 = CardItemBinding2.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    private val childController = ChildCardHolder2(
        itemView,
        requestManager,
        provider,
        listener,
        binding.footer
    )
    private val bottomBarController = CallButtonPresenter(listener, binding.sideActions, requestManager)
    private val hideController = HiddenCardHolder(hideListener, BlurOverlayBinding.bind(binding.infoLayout))
    private val imController = ChildRecordBinder(ViewTitleBinding.bind(binding.root))


    /**
     * The click lambda reads currentChild only when tapped, after construction, so the property
     * being declared below this block does not affect it.
     */
    init {
        binding.coverImage.setOnClickListener {
            currentChild?.let { child ->
                listener.onChildSelected(child)
            }
        }
    }

    /**
     * 当前绑定的孩子
     */
    private var currentChild: Child? = null


    /**
     * 绑定孩子卡片
     * @param child 孩子
     * @param cardUIParameter 卡片 UI 参数
     * @param isUpdate 传给资料和底栏控制器的标记
     */
    fun bind(child: Child, cardUIParameter: CardUIParameter, isUpdate: Boolean) {
        // This is stored before the helpers run, so a tap during or after binding targets this
        // child and not a recycled earlier one.
        currentChild = child

        childController.setChild(child, isUpdate)
        // The same isUpdate flag given to the profile holder reaches the call button presenter
        // under the name isVipOrCallValid.
        bottomBarController.bindChild(child, isVipOrCallValid = isUpdate)
        hideController.bind(child)
        imController.bind(child)

        // Only the contact tip uses cardUIParameter; none of the four helpers receive it.
        ChildCardBinder.bindContactTip(binding.titleText, child, cardUIParameter)
    }

}
