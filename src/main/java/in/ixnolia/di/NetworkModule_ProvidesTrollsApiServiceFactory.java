/*
 * Creates the TrollApiServices interface from a Retrofit supplied by its Provider, delegating to
 * NetworkModule.providesTrollsApiService. Every get() resolves the Retrofit and calls the module
 * again, and this class keeps no service between calls.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.ixnolia.api.TrollApiServices;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesTrollsApiServiceFactory implements Factory<TrollApiServices> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesTrollsApiServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrollApiServices get() {
    return proxyProvidesTrollsApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesTrollsApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesTrollsApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Static path for callers that already hold a Retrofit; it applies the same non-null check and
   * throws NullPointerException on a null service.
   */
  public static TrollApiServices proxyProvidesTrollsApiService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesTrollsApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
