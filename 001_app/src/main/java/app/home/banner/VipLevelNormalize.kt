package app.home.banner

import app.child.VIPLevel

/**
 * The level UserInfoViewHolder shows an icon for: the app's levels (0..5) stand for themselves;
 * ChildCardBinder.bindLevelIcon hides any other.
 */
internal fun VIPLevel.VipLevelCompanion.normalizeLevel(level: Int): Int = level
