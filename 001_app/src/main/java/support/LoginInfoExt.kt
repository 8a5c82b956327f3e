package support

import app.register.RegisterInfo

/**
 * Whether this login goes through binding a mobile: the register was started by a WeChat login
 * (its viewFrom "wechatLogin"), whose account still binds its phone number by SMS code.
 */
fun RegisterInfo.isBindMobile(): Boolean = viewFrom == "wechatLogin"
