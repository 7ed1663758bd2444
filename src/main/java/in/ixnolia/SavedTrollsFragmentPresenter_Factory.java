/*
 * Produces SavedTrollsFragmentPresenter objects from six providers. The providers are stored at
 * construction, and each get() reads every one of them once and feeds the values to
 * newSavedTrollsFragmentPresenter, which calls the presenter constructor. Each get() therefore
 * yields a new presenter, while the providers decide whether the dependencies are shared.
 */
package in.ixnolia;

import dagger.internal.Factory;

import in.ixnolia.model.FeedDao;
import in.ixnolia.model.TrollDao;
import in.ixnolia.util.ResourceHelper;
import in.ixnolia.util.ShareHelper;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SavedTrollsFragmentPresenter_Factory implements Factory<SavedTrollsFragmentPresenter> {
  /**
   * Same type as the IO context provider below; the two are told apart only by position.
   */
  private final Provider<CoroutineContext> uiContextProvider;

  private final Provider<CoroutineContext> asyncContextIOProvider;

  /**
   * Unlike the home and trolls factories, here the feed DAO comes before the troll DAO, and the
   * troll DAO is last. Keep that order in the constructor, get() and create() in step with the
   * presenter's constructor.
   */
  private final Provider<FeedDao> feedDaoProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<ShareHelper> shareHelperProvider;

  private final Provider<TrollDao> trollDaoProvider;

  /**
   * Stores the providers unchecked; a null one fails only when get() is called.
   */
  public SavedTrollsFragmentPresenter_Factory(Provider<CoroutineContext> uiContextProvider,
      Provider<CoroutineContext> asyncContextIOProvider, Provider<FeedDao> feedDaoProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<ShareHelper> shareHelperProvider, Provider<TrollDao> trollDaoProvider) {
    this.uiContextProvider = uiContextProvider;
    this.asyncContextIOProvider = asyncContextIOProvider;
    this.feedDaoProvider = feedDaoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.shareHelperProvider = shareHelperProvider;
    this.trollDaoProvider = trollDaoProvider;
  }

  @Override
  public SavedTrollsFragmentPresenter get() {
    return newSavedTrollsFragmentPresenter(uiContextProvider.get(), asyncContextIOProvider.get(), feedDaoProvider.get(), resourceHelperProvider.get(), shareHelperProvider.get(), trollDaoProvider.get());
  }

  public static SavedTrollsFragmentPresenter_Factory create(
      Provider<CoroutineContext> uiContextProvider,
      Provider<CoroutineContext> asyncContextIOProvider, Provider<FeedDao> feedDaoProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<ShareHelper> shareHelperProvider, Provider<TrollDao> trollDaoProvider) {
    return new SavedTrollsFragmentPresenter_Factory(uiContextProvider, asyncContextIOProvider, feedDaoProvider, resourceHelperProvider, shareHelperProvider, trollDaoProvider);
  }

  public static SavedTrollsFragmentPresenter newSavedTrollsFragmentPresenter(
      CoroutineContext uiContext, CoroutineContext asyncContextIO, FeedDao feedDao,
      ResourceHelper resourceHelper, ShareHelper shareHelper, TrollDao trollDao) {
    return new SavedTrollsFragmentPresenter(uiContext, asyncContextIO, feedDao, resourceHelper, shareHelper, trollDao);
  }
}
