/*
 * Exposes the fragment's suspending collectCard as a suspend function object.
 */
package app.childdetail

internal class CollectCardReference(
    private val fragment: ChildDetailFragment,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        fragment.collectCard()
    }
}
