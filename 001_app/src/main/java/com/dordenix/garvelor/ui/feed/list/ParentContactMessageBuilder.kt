/*
 * Builds a Chinese message from the name and a random count.
 */
package com.dordenix.garvelor.ui.feed.list

import java.util.Random

internal object ParentContactMessageBuilder {
    fun buildMessage(name: String, listSize: Int): String {
        return buildString {
            append(name)
            append("家长近期联系了")
            // nextInt(30) yields 0 to 29, so the shown count lies between 9 and 38.
            append("${Random().nextInt(30) + 9}")
            append("人,成功帮孩子找到对象")
        }
    }
}
