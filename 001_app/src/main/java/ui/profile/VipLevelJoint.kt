package ui.profile

import app.child.VIPLevel

/**
 * The level ProfileSelfFragment shows a member card for: the app's levels (0..5) stand for
 * themselves.
 */
internal fun VIPLevel.VipLevelCompanion.jointLevel(level: Int): Int = level
