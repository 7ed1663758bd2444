/*
 * Supplies SharedPreferences by having the static proxy call the module's
 * provideSharedPreferences$app_prod_malluRelease on every get(). The result is not kept, so
 * repeated requests go back to the module.
 */
package in.ixnolia.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSharedPreferences$app_prod_malluReleaseFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharedPreferences$app_prod_malluReleaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideSharedPreferences$app_prod_malluRelease(module);
  }

  public static ApplicationModule_ProvideSharedPreferences$app_prod_malluReleaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSharedPreferences$app_prod_malluReleaseFactory(module);
  }

  public static SharedPreferences proxyProvideSharedPreferences$app_prod_malluRelease(
      ApplicationModule instance) {
    // checkNotNull turns a null from the module into a NullPointerException with this message; the
    // method name is used exactly as the module declares it.
    return Preconditions.checkNotNull(instance.provideSharedPreferences$app_prod_malluRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
