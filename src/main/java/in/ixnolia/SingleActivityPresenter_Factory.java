/*
 * Builds SingleActivityPresenter, which needs no dependencies, so every create() call shares one
 * stateless factory INSTANCE, while each get() still constructs a new presenter.
 */
package in.ixnolia;

import dagger.internal.Factory;

public final class SingleActivityPresenter_Factory implements Factory<SingleActivityPresenter> {
  private static final SingleActivityPresenter_Factory INSTANCE = new SingleActivityPresenter_Factory();

  @Override
  public SingleActivityPresenter get() {
    return newSingleActivityPresenter();
  }

  public static SingleActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static SingleActivityPresenter newSingleActivityPresenter() {
    return new SingleActivityPresenter();
  }
}
