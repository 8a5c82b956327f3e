package app.nav.params

/**
 * The answer of a WeChat authorization asked for binding: the auth code, null when refused.
 */
class BindResultEvent(val token: String?)
