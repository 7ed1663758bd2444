/*
 * Sets the three injected fields of a FeedAdapter from Dagger providers. injectMembers takes one
 * value from each provider per call, in the order Picasso, ResourceHelper, SharedPreferences. It
 * hands each value to a static setter that writes the matching field directly. Those static
 * setters can also be called on their own with values already in hand.
 */
package in.ixnolia.adapter;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import in.ixnolia.util.ResourceHelper;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedAdapter_MembersInjector implements MembersInjector<FeedAdapter> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FeedAdapter_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FeedAdapter> create(Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FeedAdapter_MembersInjector(picassoProvider, resourceHelperProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FeedAdapter instance) {
    // Each call asks every provider again, so whether adapters share a Picasso or preferences
    // object depends on how those providers are scoped.
    injectPicasso(instance, picassoProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPicasso(FeedAdapter instance, Picasso picasso) {
    // This is a plain field write, so FeedAdapter's picasso field must be reachable from this
    // package; a null from the provider is stored unchecked.
    instance.picasso = picasso;
  }

  public static void injectResourceHelper(FeedAdapter instance, ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  public static void injectSharedPreferences(FeedAdapter instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
