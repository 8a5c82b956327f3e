package app.request.signing

import android.util.Base64
import com.google.gson.Gson
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES 加密 + RSA 加密密钥方案
 */
object AesRsaEncryptor {

    /**
     * 生成 AES 密钥 (128-bit)
     */
    private fun generateAesKey(): ByteArray {
        val keyGenerator = KeyGenerator.getInstance("AES")
        // 128 bits gives a 16-byte raw key from encoded.
        keyGenerator.init(128, SecureRandom())
        return keyGenerator.generateKey().encoded
    }

    /**
     * 生成 AES 向量 (16 字节)
     */
    private fun generateIv(): ByteArray {
        // CBC needs an IV of one AES block, 16 bytes. A fresh random one is made for each payload.
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        return iv
    }

    /**
     * 使用 AES 加密数据
     */
    private fun aesEncrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        val secretKey = SecretKeySpec(key, "AES")
        // PKCS5 padding always adds 1 to 16 bytes. A 20-byte payload becomes 32 bytes, and a
        // 16-byte one also becomes 32.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        return cipher.doFinal(data)
    }

    /**
     * 使用 RSA 公钥加密数据
     */
    private fun rsaEncrypt(data: ByteArray, rsaPublicKey: String): ByteArray {
        // The key string must be Base64 of an X.509 DER public key, or decoding or generatePublic
        // throws.
        val keyBytes = Base64.decode(rsaPublicKey, Base64.NO_WRAP)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey: PublicKey = keyFactory.generatePublic(keySpec)
        // PKCS#1 v1.5 limits plaintext to the key length minus 11 bytes. The 16-byte AES key fits
        // any usual key, for example 245 bytes with a 2048-bit key.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(data)
    }

    /**
     * 加密结果封装
     */
    data class EncryptedData(
        val encryptedData: String,  // Base64 AES 密文
        val encryptedKey: String,   // Base64 RSA 加密的 AES 密钥
        val iv: String              // Base64 AES 向量
    ) {
        fun toMap(): Map<String, String> {
            return mapOf(
                "encryptedData" to encryptedData,
                "encryptedKey" to encryptedKey,
                "iv" to iv
            )
        }
    }

    /**
     * 加密 JSON 字符串
     *
     * @param data 要加密的内容 (JSON 字符串)
     * @return 加密结果
     */
    fun encryptPayload(data: String, rsaPublicKey: String): EncryptedData {
        // 1. 生成 AES 密钥和向量
        val aesKey = generateAesKey()
        val iv = generateIv()

        // 2. 使用 AES 加密数据
        val encryptedData = aesEncrypt(data.toByteArray(Charsets.UTF_8), aesKey, iv)

        // 3. 使用 RSA 公钥加密 AES 密钥
        val encryptedKey = rsaEncrypt(aesKey, rsaPublicKey)

        // NO_WRAP keeps each value on one line with no line breaks.
        return EncryptedData(
            encryptedData = Base64.encodeToString(encryptedData, Base64.NO_WRAP),
            encryptedKey = Base64.encodeToString(encryptedKey, Base64.NO_WRAP),
            iv = Base64.encodeToString(iv, Base64.NO_WRAP)
        )
    }

    /**
     * 加密 Map
     *
     * @param data 要加密的数据
     * @param rsaPublicKey RSA 公钥
     * @return 加密结果
     */
    fun encryptMap(data: Map<String, String>, rsaPublicKey: String): EncryptedData {
        val json = Gson().toJson(data)
        return encryptPayload(json, rsaPublicKey)
    }


}
