/*
 * Builds CacheInterceptor objects for Dagger. get asks the Context provider for a context on every
 * call and constructs a new interceptor, so no instance is kept here, while newCacheInterceptor
 * builds one from a context the caller passes in.
 */
package in.ixnolia.api.interceptor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CacheInterceptor_Factory implements Factory<CacheInterceptor> {
  private final Provider<Context> contextProvider;

  public CacheInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheInterceptor get() {
    return new CacheInterceptor(contextProvider.get());
  }

  public static CacheInterceptor_Factory create(Provider<Context> contextProvider) {
    return new CacheInterceptor_Factory(contextProvider);
  }

  public static CacheInterceptor newCacheInterceptor(Context context) {
    return new CacheInterceptor(context);
  }
}
