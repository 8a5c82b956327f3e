/*
 * Fills a user card from a Child: bind records the user, bindLayout arranges the signature, cover,
 * level icon and verification badge, and bind then builds label/value pairs for the grid list's
 * pair adapter. With a cover photo the list gets four fixed pairs; without one it gets up to eight
 * non-empty pairs and a two-column grid. Click handlers read the user field at click time, so they
 * act on the most recent bind and do nothing before the first.
 */
package app.home.banner

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.VipRecyclerBinding
import app.child.Child
import app.child.VipLevel
import app.feed.card.PairListAdapter
import app.net.DataUtils
import app.ui.ViewHelper
import app.ui.ext.RecyclerViewHelper
import app.util.DimenUtils

/**
 * 用户卡片 ViewHolder
 */
class UserCardViewHolder(
    val binding: VipRecyclerBinding,
    val listener: BaseCallback?,
    externalAdapter: PairListAdapter? = null
) {

    var user: Child? = null
    private val externalAdapter: PairListAdapter? = externalAdapter
    /**
     * The adapter passed in is used when given; otherwise a new PairListAdapter(1, true) is
     * created for this card alone.
     */
    private val infoAdapter = externalAdapter ?: PairListAdapter(1, true)

    init {
        binding.recyclerView.suppressLayout(true)
        // The adapter is attached once here; each bind only submits new pairs to it.
        binding.recyclerView.adapter = infoAdapter
        with(RecyclerViewHelper) { binding.recyclerView.disableAnimations() }

        binding.recyclerView.requestDisallowInterceptTouchEvent(true)

        // Handlers are installed only when a listener exists. A vipImage click calls onUnbind for
        // the bound user and reports the click to the Sensors tracker even when no user is set. An
        // imageView click goes through the debounced helper and calls onBind.
        listener?.let { handler ->
            binding.vipImage.setOnClickListener {
                user?.let {
                    handler.onUnbind(it)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            ViewHelper.setDebouncedClickListener(binding.imageView) {
                user?.let(handler::onBind)
            }
        }
    }

    /**
     * 绑定用户数据
     */
    fun bind(
        requestManager: RequestManager,
        child: Child,
        showCover: Boolean
    ) {
        user = child
        bindLayout(binding, requestManager, child, showCover)

        val cover = child.userPhotoCover
        // A non-empty display name wins; otherwise province and city are joined with nulls as
        // empty text, so a province "A" with no city gives "A". The cover branch does not filter
        // empty values.
        val presentLeft = child.displayPresentCityName?.takeIf { it.isNotEmpty() }
            ?: "${child.presentProvinceName ?: ""}${child.presentCityName ?: ""}"

        val pairs = if (cover != null) {
            listOf(
                "现居" to presentLeft,
                "身高" to "${child.height}cm",
                "学历" to DataUtils.getEducation(child.diploma),
                "收入" to DataUtils.getSalaryRange(child.income)
            )
        } else {
            // Only the register value is trimmed; the hometown value keeps any surrounding spaces.
            val registerLeft = (child.displayRegisterCityName?.takeIf { it.isNotEmpty() }
                ?: "${child.registerProvinceName ?: ""}${child.registerCityName ?: ""}")
                .trim()
            val hometownLeft = child.displayHometownCityName?.takeIf { it.isNotEmpty() }
                ?: "${child.hometownProvinceName ?: ""}${child.hometownCityName ?: ""}"

            // Pairs with empty values are dropped, including house and car whose code is 4. List
            // order decides which pairs survive the later take(8).
            val fullPairs = listOf(
                "现居" to presentLeft,
                "身高" to "${child.height}cm",
                "学历" to DataUtils.getEducation(child.diploma),
                "收入" to DataUtils.getSalaryRange(child.income),
                "职业" to (child.job ?: ""),
                "学校" to (child.school ?: ""),
                "户口" to registerLeft,
                "家乡" to hometownLeft,
                "房产" to (if (child.house == 4) "" else DataUtils.getHousing(child.house)),
                "车辆" to (if (child.car == 4) "" else DataUtils.getCar(child.car)),
                "民族" to DataUtils.getEthnicity(child.nation),
                "宗教" to DataUtils.getReligion(child.religion),
                "体型" to DataUtils.getBodyType(child.bodyType),
                "婚姻" to DataUtils.getMarriageStatus(child.marriage),
                "何时结婚" to DataUtils.getMarriageIntent(child.marriageWill)
            ).filter { it.second.isNotEmpty() }

            // For diploma 1 or 6 the school pair is removed first, so with ten non-empty pairs the
            // first eight of the remaining nine are shown.
            if (child.diploma == 1 || child.diploma == 6) {
                fullPairs.filter { it.first != "学校" }.take(8)
            } else {
                fullPairs.take(8)
            }
        }
        infoAdapter.submitPairs(pairs)
    }

    /**
     * 绑定布局
     */
    private fun bindLayout(
        binding: VipRecyclerBinding, requestManager: RequestManager, user: Child, showCover: Boolean
    ) {
        ChildCardBinder.bindGenderAge(binding.gradientTextView, user)
        with(ChildCardBinder) { binding.contentBinding.bindPhotoCover(requestManager, user, showCover) }
        // Newlines become spaces; an empty result hides the signature view.
        val signatureText = user.info.orEmpty().replace("\n", " ")
        binding.textView.text = signatureText
        binding.textView.visibility = if (signatureText.isEmpty()) View.GONE else View.VISIBLE
        // Right padding is 10dp only when a cover is shown, and 0 otherwise.
        binding.textView.setPadding(
            binding.textView.paddingLeft,
            binding.textView.paddingTop,
            if (user.userPhotoCover != null) DimenUtils.dpToPx(binding.root,10) else 0,
            binding.textView.paddingBottom
        )

        // Each branch sets both endToStart and endToEnd, so a constraint left by an earlier bind
        // cannot linger. With no signature but a cover, the cover aligns to the list's top and the
        // list ends at the cover in one column.
        if (signatureText.isEmpty() && user.userPhotoCover != null) {
            val coverLayoutParams =
                binding.contentBinding.root.layoutParams as ConstraintLayout.LayoutParams
            coverLayoutParams.topToTop = binding.recyclerView.id
            binding.contentBinding.root.layoutParams = coverLayoutParams

            val recyclerViewParams =
                binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
            recyclerViewParams.endToStart = binding.contentBinding.root.id
            recyclerViewParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            (binding.recyclerView.layoutManager as GridLayoutManager).spanCount = 1
            binding.recyclerView.layoutParams = recyclerViewParams
        } else {
            // Otherwise the cover aligns to the signature and the list reaches the parent's end in
            // two columns.
            val coverLayoutParams =
                binding.contentBinding.root.layoutParams as ConstraintLayout.LayoutParams
            coverLayoutParams.topToTop = binding.textView.id
            binding.contentBinding.root.layoutParams = coverLayoutParams

            val recyclerViewParams =
                binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
            recyclerViewParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            recyclerViewParams.endToEnd = (binding.recyclerView.parent as ViewGroup).id
            binding.recyclerView.layoutParams = recyclerViewParams
            (binding.recyclerView.layoutManager as GridLayoutManager).spanCount = 2
        }

        // The icon level replaces vipLevel only when vipLevel is 5. vipLevel 5 with icon level 7
        // gives 7, while vipLevel 3 gives 3; the result is then normalized.
        val resolvedVipLevel = user.vipIconLevel?.toInt()
            ?.takeIf { user.vipLevel == 5 }
            ?: user.vipLevel
        ChildCardBinder.bindLevelIcon(
            binding.vipImage,
            VipLevel.normalizeLevel(resolvedVipLevel)
        )
        binding.imageView.visibility = if (user.authentication == 1) View.VISIBLE else View.GONE
        // The signature may wrap to 4 lines beside a cover, or 2 without one.
        binding.textView.maxLines = if (user.userPhotoCover != null) 4 else 2
    }
}
