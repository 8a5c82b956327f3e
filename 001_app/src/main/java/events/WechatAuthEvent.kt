package events

/**
 * A WeChat authorization result: the session (auth code) and the screen it was asked from.
 */
class WechatAuthEvent(
    val session: String?,
    val viewFrom: String? = null,
) {
    fun code(): String? = session
}
