package app.network

import g7.f
import okhttp3.ResponseBody
import retrofit2.Response

interface ApiService {
    /**
     * Caller passes the full URL and all headers on every call.
     */
    fun get(
        url: String,
        headers: Map<String, String>,
    ): f<Response<ResponseBody>>
}
