/*
 * Wraps the fragment's callMobile as a plain no-argument function object.
 */
package app.childdetail

internal class CallMobileReference(
    private val fragment: ChildDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.callMobile()
    }
}
