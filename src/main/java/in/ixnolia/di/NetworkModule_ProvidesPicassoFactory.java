/*
 * Supplies a Picasso image loader built by NetworkModule.providesPicasso from a Context taken from
 * its Provider on each get(). Unlike the HTTP factories here, it does not take the OkHttpClient or
 * any interceptor; its only input is the Context.
 */
package in.ixnolia.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesPicassoFactory implements Factory<Picasso> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesPicassoFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return proxyProvidesPicasso(module, contextProvider.get());
  }

  public static NetworkModule_ProvidesPicassoFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesPicassoFactory(module, contextProvider);
  }

  /**
   * Rejects a null Picasso from the module with a NullPointerException carrying the fixed message.
   */
  public static Picasso proxyProvidesPicasso(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesPicasso(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
