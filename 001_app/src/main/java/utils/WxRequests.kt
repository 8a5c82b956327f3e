package utils

import com.tencent.mm.opensdk.modelmsg.SendAuth

/** Query strings of the mini program pages. */
object WxRequests {
    fun cardQuery(childId: Long): String = "?childId=$childId"

    /** A WeChat sign-in request, with the scope ThirdAppRepository.requestAuth asks for. */
    fun authRequest(): SendAuth.Req = SendAuth.Req().apply { scope = "snsapi_userinfo" }
}
