/*
 * Supplies the CPU CoroutineContext binding: get() forwards to the static proxy, which calls the
 * module's provideCpuCoroutineContext afresh on every call. The proxy is static, so a caller can
 * skip the factory object.
 */
package in.ixnolia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

public final class ApplicationModule_ProvideCpuCoroutineContextFactory implements Factory<CoroutineContext> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCpuCoroutineContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContext get() {
    return proxyProvideCpuCoroutineContext(module);
  }

  public static ApplicationModule_ProvideCpuCoroutineContextFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideCpuCoroutineContextFactory(module);
  }

  public static CoroutineContext proxyProvideCpuCoroutineContext(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null context.
    return Preconditions.checkNotNull(instance.provideCpuCoroutineContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
