/*
 * Builds a FeedDao from a TrollDatabase. get() takes a database from the held provider and passes
 * it, with the module, to the static proxy that calls providePaymentDao. Each get() repeats both
 * the provider lookup and the module call.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.ixnolia.db.TrollDatabase;
import in.ixnolia.model.FeedDao;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePaymentDaoFactory implements Factory<FeedDao> {
  private final ApplicationModule module;

  private final Provider<TrollDatabase> trollDatabaseProvider;

  public ApplicationModule_ProvidePaymentDaoFactory(ApplicationModule module,
      Provider<TrollDatabase> trollDatabaseProvider) {
    this.module = module;
    this.trollDatabaseProvider = trollDatabaseProvider;
  }

  @Override
  public FeedDao get() {
    // The provider is queried on every get(), not once at construction.
    return proxyProvidePaymentDao(module, trollDatabaseProvider.get());
  }

  public static ApplicationModule_ProvidePaymentDaoFactory create(ApplicationModule module,
      Provider<TrollDatabase> trollDatabaseProvider) {
    return new ApplicationModule_ProvidePaymentDaoFactory(module, trollDatabaseProvider);
  }

  public static FeedDao proxyProvidePaymentDao(ApplicationModule instance,
      TrollDatabase trollDatabase) {
    // A null result throws NullPointerException with this message rather than returning null.
    return Preconditions.checkNotNull(instance.providePaymentDao(trollDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
