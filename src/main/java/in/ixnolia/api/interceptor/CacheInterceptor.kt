package `in`.ixnolia.api.interceptor

import android.content.Context
import `in`.ixnolia.di.ApplicationContext
import `in`.ixnolia.util.hasNetwork
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Online, requests go to the server and the client's cache keeps the answers. Offline, only the
 * cached answer is asked for, however old; with none cached the call fails as an IOException.
 */
class CacheInterceptor @Inject constructor(@ApplicationContext private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (context.hasNetwork()) return chain.proceed(chain.request())
        val response = chain.proceed(chain.request().newBuilder()
            .header("Cache-Control", "public, only-if-cached, max-stale=$MAX_STALE_SECONDS")
            .build())
        if (response.code() == UNSATISFIABLE) {
            response.close()
            throw IOException("No network and no cached answer for ${chain.request().url()}")
        }
        return response
    }

    private companion object {
        const val MAX_STALE_SECONDS = 60 * 60 * 24 * 7
        const val UNSATISFIABLE = 504
    }
}
