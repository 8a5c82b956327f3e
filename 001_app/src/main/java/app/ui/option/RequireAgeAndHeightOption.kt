/*
 * Immutable description of an option built from two tag lists, with a default position for each
 * list, two toast texts and a minDiff value. The data class supplies equals, hashCode and copy,
 * and toString lists every field in constructor order.
 */
package app.ui.option

import app.profile.TagItem2

data class RequireAgeAndHeightOption(
    val title: CharSequence,
    val subTitle: String,
    val leftListData: List<TagItem2>,
    val rightListData: List<TagItem2>,
    val leftDefaultPosition: Int, val rightDefaultPosition: Int,
    val toast: String?, val errorToast: String?,
    val minDiff: Int
) {
    override fun toString(): String {
        return "RequireAgeAndHeightOption(title=$title, subTitle=$subTitle, leftListData=$leftListData, rightListData=$rightListData, leftDefaultPosition=$leftDefaultPosition, rightDefaultPosition=$rightDefaultPosition, toast=$toast, errorToast=$errorToast, minDiff=$minDiff)"
    }
}
