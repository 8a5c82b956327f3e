package app.feed

import app.child.VIPLevel

/**
 * Where the home list stands: the card index in view and the number of cards.
 */
data class HomeState(val index: Int, val total: Int)

/** The member level the home rows are shown with: the level itself. */
internal fun VIPLevel.VipLevelCompanion.levelOf(level: Int): Int = level

/** Up to this many cards, the intent card is the one after the card in view. */
internal fun intentLimit(): Int = 10

/** Whether the home screen's special mode, which holds the home dialogs back, is on: never here. */
internal fun isSpecialEnabled(): Boolean = false
