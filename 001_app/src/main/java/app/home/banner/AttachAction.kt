/*
 * No-argument callback that, when invoked, passes its stored child to bannerState.onChildSelected.
 */
package app.home.banner

import app.child.Child

class AttachAction(
    private val bannerState: BannerLayoutState,
    private val child: Child
) : () -> Unit {
    override fun invoke() {
        bannerState.onChildSelected(child)
    }
}
