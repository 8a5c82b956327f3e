package utils

/** Query strings of the mini program pages. */
object WxRequests {
    fun cardQuery(childId: Long): String = "?childId=$childId"
}
