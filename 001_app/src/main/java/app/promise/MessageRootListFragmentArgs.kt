package app.promise

/**
 * The real-name screen's state, as RealNameAuthViewModel builds it from the profile and the
 * real-name product, under the names RealNameAuthFragment reads it by.
 */
data class MessageRootListFragmentArgs(
    val vipLevel: Boolean,
    val isRealNameAuth: Boolean,
    val isRealNameAuthChecking: Boolean,
    val openVerifiedRec: Boolean,
    val realNameAuthPrice: String?,
    val realNameAuthProductName: String?,
) {
    val isPaid: Boolean get() = isRealNameAuth
    val isBlocked: Boolean get() = isRealNameAuthChecking
    val canFreeJoin: Boolean get() = vipLevel
    val isSwitchOn: Boolean get() = openVerifiedRec

    fun text(): String? = realNameAuthPrice?.let { "仅需${it}元认证" }
}
