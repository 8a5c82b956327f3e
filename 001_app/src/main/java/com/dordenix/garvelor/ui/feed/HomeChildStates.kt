package com.dordenix.garvelor.ui.feed

/** Whether the scroll dialog of the home list is to be shown. */
sealed class ScrollDialogStyle {
    data object None : ScrollDialogStyle()
    data object Show : ScrollDialogStyle()
}

/** The sticky card states that are never replaced: a placeholder and blank. */
sealed class CardState {
    data object Placeholder : CardState()
    data object Blank : CardState()
}
