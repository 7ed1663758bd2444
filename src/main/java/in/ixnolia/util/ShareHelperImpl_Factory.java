/*
 * Supplies ShareHelperImpl instances to Dagger, pulling a Picasso and a Context from two providers
 * on each request and passing them to the constructor in that order.
 */
package in.ixnolia.util;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareHelperImpl_Factory implements Factory<ShareHelperImpl> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<Context> contextProvider;

  public ShareHelperImpl_Factory(Provider<Picasso> picassoProvider,
      Provider<Context> contextProvider) {
    this.picassoProvider = picassoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareHelperImpl get() {
    // Both providers are queried on every call, Picasso before Context, and a fresh helper is
    // returned each time.
    return new ShareHelperImpl(picassoProvider.get(), contextProvider.get());
  }

  public static ShareHelperImpl_Factory create(Provider<Picasso> picassoProvider,
      Provider<Context> contextProvider) {
    return new ShareHelperImpl_Factory(picassoProvider, contextProvider);
  }

  /**
   * Builds from values already in hand; arguments follow the constructor's order, Picasso first.
   */
  public static ShareHelperImpl newShareHelperImpl(Picasso picasso, Context context) {
    return new ShareHelperImpl(picasso, context);
  }
}
