/*
 * Produces an OkHttpClient.Builder from NetworkModule, passing it the HttpLoggingInterceptor
 * obtained from a Provider when get() runs. NetworkModule_ProvidesOkHttpClientFactory takes a
 * builder of this type together with a CacheInterceptor and a Cache. That makes the construction
 * order logging interceptor, then builder, then client.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesOkHttpBuilder$app_prod_malluReleaseFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  /**
   * Resolved inside get() rather than in the constructor, so the interceptor is only requested
   * when a builder is requested.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_ProvidesOkHttpBuilder$app_prod_malluReleaseFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return proxyProvidesOkHttpBuilder$app_prod_malluRelease(module, httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesOkHttpBuilder$app_prod_malluReleaseFactory create(
      NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvidesOkHttpBuilder$app_prod_malluReleaseFactory(module, httpLoggingInterceptorProvider);
  }

  /**
   * Guards the module's return value: a null builder raises NullPointerException with the fixed
   * message instead of reaching the client factory.
   */
  public static OkHttpClient.Builder proxyProvidesOkHttpBuilder$app_prod_malluRelease(NetworkModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    return Preconditions.checkNotNull(instance.providesOkHttpBuilder$app_prod_malluRelease(httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
