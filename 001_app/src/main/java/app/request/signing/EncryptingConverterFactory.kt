package app.request.signing

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads bodies whose dataEncrypt flag is set: data then holds AES text under apiKey, which is
 * decrypted back to JSON before Gson reads the whole body. Other bodies are read as they are.
 */
class EncryptingConverterFactory(
    private val apiKey: String,
    private val gson: Gson,
    private val isVerbose: Boolean
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type))
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val text = it.string()
                val element = JsonParser.parseString(text)
                if (element is JsonObject && element.get("dataEncrypt")?.takeIf { f -> f.isJsonPrimitive }?.asBoolean == true) {
                    val cipherText = element.get("data")?.takeIf { d -> d.isJsonPrimitive }?.asString
                    if (cipherText != null) {
                        val plain = SigningUtils.decrypt(apiKey, cipherText)
                        if (isVerbose) Logger2.DEFAULT.log("decrypted: $plain")
                        element.add("data", plain?.let { p -> JsonParser.parseString(p) })
                    }
                }
                adapter.fromJsonTree(element)
            }
        }
    }
}
