package app.home.banner

import app.child.Child

interface ChildActionListener : ValueCallback2, CallButtonPresenter.CallListener {
    /**
     * Both supertypes declare onChildDismissed, so Kotlin requires an explicit choice; the
     * CallListener version is used.
     */
    override fun onChildDismissed(child: Child) {
        super<CallButtonPresenter.CallListener>.onChildDismissed(child)
    }

    /** The card's more-action button; lists that offer more actions override it. */
    fun onMoreClick(child: Child) {}
}
