package config

/**
 * WeChat settings of the bind request: its state comes back in the answer, and WXEntryActivity
 * sends an answer with this state to the bind screen instead of the login.
 */
object WxConfig {
    private const val BIND_STATE = "key_wechat_bind"

    fun requestId(): String = BIND_STATE
}
