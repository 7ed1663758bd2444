/*
 * Builds a TrollDao from a TrollDatabase. get() first pulls a database from the held provider,
 * then hands it with the module to the static proxy, which calls provideCustomerDao. Nothing is
 * cached, so each get() asks both the provider and the module again.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.ixnolia.db.TrollDatabase;
import in.ixnolia.model.TrollDao;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCustomerDaoFactory implements Factory<TrollDao> {
  private final ApplicationModule module;

  private final Provider<TrollDatabase> trollDatabaseProvider;

  public ApplicationModule_ProvideCustomerDaoFactory(ApplicationModule module,
      Provider<TrollDatabase> trollDatabaseProvider) {
    this.module = module;
    this.trollDatabaseProvider = trollDatabaseProvider;
  }

  @Override
  public TrollDao get() {
    // The database is resolved here, per call, not when the factory is built, so a provider
    // failure surfaces from get().
    return proxyProvideCustomerDao(module, trollDatabaseProvider.get());
  }

  public static ApplicationModule_ProvideCustomerDaoFactory create(ApplicationModule module,
      Provider<TrollDatabase> trollDatabaseProvider) {
    return new ApplicationModule_ProvideCustomerDaoFactory(module, trollDatabaseProvider);
  }

  public static TrollDao proxyProvideCustomerDao(ApplicationModule instance,
      TrollDatabase trollDatabase) {
    // A null DAO from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCustomerDao(trollDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
