/*
 * Creates MainActivityPresenter objects from three providers: create() or the constructor keeps
 * them, and every get() reads each provider once and passes the values to
 * newMainActivityPresenter, which builds a fresh presenter.
 */
package in.ixnolia;

import dagger.internal.Factory;

import in.ixnolia.model.TrollDao;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  /**
   * This field and the next have the same type, so only argument position separates the UI context
   * from the IO context; a reordering compiles silently.
   */
  private final Provider<CoroutineContext> uiContextProvider;

  private final Provider<CoroutineContext> asyncContextIOProvider;

  private final Provider<TrollDao> trollDaoProvider;

  public MainActivityPresenter_Factory(Provider<CoroutineContext> uiContextProvider,
      Provider<CoroutineContext> asyncContextIOProvider, Provider<TrollDao> trollDaoProvider) {
    this.uiContextProvider = uiContextProvider;
    this.asyncContextIOProvider = asyncContextIOProvider;
    this.trollDaoProvider = trollDaoProvider;
  }

  @Override
  public MainActivityPresenter get() {
    return newMainActivityPresenter(uiContextProvider.get(), asyncContextIOProvider.get(), trollDaoProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached.
   */
  public static MainActivityPresenter_Factory create(
      Provider<CoroutineContext> uiContextProvider,
      Provider<CoroutineContext> asyncContextIOProvider, Provider<TrollDao> trollDaoProvider) {
    return new MainActivityPresenter_Factory(uiContextProvider, asyncContextIOProvider, trollDaoProvider);
  }

  public static MainActivityPresenter newMainActivityPresenter(CoroutineContext uiContext,
      CoroutineContext asyncContextIO, TrollDao trollDao) {
    return new MainActivityPresenter(uiContext, asyncContextIO, trollDao);
  }
}
