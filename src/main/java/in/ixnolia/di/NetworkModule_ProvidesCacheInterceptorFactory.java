/*
 * Builds a CacheInterceptor for injection. get() pulls a Context from its Provider at call time,
 * hands it to NetworkModule.providesCacheInterceptor and returns the result after a null check.
 * This class keeps no instance between calls, so each get() calls the module again.
 */
package in.ixnolia.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.ixnolia.api.interceptor.CacheInterceptor;

import javax.inject.Provider;

public final class NetworkModule_ProvidesCacheInterceptorFactory implements Factory<CacheInterceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesCacheInterceptorFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheInterceptor get() {
    return proxyProvidesCacheInterceptor(module, contextProvider.get());
  }

  public static NetworkModule_ProvidesCacheInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesCacheInterceptorFactory(module, contextProvider);
  }

  /**
   * Static entry point that bypasses the Provider, so a caller that already holds a Context can
   * call the module method directly with the same non-null check.
   */
  public static CacheInterceptor proxyProvidesCacheInterceptor(NetworkModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesCacheInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
