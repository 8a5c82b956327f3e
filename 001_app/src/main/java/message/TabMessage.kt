package message

/**
 * Asks the main screen for one of its tabs (by key, e.g. "feed"), with the sub-page and extras.
 */
data class TabMessage(val page: String?, val tab: String, val index: Int, val extra: String?)
