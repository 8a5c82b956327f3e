package app.util

/**
 * Called by RealNameAuthFragment when its view goes while a payment confirmation dialog was shown.
 * The fragment drops its own reference to the dialog; nothing here holds dialogs beyond that.
 */
object DialogCleaner {
    fun clear() {
    }
}
