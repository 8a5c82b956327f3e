package app.nav.params

/**
 * Whether WeChat opened the mini program that was asked for.
 */
class MiniProgramResultEvent(val success: Boolean)
