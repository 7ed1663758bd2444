/*
 * Injects an existing TrollsFragment: injectMembers reads one presenter from the stored provider
 * per call and passes it to injectPresenter, which sets the fragment's presenter field by plain
 * assignment. The static injectPresenter also serves callers that already hold a presenter.
 */
package in.ixnolia;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrollsFragment_MembersInjector implements MembersInjector<TrollsFragment> {
  private final Provider<TrollsFragmentMvp.Presenter> presenterProvider;

  public TrollsFragment_MembersInjector(
      Provider<TrollsFragmentMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrollsFragment> create(
      Provider<TrollsFragmentMvp.Presenter> presenterProvider) {
    return new TrollsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrollsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TrollsFragment instance,
      TrollsFragmentMvp.Presenter presenter) {
    instance.presenter = presenter;
  }
}
