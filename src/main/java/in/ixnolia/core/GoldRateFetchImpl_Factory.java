/*
 * Produces GoldRateFetchImpl instances for Dagger from a GoldApiServices provider and a
 * SharedPreferences provider. Each get call draws one value from each provider, API service first,
 * and passes both to the constructor, giving a new object every time. newGoldRateFetchImpl does
 * the same construction from values passed in directly.
 */
package in.ixnolia.core;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import in.ixnolia.api.GoldApiServices;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoldRateFetchImpl_Factory implements Factory<GoldRateFetchImpl> {
  private final Provider<GoldApiServices> goldApiServicesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GoldRateFetchImpl_Factory(Provider<GoldApiServices> goldApiServicesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.goldApiServicesProvider = goldApiServicesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GoldRateFetchImpl get() {
    // The argument order must match the GoldRateFetchImpl constructor: API service first, then
    // preferences.
    return new GoldRateFetchImpl(goldApiServicesProvider.get(), sharedPreferencesProvider.get());
  }

  public static GoldRateFetchImpl_Factory create(
      Provider<GoldApiServices> goldApiServicesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GoldRateFetchImpl_Factory(goldApiServicesProvider, sharedPreferencesProvider);
  }

  public static GoldRateFetchImpl newGoldRateFetchImpl(GoldApiServices goldApiServices,
      SharedPreferences sharedPreferences) {
    return new GoldRateFetchImpl(goldApiServices, sharedPreferences);
  }
}
