/*
 * Shows a guide banner that previews a child from pyqBannerInfo. A tap tracks a click event and,
 * when a child is present, navigates to the moment destination for that child's parent. The
 * preview reuses ChildItemHolder and CallButtonPresenter wired to NoopChildListener, so only the
 * banner click triggers navigation.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileHeaderBinding
import app.child.Child
import app.data.repository.SensorsAnalytics
import app.feed.card.HomeItemUi
import app.nav.params.NavigationParam
import app.nav.params.ParentIdEvent
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.sys.RemoteNavigation
import org.greenrobot.eventbus.EventBus

class PyqGuideHolder(
    parent: ViewGroup,
    val requestManager: RequestManager,
    provider: Provider<String>,
    private val binding: ProfileHeaderBinding = ProfileHeaderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    private val listener = NoopChildListener()
    private val childView = ChildItemHolder(itemView, provider, listener, binding.includedContent)
    private val bottomBar = CallButtonPresenter(listener, binding.includedHeader, requestManager)

    fun bind(pyqInfo: HomeItemUi.HomePyqBannerUi) {
        // Replaced on each bind so the click reads the current pyqInfo. The event is tracked even
        // without a child, but navigation is posted only when one exists.
        binding.view.setOnClickListener {
            SensorsAnalytics.track("momentsGuideClick")
            pyqInfo.pyqBannerInfo.child?.let {
                // Navigation is posted first, then the parent id event.
                EventBus.getDefault().post(NavigationParam(RemoteNavigation(destination = "moment")))
                EventBus.getDefault().post(ParentIdEvent(it.parentId))
            }
        }

        // Shows ref.count in the text, so a count of 3 offers 3 extra profiles.
        binding.textView1.text = "由于您表现活跃，可额外查看${pyqInfo.pyqBannerInfo.ref.count}个资料"
        // With a null child the preview views keep whatever an earlier bind left on them.
        pyqInfo.pyqBannerInfo.child?.let {
            childView.bind(requestManager, it, pyqInfo.isSelfVip)
            bottomBar.bindChild(it, isVipOrCallValid = pyqInfo.isSelfVip)
        }
    }

    /**
     * Overrides six callbacks with empty bodies; onChildDismissed and onMoreClick keep
     * ChildActionListener's defaults.
     */
    class NoopChildListener : ChildActionListener {
        override fun onBind(child: Child) {}
        override fun onCallClicked(child: Child) {}
        override fun onChildSelected(child: Child) {}
        override fun onUnbind(child: Child) {}
        override fun onBindSelected(child: Child) {}
        override fun onUnbindSelected(child: Child) {}
    }
}
