/*
 * Supplies ResourceHelperImpl instances to Dagger from a Context obtained through the stored
 * provider.
 */
package in.ixnolia.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceHelperImpl_Factory implements Factory<ResourceHelperImpl> {
  private final Provider<Context> contextProvider;

  public ResourceHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceHelperImpl get() {
    // Every call yields a separate instance, with the Context fetched from the provider at call
    // time rather than when this factory was built.
    return new ResourceHelperImpl(contextProvider.get());
  }

  public static ResourceHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new ResourceHelperImpl_Factory(contextProvider);
  }

  /**
   * Builds from a Context passed in directly, without any provider.
   */
  public static ResourceHelperImpl newResourceHelperImpl(Context context) {
    return new ResourceHelperImpl(context);
  }
}
