/*
 * One picker row: either a selectable number or a group header title.
 */
package app.profile.select

// 年龄与身高选择项的模型
data class AgeAndHeightSelectData(
    // 类型 0：item 1：分组标题
    val type: Int = 0,
    val title: String? = null,
    val number: Int? = null,
    val roundType: Int = 0
) {
    companion object
}
