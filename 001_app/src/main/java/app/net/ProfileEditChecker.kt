/*
 * Decides which profile edit field a user still has to fill in, judged only from the first child
 * record of a UserWithChildren. isFieldMissing maps each field id to a test on that child, where
 * zero, null or empty means unset. firstMissingField tries a caller-supplied id first, then scans
 * allRequiredFields in list order.
 */
package app.net

import app.profile.UserWithChildren

object ProfileEditChecker {

    val editFieldsAlways = listOf(
        "EDIT_DESC", //请填写个人风采
        "EDIT_MARRIAGE",//请选择是否结婚
        "EDIT_HOMETOWN",//请选择籍贯
        "EDIT_HOUSE",//请选择房产
        "EDIT_CAR",//请选择车辆
        "EDIT_REGISTER_CITY",//请选择现住地
        "EDIT_MARRIAGE_WILL",//请选择婚育观
        "EDIT_RELATIONSHIP",//请选择人际关系
        "EDIT_JOB",//请填写职业
        "EDIT_SCHOOL",//请填写学校
        "EDIT_NICKNAME"//请填写昵称
    )

    val diplomaRequiredFields = listOf(
        "EDIT_REQUIRE_DIPLOMA", // 追求着学历要求未填写
        "EDIT_REQUIRE_AGE", // 追求着年龄要求未填写
        "EDIT_REQUIRE_HEIGHT" // 追求着身高要求未填写
    )

    /**
     * List order sets priority: a user missing both EDIT_REQUIRE_AGE and EDIT_NICKNAME gets
     * EDIT_REQUIRE_AGE back, because the requirement ids come first.
     */
    val allRequiredFields = listOf(
        "EDIT_REQUIRE_DIPLOMA", // 追求着学历要求未填写
        "EDIT_REQUIRE_AGE", // 追求着年龄要求未填写
        "EDIT_REQUIRE_HEIGHT", // 追求着身高要求未填写
        "EDIT_DESC",//请填写个人风采
        "EDIT_REGISTER_CITY",//请选择现住地
        "EDIT_HOMETOWN",//请选择籍贯
        "EDIT_HOUSE",//请选择房产
        "EDIT_CAR",//请选择车辆
        "EDIT_MARRIAGE",//请选择是否结婚
        "EDIT_MARRIAGE_WILL",//请选择婚育观
        "EDIT_RELATIONSHIP",//请选择人际关系
        "EDIT_SCHOOL",//请填写学校
        "EDIT_JOB",//请填写职业
        "EDIT_NICKNAME"//请填写昵称
    )

    /**
     * otherField is returned only when it is itself missing. Otherwise, or when it is null, the
     * first missing id from allRequiredFields is returned, or null if none is missing.
     */
    fun UserWithChildren.firstMissingField(otherField: String?): String? {
        val otherResult =
            if (otherField != null && isFieldMissing(otherField)) otherField else null

        return otherResult ?: allRequiredFields.find { isFieldMissing(it) }
    }

    fun UserWithChildren.isFieldMissing(fieldId: String?): Boolean {
        if (fieldId == null) return false
        // Only the first child is checked. With a null or empty childList, every id counts as
        // filled.
        val child = childList?.firstOrNull()
        if (child != null) {
            // Ids without a branch, and branches that return only on the unset case, fall through
            // to the final false.
            when (fieldId) {
                "EDIT_DESC" -> if (child.info.isNullOrEmpty()) return true
                "EDIT_NICKNAME" -> if (parent.nickname.isNullOrEmpty()) return true
                "EDIT_REGISTER_CITY" -> return child.registerCity == 0
                "EDIT_CAR" -> return child.car == 0
                "EDIT_HOUSE" -> return child.house == 0
                "EDIT_JOB" -> {
                    if (child.job.isNullOrEmpty()) return true
                }
                "EDIT_MARRIAGE" -> return child.marriage == null
                "EDIT_MARRIAGE_WILL" -> return child.marriageWill == 0
                "EDIT_SCHOOL" -> {
                    // 学历为 3..5 时才要求填写学校
                    val requireSchool =
                        child.diploma in 3 until 6
                    // Example: diploma 4 with a null school is missing, while diploma 2 or 6 never
                    // is, whatever school holds.
                    if (requireSchool && child.school.isNullOrEmpty()) return true
                }
                "EDIT_HOMETOWN" -> return child.hometownCity == 0
                "EDIT_BODY_TYPE" -> return child.bodyType == 0
                "EDIT_RELIGION" -> return child.religion == 0
                "EDIT_NATION" -> return child.nation == 0
                "EDIT_RELATIONSHIP" -> return child.identity == 0
                "EDIT_REQUIRE_DIPLOMA" -> return child.diplomaLowerLimit == null
                "EDIT_REQUIRE_AGE" -> {
                    // Both age bounds must be set; either one null counts as missing.
                    return child.birthdayLowerLimit == null || child.birthdayTopLimit == null
                }
                "EDIT_REQUIRE_HEIGHT" -> {
                    // hasLower and hasTop are true when that bound is null, so one null bound is
                    // enough to report the field missing.
                    val hasLower = child.heightLowerLimit == null
                    val hasTop = child.heightTopLimit == null
                    if (hasLower || hasTop) return true
                }
                "EDIT_UPLOAD_PHOTO" -> return child.frontPhoto == null
            }
        }

        // Reached when there is no child, when the id is unknown, or when a conditional branch
        // found the value set.
        return false
    }
}
