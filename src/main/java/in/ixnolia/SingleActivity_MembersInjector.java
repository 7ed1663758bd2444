/*
 * Assigns a presenter to an existing SingleActivity: injectMembers pulls a value from the provider
 * on every call, and injectPresenter writes it to the activity's presenter field. That field is
 * typed as the SingleActivityMvp.Presenter interface and must be reachable from this package.
 */
package in.ixnolia;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleActivity_MembersInjector implements MembersInjector<SingleActivity> {
  private final Provider<SingleActivityMvp.Presenter> presenterProvider;

  public SingleActivity_MembersInjector(Provider<SingleActivityMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SingleActivity> create(
      Provider<SingleActivityMvp.Presenter> presenterProvider) {
    return new SingleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SingleActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SingleActivity instance,
      SingleActivityMvp.Presenter presenter) {
    instance.presenter = presenter;
  }
}
