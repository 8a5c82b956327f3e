package render

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.child.Child
import app.home.banner.ValueCallback2
import childcard.ChildInfoViewController
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.util.ViewPreloadSizeProvider
import config.PostConfig
import databinding.FeedCardBottomBarBinding

/** Draws a child card outside a list (the own card, a newly bound card) with the home card's holders. */
object ChildCardRenderer {
    /** The own card: no call or delete button, only sharing. */
    fun setupBottomBar(binding: FeedCardBottomBarBinding) {
        binding.tvCall.isVisible = false
        binding.btnDelete.isVisible = false
    }

    fun bindChildInfo(binding: ViewBinding, child: Child, config: PostConfig = PostConfig()) {
        val listener = object : ValueCallback2 {
            override fun onBind(child: Child) {}
            override fun onUnbind(childBase: Child) {}
            override fun onBindSelected(child: Child) {}
            override fun onUnbindSelected(child: Child) {}
        }
        ChildInfoViewController(binding.root, Glide.with(binding.root), ViewPreloadSizeProvider(), listener, binding)
            .bind(child.copy(vipLevel = config.vipLevel), true)
    }

    fun bindBottomBar(binding: FeedCardBottomBarBinding, glide: RequestManager, child: Child) {
        glide.load(child.avatar).into(binding.ivParentAvatar)
    }
}
