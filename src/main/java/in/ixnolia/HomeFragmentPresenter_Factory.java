/*
 * Builds HomeFragmentPresenter objects for Dagger from ten providers. The constructor or create()
 * stores the providers, and each get() asks every provider for its current value and passes the
 * values, in constructor order, to newHomeFragmentPresenter, which calls the presenter's
 * constructor. No dependency is fetched until get() runs, so the providers decide whether each
 * value is shared or fresh, not this class. Each get() returns a new presenter.
 */
package in.ixnolia;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import in.ixnolia.api.TrollApiServices;
import in.ixnolia.core.GoldRateFetch;
import in.ixnolia.model.FeedDao;
import in.ixnolia.model.TrollDao;
import in.ixnolia.util.PermissionHelper;
import in.ixnolia.util.ResourceHelper;
import in.ixnolia.util.ShareHelper;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
  /**
   * Two providers share the CoroutineContext type, so only their position tells the UI context
   * from the IO context. Swapping them at any call site compiles but runs work on the wrong
   * context.
   */
  private final Provider<CoroutineContext> uiContextProvider;

  private final Provider<CoroutineContext> asyncContextIOProvider;

  private final Provider<TrollDao> trollDaoProvider;

  private final Provider<FeedDao> feedDaoProvider;

  private final Provider<TrollApiServices> trollApiServicesProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<ShareHelper> shareHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GoldRateFetch> goldRateFetchProvider;

  /**
   * Takes the providers without null checks; a null provider fails with a NullPointerException
   * only when get() later calls it.
   */
  public HomeFragmentPresenter_Factory(Provider<CoroutineContext> uiContextProvider,
      Provider<CoroutineContext> asyncContextIOProvider, Provider<TrollDao> trollDaoProvider,
      Provider<FeedDao> feedDaoProvider, Provider<TrollApiServices> trollApiServicesProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<ShareHelper> shareHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GoldRateFetch> goldRateFetchProvider) {
    this.uiContextProvider = uiContextProvider;
    this.asyncContextIOProvider = asyncContextIOProvider;
    this.trollDaoProvider = trollDaoProvider;
    this.feedDaoProvider = feedDaoProvider;
    this.trollApiServicesProvider = trollApiServicesProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.shareHelperProvider = shareHelperProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.goldRateFetchProvider = goldRateFetchProvider;
  }

  @Override
  public HomeFragmentPresenter get() {
    // Java evaluates arguments left to right, so each provider's get() is called once per
    // presenter in the constructor's parameter order, and a provider with side effects sees that
    // order.
    return newHomeFragmentPresenter(uiContextProvider.get(), asyncContextIOProvider.get(), trollDaoProvider.get(), feedDaoProvider.get(), trollApiServicesProvider.get(), resourceHelperProvider.get(), shareHelperProvider.get(), permissionHelperProvider.get(), sharedPreferencesProvider.get(), goldRateFetchProvider.get());
  }

  /**
   * Static entry point that wraps the ten providers in a new factory; it keeps no cache, so two
   * calls give two factories.
   */
  public static HomeFragmentPresenter_Factory create(
      Provider<CoroutineContext> uiContextProvider,
      Provider<CoroutineContext> asyncContextIOProvider, Provider<TrollDao> trollDaoProvider,
      Provider<FeedDao> feedDaoProvider, Provider<TrollApiServices> trollApiServicesProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<ShareHelper> shareHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GoldRateFetch> goldRateFetchProvider) {
    return new HomeFragmentPresenter_Factory(uiContextProvider, asyncContextIOProvider, trollDaoProvider, feedDaoProvider, trollApiServicesProvider, resourceHelperProvider, shareHelperProvider, permissionHelperProvider, sharedPreferencesProvider, goldRateFetchProvider);
  }

  /**
   * Builds a presenter from values already in hand, skipping the providers; get() routes through
   * here, so both paths pass arguments in the same order.
   */
  public static HomeFragmentPresenter newHomeFragmentPresenter(CoroutineContext uiContext,
      CoroutineContext asyncContextIO, TrollDao trollDao, FeedDao feedDao,
      TrollApiServices trollApiServices, ResourceHelper resourceHelper, ShareHelper shareHelper,
      PermissionHelper permissionHelper, SharedPreferences sharedPreferences,
      GoldRateFetch goldRateFetch) {
    return new HomeFragmentPresenter(uiContext, asyncContextIO, trollDao, feedDao, trollApiServices, resourceHelper, shareHelper, permissionHelper, sharedPreferences, goldRateFetch);
  }
}
