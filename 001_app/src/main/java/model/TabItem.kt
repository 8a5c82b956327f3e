package model

/** A pager tab: its shown title and the key its page is chosen by. */
data class TabItem(val title: String, val key: String)
