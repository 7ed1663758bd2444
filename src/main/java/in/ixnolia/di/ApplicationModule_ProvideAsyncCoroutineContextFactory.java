/*
 * Supplies the async CoroutineContext binding: get() forwards to the static proxy, which calls the
 * module's provideAsyncCoroutineContext on every call. Nothing is cached, so repeated get() calls
 * reach the module each time.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

public final class ApplicationModule_ProvideAsyncCoroutineContextFactory implements Factory<CoroutineContext> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAsyncCoroutineContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContext get() {
    return proxyProvideAsyncCoroutineContext(module);
  }

  public static ApplicationModule_ProvideAsyncCoroutineContextFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideAsyncCoroutineContextFactory(module);
  }

  public static CoroutineContext proxyProvideAsyncCoroutineContext(ApplicationModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null context.
    return Preconditions.checkNotNull(instance.provideAsyncCoroutineContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
