/*
 * Shows a list of guide banners as an auto-looping carousel inside one recycler row, loading each
 * image with Glide and passing taps to a listener. The outer holder gives the list to an anonymous
 * BannerAdapter, whose nested BannerItemViewHolder binds each page. A RectangleIndicator subclass
 * maps the looping page index back to a real index and reports analytics exposure when a page is
 * selected. A lifecycle observer runs the loop only while resumed and re-reports the visible page
 * on resume. A set of banner ids, shared across binds, keeps each banner's exposure to a single
 * report.
 */
package com.dordenix.garvelor.ui.adapter.viewholder

import app.data.repository.SensorsAnalytics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import app.binding.BannerOnlyBinding
import app.binding.ImageOverlayBinding
import app.child.HomeGuideBannerV2
import app.widget.recycler.BaseLifeCycleViewHolder
import app.ui.ViewHelper

class BannerGuideViewHolder(
    parent: ViewGroup,
    private val glideRequest: RequestManager,
    private val listener: BannerClickListener,
    private val binding: BannerOnlyBinding = BannerOnlyBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : BaseLifeCycleViewHolder<List<HomeGuideBannerV2>>(binding.root) {
    interface BannerClickListener {
        fun onBannerClick(banner: HomeGuideBannerV2) {
        }
    }

    private var items: List<HomeGuideBannerV2>? = null
    private val bannerIndicator = object : RectangleIndicator(itemView.context) {
        override fun onPageChanged(position: Int, index: Int) {
            // Maps the looping index to a real one for the indicator, so with 3 banners page 301
            // lights dot 1.
            super.onPageChanged(position, bannerAdapter.getRealPosition(index))
        }

        override fun onPageSelected(position: Int) {
            val realPosition = bannerAdapter.getRealPosition(position)
            super.onPageSelected(realPosition)
            // Selection is the only path besides resume that reports exposure, so swiping or
            // auto-looping onto a page counts it.
            trackExposure(realPosition)
        }
    }
    private val bannerAdapter = object : BannerAdapter<HomeGuideBannerV2, RecyclerView.ViewHolder>(null) {
        override fun onBindView(
            holder: RecyclerView.ViewHolder,
            data: HomeGuideBannerV2?,
            position: Int,
            pageSize: Int
        ) {
            if (holder is BannerItemViewHolder) {
                holder.bind(data)
            }
        }

        override fun onCreateHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return BannerItemViewHolder(parent, glideRequest, listener)
        }

        // Loops endlessly when there is more than one banner
        override fun getItemCount(): Int {
            // realCount comes from the library adapter's data, so an empty or single-item list
            // gives a finite count of 0 or 1.
            if (realCount > 1) {
                return Int.MAX_VALUE
            }

            return realCount
        }

        override fun getRealPosition(position: Int): Int {
            return if (realCount > 0) {
                // With 3 banners, position 301 gives 301 % 3 = 1. The zero check avoids a division
                // by zero when there is no data.
                position % realCount
            } else {
                position
            }
        }
    }

    /**
     * Ids are nullable, so all banners with a null id share one entry and only the first is
     * reported. The set is never cleared when a new list is bound.
     */
    private val _exposedIds = mutableSetOf<String?>()

    // Reports each banner's exposure only once
    private fun trackExposure(position: Int) {
        val bannerData = items?.getOrNull(position)
        if (bannerData != null) {
            if (!_exposedIds.contains(bannerData.id)) {
                _exposedIds.add(bannerData.id)
                // Banners leading to "demandSearch" are counted as a search entrance rather than
                // as a guide card.
                if (bannerData.jumpUrl?.destination == "demandSearch") {
                    SensorsAnalytics.trackPair("searchExpose", "entranceType" to "banner")
                } else {
                    SensorsAnalytics.track(
                        "guideCardExpose",
                        mapOf("guideType" to bannerData.guideType)
                    )
                }
            }
        }
    }

    /**
     * The init block runs after the indicator, adapter and id set are initialized, which the
     * callbacks it can trigger rely on.
     */
    init {
        binding.banner.apply {
            setStartPosition(0)
            isAutoLoop(true)
            setIndicator(bannerIndicator)
            setAdapter(bannerAdapter)
        }
        onReattach()
    }

    override fun bind(data: List<HomeGuideBannerV2>) {
        // An equal list is skipped, so rebinding the same data does not reset the carousel
        // position.
        if (data != items) {
            items = data
            super.bind(data)
            // Swiping is disabled when there are zero or one banners, matching the finite item
            // count.
            binding.banner.viewPager2.isUserInputEnabled = (items?.size ?: 0) > 1
            binding.banner.apply {
                // Starting at size × 100 leaves room to swipe backwards. With 3 banners it starts
                // at 300, which maps to real position 0.
                setStartPosition((items?.size ?: 0) * 100)
                setDatas(items)
            }
        }
    }

    override fun onReattach() {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event.targetState) {
                Lifecycle.State.RESUMED -> {
                    // The range check drops a stored position that no longer fits after the list
                    // shrank.
                    val intValue = bannerIndicator.indicatorConfig?.currentPosition?.toInt()
                        ?.takeIf { it in 0..<bannerAdapter.realCount }
                    if (intValue != null) {
                        trackExposure(bannerAdapter.getRealPosition(intValue))
                    }
                    binding.banner.start()
                }
                else -> {
                    // Any target state other than RESUMED stops auto-looping.
                    binding.banner.stop()
                }
            }
        })
    }

    class BannerItemViewHolder(
        parent: ViewGroup,
        private val glideRequest: RequestManager,
        listener: BannerClickListener,
        private val binding: ImageOverlayBinding = ImageOverlayBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        private var item: HomeGuideBannerV2? = null

        init {
            with(ViewHelper) {
                // The item is read at tap time, so a recycled holder reports its current banner. A
                // tap before any bind does nothing.
                itemView.setDebouncedClickListener {
                    item?.let {
                        listener.onBannerClick(it)
                    }
                }
            }
        }

        fun bind(data: HomeGuideBannerV2?) {
            item = data
            if (data != null) {
                glideRequest.load(data.imageUrl)
                    .into(binding.imageView)
                binding.imageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The "h," prefix makes height follow width. For example, a 750×300 banner
                    // gives "h,750:300".
                    dimensionRatio = "h,${data.width}" + ":${data.height}"
                }
            }
        }
    }
}
