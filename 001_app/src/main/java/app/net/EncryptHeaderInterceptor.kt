package app.net

class EncryptHeaderInterceptor(private val enable: Boolean = false) : s9.w_2 {
    override fun a(chain: s9.w_2.a_2): s9.d0_2 {
        val originalRequest = chain.D()
        // The header is added only when enabled and the URL text contains "v2" or
        // "v1/newyear/home" anywhere.
        val dataEncrypt = enable && (
            originalRequest.j().toString().contains("v2") || originalRequest
                .j().toString().contains("v1/newyear/home")
        )
        val request = if (dataEncrypt) {
            originalRequest.h().a("dataEncrypt", "1").b()
        } else {
            originalRequest
        }

        return chain.a(request)
    }
}
