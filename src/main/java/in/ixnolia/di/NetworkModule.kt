/*
 * Builds the network stack: an OkHttpClient with a logging interceptor and then CacheInterceptor,
 * backed by a disk cache, with Retrofit on top for the troll and gold APIs, plus Picasso. The
 * builder provider adds logging first and providesOkHttpClient adds the cache interceptor after
 * it. Nothing here is scoped, so each injection builds a new client and Retrofit, but all of them
 * share the one Cache.
 */
package `in`.ixnolia.di

import android.content.Context
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import `in`.ixnolia.BuildConfig
import `in`.ixnolia.api.GoldApiServices
import `in`.ixnolia.api.TrollApiServices
import `in`.ixnolia.api.interceptor.CacheInterceptor
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The component asks this module again on every injection, so the HTTP cache and Picasso, which
 * must exist once per process, are kept here.
 */
@Module
class NetworkModule {

    private var cache: Cache? = null
    private var picasso: Picasso? = null

    /**
     * 10L * 1024 * 1024 is 10,485,760 bytes under cacheDir/http. OkHttp does not allow two Cache
     * objects on the same directory at once, which is why one instance is kept.
     */
    @Provides
    @Synchronized
    fun providesCache(@ApplicationContext context: Context): Cache =
        cache ?: Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024).also { cache = it }

    @Provides
    fun providesCacheInterceptor(@ApplicationContext context: Context) = CacheInterceptor(context)

    @Provides
    internal fun providesHttpLoggingInterceptor() =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    /**
     * Each injection gets a new builder, so the interceptor that providesOkHttpClient adds goes
     * onto a fresh builder rather than being appended again to one that already has it.
     */
    @Provides
    internal fun providesOkHttpBuilder(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient.Builder =
        OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)

    /**
     * Application interceptors run in the order they are added. Logging therefore sees each
     * request before CacheInterceptor rewrites it for offline use.
     */
    @Provides
    fun providesOkHttpClient(okHttpClient: OkHttpClient.Builder, cacheInterceptor: CacheInterceptor, cache: Cache): OkHttpClient =
        okHttpClient.addInterceptor(cacheInterceptor).cache(cache).build()

    /**
     * Retrofit rejects a base URL that does not end in a slash, so BuildConfig.HOST must end with
     * one.
     */
    @Provides
    fun providesRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.HOST)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * The gold paths are relative to the same host.
     */
    @Provides
    @GoldQualifier
    fun providesGoldRetrofit(okHttpClient: OkHttpClient): Retrofit = providesRetrofit(okHttpClient)

    @Provides
    fun providesTrollsApiService(retrofit: Retrofit): TrollApiServices = retrofit.create(TrollApiServices::class.java)

    @Provides
    fun providesGoldApiService(@GoldQualifier retrofit: Retrofit): GoldApiServices = retrofit.create(GoldApiServices::class.java)

    /**
     * Built on the application Context and kept, so every adapter and worker that injects Picasso
     * shares one instance and its memory cache.
     */
    @Provides
    @Synchronized
    fun providesPicasso(@ApplicationContext context: Context): Picasso =
        picasso ?: Picasso.Builder(context).build().also { picasso = it }
}
