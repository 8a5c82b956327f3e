package app.home.banner

/**
 * Listener of the locked child rows of the home feed; CardAdapter.CardListener takes it on.
 */
interface ChildLockedListenerHolder
