/*
 * Holds a nullable score and a private Int status, exposed only through getForbidStatus as a new
 * ForbidStatus.
 */
package app.response

import app.child.ForbidStatus
import app.db.migration.DataModel

/**
 * 人脸识别校验后的结果
 */
data class FaceVerifyResponse(
    val score: String?,
    private val forbiddenStatus: Int
) : DataModel {
    fun getForbidStatus(): ForbidStatus = ForbidStatus(forbiddenStatus)
}
