package helper

/**
 * Whether the purchase dialogs show their top tip. Nothing in the build turns it on yet, so the
 * tip stays hidden until a caller sets it.
 */
object CustomerStatus {
    @Volatile
    var showTopTip: Boolean = false

    fun shouldShowTopTip(): Boolean = showTopTip
}
