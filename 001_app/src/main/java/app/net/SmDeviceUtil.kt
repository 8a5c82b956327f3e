package app.net

/**
 * Device fingerprint from the risk-control SDK. That SDK is not part of this build, so there is
 * no fingerprint and callers send none.
 */
object SmDeviceUtil {
    suspend fun fetchSmDeviceId(): String? = null
}
