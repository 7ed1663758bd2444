/*
 * Assembles the OkHttpClient by resolving three Providers (a builder, a CacheInterceptor and a
 * Cache) and passing them to NetworkModule.providesOkHttpClient. Both Retrofit factories in this
 * package take an OkHttpClient as input, so this class links the builder, interceptor and cache
 * factories to the API layer.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.ixnolia.api.interceptor.CacheInterceptor;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private final Provider<CacheInterceptor> cacheInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      Provider<CacheInterceptor> cacheInterceptorProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the builder Provider runs first, then
    // CacheInterceptor, then Cache; if one throws, the later Providers are never called.
    return proxyProvidesOkHttpClient(module, okHttpBuilderProvider.get(), cacheInterceptorProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      Provider<CacheInterceptor> cacheInterceptorProvider, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(module, okHttpBuilderProvider, cacheInterceptorProvider, cacheProvider);
  }

  /**
   * The parameter named okHttpClient holds the OkHttpClient.Builder, not a client; a null client
   * returned by the module raises NullPointerException.
   */
  public static OkHttpClient proxyProvidesOkHttpClient(NetworkModule instance,
      OkHttpClient.Builder okHttpClient, CacheInterceptor cacheInterceptor, Cache cache) {
    return Preconditions.checkNotNull(instance.providesOkHttpClient(okHttpClient, cacheInterceptor, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
