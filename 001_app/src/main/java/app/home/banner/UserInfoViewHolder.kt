/*
 * Fills a profile card binding for one Child: photo, gender and age title, intro text, VIP and
 * real-name icons, and a nested list of label and value pairs. Click handlers are wired once at
 * construction. They read the child field that bind stores, so clicks before the first bind do
 * nothing. bind stores the child, runs bindInfo, then submits four pairs to the nested adapter.
 */
package app.home.banner

import android.view.View
import app.binding.ListScreenBinding
import app.child.Child
import app.child.VipLevel
import app.feed.card.PairListAdapter
import app.net.DataUtils
import app.res.ResourceIds3
import app.ui.ViewHelper.setDebouncedClickListener
import app.ui.ext.RecyclerViewHelper.disableAnimations
import com.bumptech.glide.RequestManager

class UserInfoViewHolder(private val binding: ListScreenBinding, private val listener: UserInfoListener?) {

    private var child: Child? = null
    private val adapter = PairListAdapter(1, true)

    init {
        // The nested list has its layout and scroll calls suppressed, its item animations turned
        // off, and parents asked not to intercept its touches, so it acts as a static display
        // inside the card.
        binding.recyclerView.suppressLayout(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.disableAnimations()
        binding.recyclerView.requestDisallowInterceptTouchEvent(true)

        // With a null listener, no click handlers are attached to any of these views.
        if (listener != null) {
            binding.root.setDebouncedClickListener {
                child?.let { listener.onRootClick(it) }
            }
            binding.iconImage.setDebouncedClickListener {
                child?.let { listener.onRealNameClick(it) }
            }
            binding.actionButton.setDebouncedClickListener {
                child?.let { listener.onEmptyFamilyInfoClick(it) }
            }
            // Without a cover photo the photo callback is used instead of the root one
            binding.headerSection.root.setDebouncedClickListener {
                child?.run {
                    if (userPhotoCover != null) {
                        listener.onRootClick(this)
                    } else {
                        listener.onPhotoClick(this)
                    }
                }
            }
        }

    }

    fun bind(requestManager: RequestManager, child: Child) {
        this.child = child
        binding.bindInfo(requestManager, child)

        // Uses displayPresentCityName when it is non-empty. Otherwise it joins province and city,
        // treating null as empty, so both null gives "".
        val address = child.displayPresentCityName?.takeIf { it.isNotEmpty() } ?: ("${child.presentProvinceName ?: ""}${child.presentCityName ?: ""}")

        // List order is display order. Height gets a "cm" suffix, so 170 becomes "170cm".
        // Education and income codes are turned into text by DataUtils.
        val items = listOf(
            "现居" to address,
            "身高" to "${child.height}cm",
            "学历" to DataUtils.getEducation(child.diploma),
            "收入" to DataUtils.getSalaryRange(child.income)
        )

        adapter.submitPairs(items)
    }

    /**
     * Declared as a member extension, so it can only be called where a UserInfoViewHolder is in
     * scope.
     */
    fun ListScreenBinding.bindInfo(requestManager: RequestManager, child: Child) {

        ChildCardBinder.bindGenderAge(gradientTitle, child)

        val cover = child.userPhotoCover
        if (cover != null) {
            // Prefers the medium URL, then large, then small.
            val url = cover.normal?.medium ?: cover.normal?.large ?: cover.normal?.small
            requestManager.load(url).into(headerSection.iconView)
            // The count label shows the photo count, so a size of 3 gives "3张".
            headerSection.titleView.text = "${cover.size}张"
        } else {
            requestManager.load(ResourceIds3.default_user_photo).into(headerSection.iconView)
        }

        // The count label appears only for more than one photo. A missing cover counts as 0, so
        // the label is hidden.
        headerSection.titleView.visibility = if ((cover?.size ?: 0) > 1) View.VISIBLE else View.GONE
        // Newlines become spaces. An empty intro hides the text and shows actionButton instead,
        // whose tap calls onEmptyFamilyInfoClick.
        val info = child.info?.replace("\n"," ") ?: ""
        titleText.text = info
        titleText.visibility = if (info.isEmpty()) View.GONE else View.VISIBLE
        actionButton.visibility = if (info.isEmpty()) View.VISIBLE else View.GONE

        // Only when vipLevel is 5 and vipIconLevel is present is the icon level used. For example,
        // vipLevel 5 with vipIconLevel 3 gives 3, while vipLevel 2 gives 2 whatever the icon level
        // is. The result is then normalized before the icon is chosen.
        val originVip = if (child.vipIconLevel != null && child.vipLevel == 5) {
            child.vipIconLevel!!.toInt()
        } else {
            child.vipLevel
        }

        ChildCardBinder.bindLevelIcon(vipImage, VipLevel.normalizeLevel(originVip))
        // Only authentication == 1 shows the verified icon. Every other value shows the unverified
        // one.
        iconImage.setImageResource(if (child.authentication == 1) ResourceIds3.ic_real_name_authentication else ResourceIds3.ic_real_name_no_authentication)
    }

    /**
     * Every callback receives the Child from the latest bind.
     */
    interface UserInfoListener {

        fun onRootClick(child: Child)

        fun onRealNameClick(child: Child)

        fun onEmptyFamilyInfoClick(child: Child)

        fun onPhotoClick(child: Child)

    }
}
