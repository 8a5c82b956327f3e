package app.child

/** The name most callers use for VIPLevel. */
typealias VipLevel = VIPLevel
