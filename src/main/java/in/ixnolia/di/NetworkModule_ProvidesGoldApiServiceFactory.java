/*
 * Turns a Retrofit instance into the GoldApiServices interface: get() obtains Retrofit from its
 * Provider and delegates to NetworkModule.providesGoldApiService, rejecting a null result. Both
 * the gold and the general Retrofit factories in this package produce the plain Retrofit type, so
 * the Provider passed to create() decides which Retrofit this service uses.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.ixnolia.api.GoldApiServices;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesGoldApiServiceFactory implements Factory<GoldApiServices> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesGoldApiServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoldApiServices get() {
    return proxyProvidesGoldApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesGoldApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesGoldApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null instead of a
   * service.
   */
  public static GoldApiServices proxyProvidesGoldApiService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesGoldApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
