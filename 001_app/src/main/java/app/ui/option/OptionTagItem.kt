/*
 * Immutable holder for one tag-based option: its type, titles, tag list, and an optional tag id,
 * text and extra.
 */
package app.ui.option

import app.profile.TagItem2

class OptionTagItem(
    val tagType: String,
    val title: CharSequence,
    val subTitle: String,
    val listData: List<TagItem2>,
    val tagId: Int = 0,
    val tagText: String? = null,
    val tagExtra: Any? = null
)
