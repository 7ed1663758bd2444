/*
 * Injects an existing SavedTrollsFragment: injectMembers fetches one presenter from the provider
 * per call, and injectPresenter writes it straight into the fragment's presenter field, replacing
 * any earlier value. Calling injectPresenter directly lets a caller supply a presenter without a
 * provider.
 */
package in.ixnolia;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedTrollsFragment_MembersInjector implements MembersInjector<SavedTrollsFragment> {
  private final Provider<SavedTrollsFragmentMvp.Presenter> presenterProvider;

  public SavedTrollsFragment_MembersInjector(
      Provider<SavedTrollsFragmentMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SavedTrollsFragment> create(
      Provider<SavedTrollsFragmentMvp.Presenter> presenterProvider) {
    return new SavedTrollsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SavedTrollsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SavedTrollsFragment instance,
      SavedTrollsFragmentMvp.Presenter presenter) {
    instance.presenter = presenter;
  }
}
