/*
 * Constructs SettingsFragmentPresenter objects from four providers: two coroutine contexts, a
 * ResourceHelper and SharedPreferences. The factory holds the providers, and get() reads each one
 * once per call and passes the results to newSettingsFragmentPresenter, so every get() makes a new
 * presenter.
 */
package in.ixnolia;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import in.ixnolia.util.ResourceHelper;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SettingsFragmentPresenter_Factory implements Factory<SettingsFragmentPresenter> {
  /**
   * Both context providers have the same type, and only order distinguishes UI from IO, so a swap
   * still compiles but misroutes work.
   */
  private final Provider<CoroutineContext> uiContextProvider;

  private final Provider<CoroutineContext> asyncContextIOProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsFragmentPresenter_Factory(Provider<CoroutineContext> uiContextProvider,
      Provider<CoroutineContext> asyncContextIOProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.uiContextProvider = uiContextProvider;
    this.asyncContextIOProvider = asyncContextIOProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SettingsFragmentPresenter get() {
    // Arguments are evaluated left to right, so the providers are called in field order.
    return newSettingsFragmentPresenter(uiContextProvider.get(), asyncContextIOProvider.get(), resourceHelperProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Gives a new factory per call.
   */
  public static SettingsFragmentPresenter_Factory create(
      Provider<CoroutineContext> uiContextProvider,
      Provider<CoroutineContext> asyncContextIOProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsFragmentPresenter_Factory(uiContextProvider, asyncContextIOProvider, resourceHelperProvider, sharedPreferencesProvider);
  }

  /**
   * Lets a caller build the presenter from ready values without any provider.
   */
  public static SettingsFragmentPresenter newSettingsFragmentPresenter(CoroutineContext uiContext,
      CoroutineContext asyncContextIO, ResourceHelper resourceHelper,
      SharedPreferences sharedPreferences) {
    return new SettingsFragmentPresenter(uiContext, asyncContextIO, resourceHelper, sharedPreferences);
  }
}
