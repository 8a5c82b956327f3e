package listener

import app.child.Child

/** A child card's actions on the one-day history: open it, chat, collect, and its VIP label. */
interface ChildCardListener {
    fun clickItem(childInfo: Child)
    fun chatAction(childInfo: Child)
    fun collectCard(childInfo: Child)
    fun vipLabel(childInfo: Child)
}
