/*
 * Sets a MainActivity's presenter after the activity exists: injectMembers takes one value from
 * the provider and hands it to injectPresenter, which assigns the field directly. The field is
 * typed as the MainActivityMvp.Presenter interface, so any implementation the provider returns
 * fits.
 */
package in.ixnolia;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainActivityMvp.Presenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<MainActivityMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainActivityMvp.Presenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainActivity instance,
      MainActivityMvp.Presenter presenter) {
    instance.presenter = presenter;
  }
}
