// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework, not served by any registry): the set-up of the
// lock module's HTTP layer (Retrofit 2, OkHttp 3, Gson, RxJava 2) and paging, made by the module's facade.
package com.blackflagbin.kcommon.facade

import android.app.Application
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CommonLibrary private constructor() {
    /** The first page of a paged list. */
    val startPage = 1

    /** Rows per page; a shorter page is the last one. */
    val pageSize = 10

    lateinit var context: Application
        private set

    /** Told when the server answers with a session-expired code (401 or 10031). */
    var onTokenExpired: (() -> Unit)? = null
        private set

    /** Headers every request carries; read at each request, so a new map applies to the next one. */
    var headerMap: Map<String, String> = emptyMap()

    /** The Retrofit service of the ApiService class given to init; BaseModel hands it out as mApiService. */
    lateinit var apiService: Any
        private set

    /**
     * @param baseUrl  the server; the JVM system property server.url, when set, replaces its scheme, host and port
     *                 and its path is kept (https://x.example/api/ with server.url=http://127.0.0.1:8089/ gives
     *                 http://127.0.0.1:8089/api/)
     * @param apiClass the Retrofit interface
     */
    fun init(application: Application, baseUrl: String, apiClass: Class<*>, onTokenExpired: () -> Unit) {
        context = application
        this.onTokenExpired = onTokenExpired
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                headerMap.forEach { (name, value) -> builder.header(name, value) }
                chain.proceed(builder.build())
            }
            .build()
        apiService = Retrofit.Builder()
            .baseUrl(resolveUrl(baseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(apiClass)
    }

    private fun resolveUrl(url: String): String {
        val server = System.getProperty("server.url")
        val parsed = HttpUrl.parse(url)
        if (server.isNullOrEmpty() || parsed == null) return url
        val query = parsed.encodedQuery()
        return server.removeSuffix("/") + parsed.encodedPath() + if (query == null) "" else "?$query"
    }

    companion object {
        private val instance = CommonLibrary()

        @JvmStatic
        fun getInstance(): CommonLibrary = instance
    }
}
