/*
 * Builds a TrollDatabase from a Context. get() pulls a Context from the held provider, then the
 * static proxy passes it to the module's providesDatabase. Nothing is cached here, so each get()
 * asks the provider and the module again.
 */
package in.ixnolia.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.ixnolia.db.TrollDatabase;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesDatabaseFactory implements Factory<TrollDatabase> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesDatabaseFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrollDatabase get() {
    // The Context is fetched per call, so the database is always built from whatever the provider
    // currently returns.
    return proxyProvidesDatabase(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesDatabaseFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesDatabaseFactory(module, contextProvider);
  }

  public static TrollDatabase proxyProvidesDatabase(ApplicationModule instance, Context context) {
    // A null database from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
