package helper

import app.ui.RevealQueue

/**
 * The page is left with lastVisiblePosition the last fully visible row (-1: none): every reveal
 * queued so far is sent now.
 */
@Suppress("UNUSED_PARAMETER")
fun RevealQueue.onLeave(lastVisiblePosition: Int) = flush()
