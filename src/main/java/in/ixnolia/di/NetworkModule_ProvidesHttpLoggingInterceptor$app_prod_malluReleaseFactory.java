/*
 * Supplies the HttpLoggingInterceptor that NetworkModule creates. It has no inputs of its own, so
 * the factory holds only the module. The OkHttpClient.Builder factory in this package takes a
 * Provider of this same interceptor type as its input.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesHttpLoggingInterceptor$app_prod_malluReleaseFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvidesHttpLoggingInterceptor$app_prod_malluReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return proxyProvidesHttpLoggingInterceptor$app_prod_malluRelease(module);
  }

  public static NetworkModule_ProvidesHttpLoggingInterceptor$app_prod_malluReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvidesHttpLoggingInterceptor$app_prod_malluReleaseFactory(module);
  }

  /**
   * Calls the module method with no arguments and fails with NullPointerException on a null
   * result.
   */
  public static HttpLoggingInterceptor proxyProvidesHttpLoggingInterceptor$app_prod_malluRelease(
      NetworkModule instance) {
    return Preconditions.checkNotNull(instance.providesHttpLoggingInterceptor$app_prod_malluRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
