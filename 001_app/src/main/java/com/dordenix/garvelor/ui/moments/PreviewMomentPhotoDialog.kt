/*
 * Shows a moment's images full screen in a ViewPager2, entered and left through a shared element
 * transition from the tapped thumbnail. onCreate postpones the enter transition and takes the
 * starting page from the navigation args. onViewCreated builds the pager and adapter, jumps to
 * that page and starts the transition after a short delay. Each page change updates
 * currentPosition and is passed to MomentFragment.holder, and the shared element callback reads
 * currentPosition to keep only the matching image in the transition. Each page's holder loads its
 * image into either the zoomable photo view or a scrolling preview, and a tap on either closes the
 * screen by navigating up.
 */
package com.dordenix.garvelor.ui.moments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.SharedElementCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestManager
import com.github.chrisbanes.photoview.PhotoView
import com.dordenix.garvelor.ui.moments.data.entity.MomentImageType
import app.binding.PagerBinding
import app.binding.PhotoScrollBinding
import app.ui.ext.clearLightNavigationBar
import app.ui.ext.loadWithRatio
import app.ui.ext.setLightNavigationBar
import app.moments.injection.HiltPhotoFragment
import app.moments.injection.PreviewMomentPhotoDialogArgs
import app.ext.glideWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res.StyleResources
import app.ui.ViewHelper

class PreviewMomentPhotoDialog : HiltPhotoFragment() {
    val args by navArgs<PreviewMomentPhotoDialogArgs>()
    private var binding: PagerBinding? = null
    /**
     * -1 means no page is known yet, and the shared element callback does nothing while it is
     * negative.
     */
    private var currentPosition: Int = -1

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPosition = position
            MomentFragment.holder.updateSelectedIndex(position)
        }
    }

    private val sharedElementCallback = object : SharedElementCallback() {
        @SuppressLint("SuspiciousIndentation")
        override fun onMapSharedElements(
            names: MutableList<String>?,
            sharedElements: MutableMap<String, View>?
        ) {
            // With more than one name, the map is cut down to the one view whose name sits at the
            // current page index, so returning from page 2 animates only page 2's image. A single
            // name is left as it is.
            if (names?.takeIf { it.size > 1 } != null && sharedElements != null && currentPosition >= 0) {
                val name = names.getOrNull(currentPosition)
                if (name != null) {
                    val picture = sharedElements[name]
                    if (picture != null) {
                        sharedElements.clear()
                        sharedElements[name] = picture
                    }
                }
            }
        }

        override fun onSharedElementStart(
            sharedElementNames: MutableList<String>?, sharedElements: MutableList<View>?,
            sharedElementSnapshots: MutableList<View>?
        ) {
            sharedElements?.forEach {}
        }

        override fun onSharedElementEnd(
            sharedElementNames: MutableList<String>?, sharedElements: MutableList<View>?,
            sharedElementSnapshots: MutableList<View>?
        ) {
            sharedElements?.forEach {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits until the pager has laid out the selected page. The matching
        // start call is in onViewCreated.
        postponeEnterTransition()
        currentPosition = args.index // 初始化点击的index
        setEnterSharedElementCallback(sharedElementCallback) // 设置sharedElementCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before dropping the binding keeps the pager from holding on to this
        // callback.
        binding?.pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        setLightNavigationBar()
    }

    override fun onResume() {
        super.onResume()
        clearLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set in onCreateView, so this returns early only if that did not run.
        val binding = binding ?: return
        binding.pager.offscreenPageLimit = 1
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        val transition =
            TransitionInflater.from(requireContext()).inflateTransition(StyleResources.styleId)
        sharedElementEnterTransition = transition
        // The same transition runs both on entering and on returning.
        sharedElementReturnTransition = sharedElementEnterTransition
        val pagerAdapter = PhotoPagerAdapter(
            glideWith(),
            ::closeFragment,
            args.cardId,
            args.imageList.toList(),
            args.isPoster
        ) // 生成adaptor
        binding.pager.adapter = pagerAdapter
        // Jumping without a smooth scroll puts the tapped image in place before the postponed
        // transition starts.
        binding.pager.setCurrentItem(currentPosition, /* smoothScroll = */false) // 同步首次选定的index
        viewLifecycleOwner.lifecycleScope.launch {
            // Gives the first page time to be created and its image request started before the
            // transition runs.
            delay(200L)
            startPostponedEnterTransition()
        }
    }

    private fun closeFragment() {
        findNavController().navigateUp()
    }

    internal class PhotoPagerAdapter(
        private val requestManager: RequestManager,
        private val closeFragment: () -> Unit,
        private val momentId:Long,
        private val photoList: List<MomentImageType>,
        private val showCover: Boolean,
    ) : RecyclerView.Adapter<PhotoViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            return PhotoViewHolder(parent, requestManager, closeFragment,momentId, showCover)
        }

        /**
         * One page per image, and itemCount is also passed to each holder for its position label.
         */
        override fun getItemCount(): Int = photoList.size

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            holder.bind(itemCount, position, photoList[position])
        }
    }

    internal class PhotoViewHolder(
        parent: ViewGroup, private val requestManager: RequestManager,
        private val closeFragment: () -> Unit, private val momentId: Long,
        private val isPreview: Boolean, private val binding: PhotoScrollBinding =
            PhotoScrollBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(count: Int ,position: Int, momentImageType: MomentImageType) {
            val photoView: PhotoView = binding.photoView
            val scrollView: View = binding.scrollView
            scrollView.visibility = View.GONE
            val previewImage: ImageView = binding.previewImage
            with(ViewHelper) {
                previewImage.setDebouncedClickListener { closeFragment() }
            }
            // Shows a one-based counter: position 0 of 3 images reads 1/3.
            binding.descriptionText.text = buildString {
                append(position + 1)
                append("/")
                append(count)
            }
            // Uses the cover URL as the transition name, so the shared element names can find this
            // page's image.
            photoView.transitionName = momentImageType.trimCoverUrl
            photoView.setOnClickListener(this::onItemClick)
            // The photo view stays hidden until the load reports its ratio, so it never shows
            // before the layout is chosen.
            photoView.alpha = 0.0f
            requestManager.load(momentImageType.trimOriginUrl)
                .loadWithRatio(photoView) { ratio ->
                    val view = binding.root
                    // Compares the reported ratio with the root's width divided by its height. For
                    // a 1080 by 1920 root that is 0.5625. A ratio of 0.3 is smaller, so the scroll
                    // view is shown and the same URL is loaded into previewImage while the photo
                    // view stays hidden. A ratio of 1.0 is not smaller, so the photo view is
                    // shown. If the root has no size yet, the photo view is shown.
                    view.takeIf { view.width > 0 && view.height > 0 }
                        ?.let { ratio < view.width.toFloat() / view.height }?.takeIf { it }
                        ?.let {
                            scrollView.visibility = View.VISIBLE
                            requestManager.load(momentImageType.trimOriginUrl)
                                .dontAnimate()
                                .into(previewImage)
                        } ?: kotlin.run {
                        photoView.alpha = 1.0f
                    }
                }
        }

        private fun onItemClick(view:View) {
            closeFragment()
        }
    }
}
