package app.request.signing

import android.os.Build
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Signing utilities for AES decryption and parameter merging.
 *
 * Contains utilities for:
 * - Parameter merging with default values
 * - AES/ECB/PKCS5Padding decryption
 * - Platform detection (Android vs JVM)
 */
object SigningUtils {
    // Default request parameters
    val platformParam = "platform" to "app"
    val deviceTypeParam = "deviceType" to "android"
    val sigVerParam = "sig_ver" to "1.0"

    val defaultParams: Map<String, String> = mapOf(
        platformParam, deviceTypeParam, sigVerParam
    )

    /**
     * Decrypts Base64-encoded data using AES/ECB/PKCS5Padding.
     *
     * @param key AES decryption key
     * @param data Base64-encoded encrypted data
     * @return Decrypted text, or null if decryption fails
     */
    fun decrypt(key: String, data: String): String? {
        return try {
            Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
                init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            }.doFinal(
                if (isDalvik() && Build.VERSION.SDK_INT < 26) {
                    Base64.decode(data, Base64.DEFAULT)
                } else {
                    java.util.Base64.getDecoder().decode(data)
                }
            ).toString(Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Merges default parameters with custom parameters.
     *
     * Filters out empty values and ensures the default parameters
     * (platform, deviceType, sig_ver) are always present.
     *
     * @param params Custom parameters to merge
     * @return Merged parameter map
     */
    fun mergeParams(params: Map<String, Any>?): Map<String, String> {
        return params
            ?.mapValues { it.value.toString() }
            ?.filterValues { it.isNotEmpty() }
            ?.let { defaultParams + it }
            ?: defaultParams
    }

    /**
     * Detects if running on Android (Dalvik VM) or JVM.
     *
     * Used to select appropriate Base64 decoder implementation.
     *
     * @return true if running on Android
     */
    fun isDalvik(): Boolean {
        return "Dalvik" == System.getProperty("java.vm.name")
    }
}
