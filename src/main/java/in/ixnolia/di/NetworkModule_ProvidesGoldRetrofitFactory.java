/*
 * Produces the Retrofit built by NetworkModule.providesGoldRetrofit from an OkHttpClient fetched
 * through its Provider on every get(). It has the same Retrofit return type as
 * NetworkModule_ProvidesRetrofitFactory, so the two are told apart only by which factory a caller
 * wires in, not by type.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesGoldRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesGoldRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return proxyProvidesGoldRetrofit(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesGoldRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesGoldRetrofitFactory(module, okHttpClientProvider);
  }

  /**
   * The OkHttpClient argument goes straight to the module; a null Retrofit from the module
   * triggers a NullPointerException.
   */
  public static Retrofit proxyProvidesGoldRetrofit(NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.providesGoldRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
