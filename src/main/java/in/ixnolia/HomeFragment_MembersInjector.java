/*
 * Fills the presenter field of an existing HomeFragment: injectMembers pulls one presenter from
 * the stored provider and passes it to injectPresenter, which writes the field directly, so that
 * field must stay visible to this package.
 */
package in.ixnolia;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeFragmentMvp.Presenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomeFragmentMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeFragmentMvp.Presenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HomeFragment instance, HomeFragmentMvp.Presenter presenter) {
    instance.presenter = presenter;
  }
}
