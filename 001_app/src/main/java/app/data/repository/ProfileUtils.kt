/*
 * Extensions on registration data. One sets a random match count whose range depends on the first
 * filled profile field. Another flattens the profile into a string map.
 */
package app.data.repository

import app.register.RegisterInfo
import java.util.Random

/**
 * 随机计算配对成功人数
 */
private fun RegisterInfo.Builder.randomizeMatchChildCount() = run {
    // The first positive field in this order picks the range. For example, income 0 and diploma 3
    // gives 5000..7999, and no filled field gives exactly 1000.
    val matchChildCount = when {
        income > 0 -> Random().nextInt(2000) + 2000
        diploma > 0 -> Random().nextInt(3000) + 5000
        height > 0 -> Random().nextInt(6000) + 9000
        birthday > 0 -> Random().nextInt(10000) + 20000
        presentCityId > 0 -> Random().nextInt(50000) + 150000
        gender > 0 -> Random().nextInt(50000) + 200000
        else -> 1000
    }
    setMatchChildCount(matchChildCount)
}

/**
 * 个人资料中是否含有收入项目
 */
fun RegisterInfo.hasIncome(): Boolean = income > 0

/**
 * Numeric fields are written as decimal strings, zeros included. facePhoto is added only for a
 * non-null, non-empty URL.
 */
fun RegisterInfo.toProfileMap(): Map<String, String> {
    return buildMap {
        put("birthday", birthday.toString())
        put("diploma", diploma.toString())
        put("gender", gender.toString())
        put("height", height.toString())
        put("income", income.toString())
        put("presentCity", presentCityId.toString())
        put("presentProvince", presentProvinceId.toString())
        put("anonymousId", SensorsAnalytics.getAnonymousId())
        put("presentDistrict", presentDistrictId.toString())
        photoUrl?.takeIf { value -> value.isNotEmpty() }?.let { value ->
            put("facePhoto", value.toString())
        }
    }
}
