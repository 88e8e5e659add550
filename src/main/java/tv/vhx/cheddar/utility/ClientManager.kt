package tv.vhx.cheddar.utility

import okhttp3.OkHttpClient

/**
 * Builds the OkHttp client that Apollo uses. Each request carries the stored device token, when
 * there is one, as a bearer token.
 */
object ClientManager {
    fun httpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = PreferenceHelper.getToken()
            val request = chain.request().newBuilder()
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }
        .build()
}
