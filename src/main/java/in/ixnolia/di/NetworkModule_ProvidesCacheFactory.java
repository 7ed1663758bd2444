/*
 * Supplies an okhttp3 Cache by taking an Android Context from its Provider on each get() and
 * passing it to NetworkModule.providesCache. The static proxy wraps that call in a null check.
 */
package in.ixnolia.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvidesCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesCacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return proxyProvidesCache(module, contextProvider.get());
  }

  public static NetworkModule_ProvidesCacheFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesCacheFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the given message when providesCache returns null, so callers
   * of this factory never receive a null Cache.
   */
  public static Cache proxyProvidesCache(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
