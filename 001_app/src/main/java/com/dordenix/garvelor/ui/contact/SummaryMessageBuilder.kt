/*
 * Builds a message containing the given name and a random number from 9 to 38.
 */
package com.dordenix.garvelor.ui.contact

import java.util.Random

object SummaryMessageBuilder {
    fun buildMessage(name: String, count: Int): String {
        return "${name}家长近期联系了${9 + Random().nextInt(30)}人，成功帮孩子找到对象"
    }
}
