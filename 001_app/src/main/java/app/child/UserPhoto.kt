/*
 * One user photo with three optional size URLs and an Int review status.
 */
package app.child

import app.db.migration.DataModel

/**
 * 图片审核状态 1 审核中 2 审核通过 4 审核不通过
 */

data class UserPhoto(
    val id: Long,
    val large: String?,
    val medium: String?,
    val small: String?,
    val reviewStatus: Int
) : DataModel {

    fun isReviewIng(): Boolean {
        return this.reviewStatus == 1
    }

    fun isPassed(): Boolean {
        return this.reviewStatus == 2
    }

    fun isRejected(): Boolean {
        return this.reviewStatus == 4
    }

    /**
     * Each getter tries its own size first and falls back through the others. For example, when
     * only small is set, all three getters return small.
     */
    val lUrl: String?
        get() = large ?: medium ?: small
    val mUrl: String?
        get() = medium ?: large ?: small

    val sUrl: String?
        get() = small ?: medium ?: large
}
