/*
 * Makes TrollsFragmentPresenter objects from five providers covering two coroutine contexts, the
 * troll DAO, the API services and a ResourceHelper. The providers are stored when the factory is
 * made, and only get() reads them, once each per call, before newTrollsFragmentPresenter runs the
 * constructor. Each get() therefore returns a new presenter.
 */
package in.ixnolia;

import dagger.internal.Factory;

import in.ixnolia.api.TrollApiServices;
import in.ixnolia.model.TrollDao;
import in.ixnolia.util.ResourceHelper;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class TrollsFragmentPresenter_Factory implements Factory<TrollsFragmentPresenter> {
  /**
   * Shares its type with the IO context provider; the two are separated only by position, so a
   * reordering compiles but swaps the contexts.
   */
  private final Provider<CoroutineContext> uiContextProvider;

  private final Provider<CoroutineContext> asyncContextIOProvider;

  private final Provider<TrollDao> trollDaoProvider;

  private final Provider<TrollApiServices> trollApiServicesProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * Keeps the providers without checking them; a null provider surfaces as a NullPointerException
   * on the first get().
   */
  public TrollsFragmentPresenter_Factory(Provider<CoroutineContext> uiContextProvider,
      Provider<CoroutineContext> asyncContextIOProvider, Provider<TrollDao> trollDaoProvider,
      Provider<TrollApiServices> trollApiServicesProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.uiContextProvider = uiContextProvider;
    this.asyncContextIOProvider = asyncContextIOProvider;
    this.trollDaoProvider = trollDaoProvider;
    this.trollApiServicesProvider = trollApiServicesProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public TrollsFragmentPresenter get() {
    return newTrollsFragmentPresenter(uiContextProvider.get(), asyncContextIOProvider.get(), trollDaoProvider.get(), trollApiServicesProvider.get(), resourceHelperProvider.get());
  }

  public static TrollsFragmentPresenter_Factory create(
      Provider<CoroutineContext> uiContextProvider,
      Provider<CoroutineContext> asyncContextIOProvider, Provider<TrollDao> trollDaoProvider,
      Provider<TrollApiServices> trollApiServicesProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    return new TrollsFragmentPresenter_Factory(uiContextProvider, asyncContextIOProvider, trollDaoProvider, trollApiServicesProvider, resourceHelperProvider);
  }

  /**
   * Builds the presenter from values in hand, with no provider involved; get() uses it, so both
   * paths keep one argument order.
   */
  public static TrollsFragmentPresenter newTrollsFragmentPresenter(CoroutineContext uiContext,
      CoroutineContext asyncContextIO, TrollDao trollDao, TrollApiServices trollApiServices,
      ResourceHelper resourceHelper) {
    return new TrollsFragmentPresenter(uiContext, asyncContextIO, trollDao, trollApiServices, resourceHelper);
  }
}
