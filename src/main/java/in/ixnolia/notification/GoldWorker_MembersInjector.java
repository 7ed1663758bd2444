/*
 * Sets GoldWorker's goldRateFetch and picasso fields from two providers. injectMembers takes one
 * value from each provider and assigns it directly, so both fields must be non-private. The static
 * setters let a component set each field without building an injector.
 */
package in.ixnolia.notification;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import in.ixnolia.core.GoldRateFetch;

import javax.inject.Provider;

/**
 * Fills GoldWorker's fields after WorkManager has created the worker.
 */
public final class GoldWorker_MembersInjector implements MembersInjector<GoldWorker> {
  private final Provider<GoldRateFetch> goldRateFetchProvider;

  private final Provider<Picasso> picassoProvider;

  public GoldWorker_MembersInjector(Provider<GoldRateFetch> goldRateFetchProvider,
      Provider<Picasso> picassoProvider) {
    this.goldRateFetchProvider = goldRateFetchProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<GoldWorker> create(Provider<GoldRateFetch> goldRateFetchProvider,
      Provider<Picasso> picassoProvider) {
    return new GoldWorker_MembersInjector(goldRateFetchProvider, picassoProvider);
  }

  @Override
  public void injectMembers(GoldWorker instance) {
    // Each get asks the graph again. Picasso still comes back as the one instance NetworkModule
    // keeps.
    injectGoldRateFetch(instance, goldRateFetchProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Assigns the field directly and checks nothing, so a null passed in is stored as null.
   */
  public static void injectGoldRateFetch(GoldWorker instance, GoldRateFetch goldRateFetch) {
    instance.goldRateFetch = goldRateFetch;
  }

  public static void injectPicasso(GoldWorker instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
