package screens

import app.screens.SelectionChecks

/** Null, empty, or only the "no limit" value -1: nothing chosen. */
val List<Int>?.isUnselected: Boolean get() = SelectionChecks.isUnselected(this)
