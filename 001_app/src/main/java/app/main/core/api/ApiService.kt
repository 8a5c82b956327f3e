package app.main.core.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Requests of the feed's card-reveal reporter (Reveal.PostWorker).
 */
interface ApiService {
    /** Reports the ids of the cards read, joined with commas. */
    @FormUrlEncoded
    @POST("/garvelor/v1/child/card/report")
    suspend fun reportCard(@Field("ids") ids: String): ReportResult

    class ReportResult(val success: Boolean = false, val code: Int = 0) {
        fun ok(): Boolean = success
    }
}
