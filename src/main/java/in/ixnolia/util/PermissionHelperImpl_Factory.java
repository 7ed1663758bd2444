/*
 * Supplies PermissionHelperImpl instances to Dagger, built from a Context obtained through the
 * stored provider.
 */
package in.ixnolia.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionHelperImpl_Factory implements Factory<PermissionHelperImpl> {
  private final Provider<Context> contextProvider;

  public PermissionHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionHelperImpl get() {
    // Each call builds a new instance and asks the provider for a Context at that moment, so
    // nothing is cached here.
    return new PermissionHelperImpl(contextProvider.get());
  }

  public static PermissionHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new PermissionHelperImpl_Factory(contextProvider);
  }

  /**
   * Skips the provider and builds straight from a Context the caller already holds.
   */
  public static PermissionHelperImpl newPermissionHelperImpl(Context context) {
    return new PermissionHelperImpl(context);
  }
}
