/*
 * Renders the pieces of a child card from a Child and its CardUIParameter, writing straight into
 * the views passed in and hiding a view when it has no data. Calls keep no state between them. The
 * two gender icons are the only shared values, and each is loaded lazily from the application
 * context the first time bindGenderAge needs it.
 */
package app.home.banner

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import app.binding.CardItemBinding3
import app.child.Child
import app.child.ChildAppend
import app.feed.card.CardUIParameter
import app.net.DataUtils
import app.net.TimeFormatter
import app.res.ResourceIds3
import app.text.SpanTextBuilder
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.widget.GradientTextView

/**
 * 孩子卡片中照片、联系提示、性别年龄与等级图标的渲染。
 */
object ChildCardBinder {
    internal fun CardItemBinding3.bindPhotoCover(
        requestManager: RequestManager,
        child: Child,
        isSelfVip: Boolean,
    ) {
        // Hides the whole cover block when there is no photo cover. The count label shows only
        // above one photo: 3 photos show it, 1 hides it.
        root.isVisible = child.userPhotoCover != null
        val photoCover = child.userPhotoCover
        titleView.isVisible = (photoCover?.size ?: 0) > 1
        if (photoCover != null) {
            titleView.text = "共${photoCover.size}张"

            // Unlocked children get the normal image set and others get the blur set. Within a set
            // the smallest size present wins: small, then medium, then large. A null set leaves
            // url null.
            val url = if (child.unLock2(isSelfVip)) {
                photoCover.normal?.let {
                    it.small ?: it.medium ?: it.large
                }
            } else {
                photoCover.blur?.let {
                    it.small ?: it.medium ?: it.large
                }
            }
            requestManager.load(url).into(iconView)
        }
    }
    internal fun bindContactTip(
        tv: TextView,
        child: Child,
        cardUIParameter: CardUIParameter,
        childAppend: ChildAppend? = null
    ) {
        // The first matching branch wins, so the flags are checked in priority order. The
        // time-based branches further down are reached only when the contacted, be-favorite and
        // non-favorite/non-want-contact cases all fail.
        val showTipInfo = when {

            cardUIParameter.isContactedPage -> {
                if (child.passiveContacted) {
                    ShowTipInfo(DataUtils.formatDate(child.passiveContactTime), "联系过我")
                } else {
                    ShowTipInfo(DataUtils.formatDate(child.contactTime), " 我联系过")
                }
            }

            cardUIParameter.isBeFavoriteChild -> { ShowTipInfo(DataUtils.formatDate(child.passiveFavCtime), " 收藏了我") }

            !cardUIParameter.isFavoriteChild && !cardUIParameter.isWantContactPage -> {
                // Once the outer branch is entered, a miss here yields no tip; the later time
                // branches are not tried.
                when {
                    cardUIParameter.isRecommendHistory -> {
                        // A zero or negative recommend time counts as missing and gives no tip.
                        val recommendTime = child.recommendTime?.toLong()?.takeIf { it > 0 }

                        recommendTime?.let {
                            ShowTipInfo(TimeFormatter.formatMonthDay(it), " 为您推荐过")
                        }
                    }
                    cardUIParameter.isFromVisitPage && (child.lastVisitTime > 0)-> {
                        // The visit count is added only above 1: a visitsTotal of 3 adds the count
                        // text, while 1 or null adds nothing.
                        val visitTimes = childAppend?.visitsTotal?.toInt()?.takeIf { it > 1 }?.let{
                            "  共访问了您${it}次"
                        }?: ""
                        ShowTipInfo(TimeFormatter.formatSmartDate(child.lastVisitTime),
                            " 访问了您${visitTimes}")
                    }

                    else -> {
                        null
                    }
                }
            }

            // Reached only on favorite or want-contact pages. Unlike the other dates here, this
            // one is formatted with shouldFormatTime = false.
            child.finalPassiveContactTime > 0 -> { ShowTipInfo(DataUtils.formatDate(child.finalPassiveContactTime, shouldFormatTime = false), "有人联系过") }

            // On a favorite page, a nonzero passive contact time matches first and takes
            // precedence over the favorite time.
            child.favoriteCtime > 0 && cardUIParameter.isFavoriteChild -> { ShowTipInfo(DataUtils.formatDate(child.favoriteCtime), " 我收藏过") }

            else -> {
                null
            }
        }
        // When there is no tip the view is hidden and its old text is left as it was.
        tv.isVisible = showTipInfo != null
        showTipInfo?.let {
            tv.text = SpanTextBuilder().append(it.time).setBold().append(it.appendText).create()
        }
    }

    internal fun bindGenderAge(tvGenderAge: GradientTextView, child: Child) {
        // Gender 1 gets the first color pair, label and icon; every other value, including unknown
        // ones, gets the second set.
        tvGenderAge.setGradientColorStrings(
            if (child.gender == 1) "#9BB1FF" else "#FF797F",
            if (child.gender == 1) "#4263D8" else "#FF2B35"
        )

        // Keeps the last two characters of yearOfBirth, so 1998 becomes 98. Shorter strings stay
        // as they are, and null becomes empty, leaving only the year suffix.
        val agStr = child.yearOfBirth?.let {
            if (it.length > 2) {
                it.substring(startIndex = it.length - 2, endIndex = it.length)
            } else {
                it
            }
        } ?: ""

        val str = SpanTextBuilder()
            .append(if (child.gender == 1) "男" else "女")
            .setBold()
            .appendSpace(10)
            .appendImage(
                if (child.gender == 1) maleIcon else femaleIcon,
                2
            )
            .appendSpace(10)
            .append("${agStr}年")
            .create()
        tvGenderAge.text = str
    }

    internal fun bindLevelIcon(iv: ImageView, level: Int) {
        // Levels 1 to 5 map to icons. Any other level passes resource 0 and hides the view.
        val resId = when (level) {
            5 -> ResourceIds3.icLevel5
            4 -> ResourceIds3.icLevel4
            3 -> ResourceIds3.icLevel3
            2 -> ResourceIds3.icLevel2
            1 -> ResourceIds3.icLevel1
            else -> null
        }
        iv.setImageResource(resId ?: 0)
        iv.isVisible = resId != null
    }

    data class ShowTipInfo(val time: String, val appendText: String)

    /**
     * The !! makes a missing drawable throw on first access.
     */
    private val maleIcon: Drawable by lazy {
        AppCompatResources.getDrawable(Utils.getApp(), ResourceIds3.icMale)!!
    }
    private val femaleIcon: Drawable by lazy {
        AppCompatResources.getDrawable(Utils.getApp(), ResourceIds3.icFemale)!!
    }
}
