/*
 * Writes three dependencies into NotificationWorker: Picasso, TrollApiServices and TrollDao.
 * injectMembers asks each provider once and assigns the result to the worker's non-private field,
 * in the order picasso, then the API service, then the DAO. Each field also has its own static
 * setter.
 */
package in.ixnolia.notification;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import in.ixnolia.api.TrollApiServices;
import in.ixnolia.model.TrollDao;

import javax.inject.Provider;

/**
 * Fills NotificationWorker's fields after WorkManager has created the worker.
 */
public final class NotificationWorker_MembersInjector implements MembersInjector<NotificationWorker> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<TrollApiServices> trollApiServicesProvider;

  private final Provider<TrollDao> trollDaoProvider;

  public NotificationWorker_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<TrollApiServices> trollApiServicesProvider, Provider<TrollDao> trollDaoProvider) {
    this.picassoProvider = picassoProvider;
    this.trollApiServicesProvider = trollApiServicesProvider;
    this.trollDaoProvider = trollDaoProvider;
  }

  public static MembersInjector<NotificationWorker> create(Provider<Picasso> picassoProvider,
      Provider<TrollApiServices> trollApiServicesProvider, Provider<TrollDao> trollDaoProvider) {
    return new NotificationWorker_MembersInjector(picassoProvider, trollApiServicesProvider, trollDaoProvider);
  }

  @Override
  public void injectMembers(NotificationWorker instance) {
    // TrollDao comes from the single TrollDatabase kept in ApplicationModule, and Picasso from the
    // instance kept in NetworkModule.
    injectPicasso(instance, picassoProvider.get());
    injectTrollApiServices(instance, trollApiServicesProvider.get());
    injectTrollDao(instance, trollDaoProvider.get());
  }

  public static void injectPicasso(NotificationWorker instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectTrollApiServices(NotificationWorker instance,
      TrollApiServices trollApiServices) {
    instance.trollApiServices = trollApiServices;
  }

  /**
   * A plain assignment. Nothing here checks for null or for an earlier value.
   */
  public static void injectTrollDao(NotificationWorker instance, TrollDao trollDao) {
    instance.trollDao = trollDao;
  }
}
