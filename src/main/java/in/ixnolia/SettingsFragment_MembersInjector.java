/*
 * Completes a SettingsFragment that already exists: injectMembers asks the provider for a
 * presenter each time it runs, and injectPresenter stores it in the fragment's presenter field by
 * direct assignment. Calling injectMembers twice therefore replaces the first presenter with a
 * second provider value.
 */
package in.ixnolia;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsFragmentMvp.Presenter> presenterProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsFragmentMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsFragmentMvp.Presenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsFragment instance,
      SettingsFragmentMvp.Presenter presenter) {
    instance.presenter = presenter;
  }
}
