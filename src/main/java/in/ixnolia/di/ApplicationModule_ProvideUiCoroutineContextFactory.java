/*
 * Supplies the UI CoroutineContext binding: get() forwards to the static proxy, which calls the
 * module's provideUiCoroutineContext each time. No value is cached between calls.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

public final class ApplicationModule_ProvideUiCoroutineContextFactory implements Factory<CoroutineContext> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUiCoroutineContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContext get() {
    return proxyProvideUiCoroutineContext(module);
  }

  public static ApplicationModule_ProvideUiCoroutineContextFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideUiCoroutineContextFactory(module);
  }

  public static CoroutineContext proxyProvideUiCoroutineContext(ApplicationModule instance) {
    // A null context from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUiCoroutineContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
