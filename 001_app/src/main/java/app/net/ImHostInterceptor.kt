package app.net

import java.io.IOException

class ImHostInterceptor(input: String) : s9.w_2 {

    /**
     * Parsed once, when the interceptor is constructed.
     */
    private val baseUrl: s9.v_2 = s9.v_2.k.d(input)

    @Throws(IOException::class)
    override fun a(chain: s9.w_2.a_2): s9.d0_2 {
        var request = chain.D()
        // 路径段匹配 im（不区分大小写）时，换用 baseUrl 的地址
        val segment = w7.f0_2.r0(request.j().e())
        if (segment != null && u8.d0_2.C(segment, "im", true)) {
            // Three components are taken from baseUrl. The rest of the request URL and the request
            // itself stay as they were.
            val newUrl = request.j().k()
                .u(baseUrl.s())
                .h(baseUrl.i())
                .n(baseUrl.o())
                .c()
            request = request.h().k(newUrl).b()
        }
        // Requests that do not match are passed on untouched.
        return chain.a(request)
    }

}
