/*
 * Fills a TrollAdapter's Picasso and ResourceHelper fields from Dagger providers. injectMembers
 * draws one value from each provider per call, Picasso first, and passes it to a static setter
 * that assigns the field directly; create and the constructor only keep the two providers.
 */
package in.ixnolia.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import in.ixnolia.util.ResourceHelper;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrollAdapter_MembersInjector implements MembersInjector<TrollAdapter> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public TrollAdapter_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  public static MembersInjector<TrollAdapter> create(Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    return new TrollAdapter_MembersInjector(picassoProvider, resourceHelperProvider);
  }

  @Override
  public void injectMembers(TrollAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
  }

  public static void injectPicasso(TrollAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectResourceHelper(TrollAdapter instance, ResourceHelper resourceHelper) {
    // This is a direct assignment, so TrollAdapter's resourceHelper field must be reachable from
    // this package, and a null value is written without any check.
    instance.resourceHelper = resourceHelper;
  }
}
