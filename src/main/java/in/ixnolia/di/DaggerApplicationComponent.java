/*
 * Wires the app's object graph from an ApplicationModule and a NetworkModule: each private getter
 * calls the module factories' static proxies, feeding one result into the next (context to
 * database to DAOs; logging interceptor to OkHttp builder, client, Retrofit and API services).
 * Nothing is cached, so every inject or accessor call rebuilds its whole chain and re-invokes the
 * module methods. The public inject methods hand fresh presenters, helpers and services to
 * activities, fragments, adapters and workers. The only way in is builder(), whose build()
 * requires an ApplicationModule and falls back to a new NetworkModule.
 */
package in.ixnolia.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

import in.ixnolia.HomeFragment;
import in.ixnolia.HomeFragmentPresenter;
import in.ixnolia.HomeFragment_MembersInjector;
import in.ixnolia.MainActivity;
import in.ixnolia.MainActivityPresenter;
import in.ixnolia.MainActivity_MembersInjector;
import in.ixnolia.SavedTrollsFragment;
import in.ixnolia.SavedTrollsFragmentPresenter;
import in.ixnolia.SavedTrollsFragment_MembersInjector;
import in.ixnolia.SettingsFragment;
import in.ixnolia.SettingsFragmentPresenter;
import in.ixnolia.SettingsFragment_MembersInjector;
import in.ixnolia.SingleActivity;
import in.ixnolia.SingleActivityPresenter;
import in.ixnolia.SingleActivity_MembersInjector;
import in.ixnolia.TrollsFragment;
import in.ixnolia.TrollsFragmentPresenter;
import in.ixnolia.TrollsFragment_MembersInjector;
import in.ixnolia.adapter.FeedAdapter;
import in.ixnolia.adapter.FeedAdapter_MembersInjector;
import in.ixnolia.adapter.TrollAdapter;
import in.ixnolia.adapter.TrollAdapter_MembersInjector;
import in.ixnolia.api.GoldApiServices;
import in.ixnolia.api.TrollApiServices;
import in.ixnolia.api.interceptor.CacheInterceptor;
import in.ixnolia.core.GoldRateFetchImpl;
import in.ixnolia.db.TrollDatabase;
import in.ixnolia.model.FeedDao;
import in.ixnolia.model.TrollDao;
import in.ixnolia.notification.GoldWorker;
import in.ixnolia.notification.GoldWorker_MembersInjector;
import in.ixnolia.notification.NotificationWorker;
import in.ixnolia.notification.NotificationWorker_MembersInjector;
import in.ixnolia.util.PermissionHelperImpl;
import in.ixnolia.util.ResourceHelperImpl;
import in.ixnolia.util.ShareHelperImpl;

import kotlin.coroutines.CoroutineContext;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Source of context, database, DAO, preference and coroutine-context bindings; set once in the
   * constructor.
   */
  private final ApplicationModule applicationModule;

  /**
   * Source of HTTP, Retrofit, API service and Picasso bindings; never null, since build()
   * substitutes a new NetworkModule when none was given.
   */
  private final NetworkModule networkModule;

  /**
   * Private so instances come only from Builder.build(), which has already checked the modules.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      NetworkModule networkModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.networkModule = networkModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module for the application context, then passes it to providesDatabase; every call
   * repeats both module calls.
   */
  private TrollDatabase getTrollDatabase() {
    return ApplicationModule_ProvidesDatabaseFactory.proxyProvidesDatabase(applicationModule, ApplicationModule_ProvidesApplicationContextFactory.proxyProvidesApplicationContext(applicationModule));
  }

  /**
   * Calls getTrollDatabase afresh, so the module's providesDatabase runs once for each DAO
   * obtained.
   */
  private TrollDao getTrollDao() {
    return ApplicationModule_ProvideCustomerDaoFactory.proxyProvideCustomerDao(applicationModule, getTrollDatabase());
  }

  /**
   * Each call yields a new presenter holding the UI and async contexts and a freshly obtained
   * TrollDao.
   */
  private MainActivityPresenter getMainActivityPresenter() {
    return new MainActivityPresenter(ApplicationModule_ProvideUiCoroutineContextFactory.proxyProvideUiCoroutineContext(applicationModule), ApplicationModule_ProvideAsyncCoroutineContextFactory.proxyProvideAsyncCoroutineContext(applicationModule), getTrollDao());
  }

  private FeedDao getFeedDao() {
    return ApplicationModule_ProvidePaymentDaoFactory.proxyProvidePaymentDao(applicationModule, getTrollDatabase());
  }

  /**
   * The OkHttp builder is given the logging interceptor from the same NetworkModule; both are
   * requested anew per call.
   */
  private OkHttpClient.Builder getBuilder() {
    return NetworkModule_ProvidesOkHttpBuilder$app_prod_malluReleaseFactory.proxyProvidesOkHttpBuilder$app_prod_malluRelease(networkModule, NetworkModule_ProvidesHttpLoggingInterceptor$app_prod_malluReleaseFactory.proxyProvidesHttpLoggingInterceptor$app_prod_malluRelease(networkModule));
  }

  private CacheInterceptor getCacheInterceptor() {
    return NetworkModule_ProvidesCacheInterceptorFactory.proxyProvidesCacheInterceptor(networkModule, ApplicationModule_ProvidesApplicationContextFactory.proxyProvidesApplicationContext(applicationModule));
  }

  private Cache getCache() {
    return NetworkModule_ProvidesCacheFactory.proxyProvidesCache(networkModule, ApplicationModule_ProvidesApplicationContextFactory.proxyProvidesApplicationContext(applicationModule));
  }

  /**
   * Combines three separately built parts: the logging-enabled builder, the cache interceptor and
   * the cache, the last two each made from the application context.
   */
  private OkHttpClient getOkHttpClient() {
    return NetworkModule_ProvidesOkHttpClientFactory.proxyProvidesOkHttpClient(networkModule, getBuilder(), getCacheInterceptor(), getCache());
  }

  /**
   * getRetrofit and getGoldQualifierRetrofit each call getOkHttpClient themselves, so the two
   * Retrofit instances receive results of separate providesOkHttpClient calls.
   */
  private Retrofit getRetrofit() {
    return NetworkModule_ProvidesRetrofitFactory.proxyProvidesRetrofit(networkModule, getOkHttpClient());
  }

  private TrollApiServices getTrollApiServices() {
    return NetworkModule_ProvidesTrollsApiServiceFactory.proxyProvidesTrollsApiService(networkModule, getRetrofit());
  }

  private ResourceHelperImpl getResourceHelperImpl() {
    return new ResourceHelperImpl(ApplicationModule_ProvidesApplicationContextFactory.proxyProvidesApplicationContext(applicationModule));
  }

  private ShareHelperImpl getShareHelperImpl() {
    return new ShareHelperImpl(picasso(), ApplicationModule_ProvidesApplicationContextFactory.proxyProvidesApplicationContext(applicationModule));
  }

  private PermissionHelperImpl getPermissionHelperImpl() {
    return new PermissionHelperImpl(ApplicationModule_ProvidesApplicationContextFactory.proxyProvidesApplicationContext(applicationModule));
  }

  /**
   * Same client path as getRetrofit, but routed through providesGoldRetrofit, which feeds
   * GoldApiServices rather than TrollApiServices.
   */
  private Retrofit getGoldQualifierRetrofit() {
    return NetworkModule_ProvidesGoldRetrofitFactory.proxyProvidesGoldRetrofit(networkModule, getOkHttpClient());
  }

  private GoldApiServices getGoldApiServices() {
    return NetworkModule_ProvidesGoldApiServiceFactory.proxyProvidesGoldApiService(networkModule, getGoldQualifierRetrofit());
  }

  /**
   * Pairs the gold API service with SharedPreferences from the application module.
   */
  private GoldRateFetchImpl getGoldRateFetchImpl() {
    return new GoldRateFetchImpl(getGoldApiServices(), ApplicationModule_ProvideSharedPreferences$app_prod_malluReleaseFactory.proxyProvideSharedPreferences$app_prod_malluRelease(applicationModule));
  }

  /**
   * The heaviest build here: one call runs providesDatabase twice (via getTrollDao and
   * getFeedDao), providesOkHttpClient twice (via the troll API and the gold API) and picasso()
   * once for the share helper, plus a separate context lookup for each helper.
   */
  private HomeFragmentPresenter getHomeFragmentPresenter() {
    return new HomeFragmentPresenter(ApplicationModule_ProvideUiCoroutineContextFactory.proxyProvideUiCoroutineContext(applicationModule), ApplicationModule_ProvideAsyncCoroutineContextFactory.proxyProvideAsyncCoroutineContext(applicationModule), getTrollDao(), getFeedDao(), getTrollApiServices(), getResourceHelperImpl(), getShareHelperImpl(), getPermissionHelperImpl(), ApplicationModule_ProvideSharedPreferences$app_prod_malluReleaseFactory.proxyProvideSharedPreferences$app_prod_malluRelease(applicationModule), getGoldRateFetchImpl());
  }

  private TrollsFragmentPresenter getTrollsFragmentPresenter() {
    return new TrollsFragmentPresenter(ApplicationModule_ProvideUiCoroutineContextFactory.proxyProvideUiCoroutineContext(applicationModule), ApplicationModule_ProvideAsyncCoroutineContextFactory.proxyProvideAsyncCoroutineContext(applicationModule), getTrollDao(), getTrollApiServices(), getResourceHelperImpl());
  }

  private SettingsFragmentPresenter getSettingsFragmentPresenter() {
    return new SettingsFragmentPresenter(ApplicationModule_ProvideUiCoroutineContextFactory.proxyProvideUiCoroutineContext(applicationModule), ApplicationModule_ProvideAsyncCoroutineContextFactory.proxyProvideAsyncCoroutineContext(applicationModule), getResourceHelperImpl(), ApplicationModule_ProvideSharedPreferences$app_prod_malluReleaseFactory.proxyProvideSharedPreferences$app_prod_malluRelease(applicationModule));
  }

  private SavedTrollsFragmentPresenter getSavedTrollsFragmentPresenter() {
    // getFeedDao and getTrollDao each fetch the database again, so this presenter also triggers
    // two providesDatabase calls.
    return new SavedTrollsFragmentPresenter(ApplicationModule_ProvideUiCoroutineContextFactory.proxyProvideUiCoroutineContext(applicationModule), ApplicationModule_ProvideAsyncCoroutineContextFactory.proxyProvideAsyncCoroutineContext(applicationModule), getFeedDao(), getResourceHelperImpl(), getShareHelperImpl(), getTrollDao());
  }

  /**
   * Accessors expose bindings to holders of the component; each goes straight to the module with
   * no caching.
   */
  @Override
  public Context context() {
    return ApplicationModule_ProvidesApplicationContextFactory.proxyProvidesApplicationContext(applicationModule);
  }

  /**
   * Picasso is built by the network module from the application context; every call asks
   * providesPicasso again, including the calls made while injecting adapters, workers and the
   * share helper.
   */
  @Override
  public Picasso picasso() {
    return NetworkModule_ProvidesPicassoFactory.proxyProvidesPicasso(networkModule, ApplicationModule_ProvidesApplicationContextFactory.proxyProvidesApplicationContext(applicationModule));
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return ApplicationModule_ProvideSharedPreferences$app_prod_malluReleaseFactory.proxyProvideSharedPreferences$app_prod_malluRelease(applicationModule);
  }

  @Override
  public CoroutineContext uiCoroutineContext() {
    return ApplicationModule_ProvideUiCoroutineContextFactory.proxyProvideUiCoroutineContext(applicationModule);
  }

  @Override
  public CoroutineContext asyncCoroutineContext() {
    return ApplicationModule_ProvideAsyncCoroutineContextFactory.proxyProvideAsyncCoroutineContext(applicationModule);
  }

  @Override
  public CoroutineContext cpuCoroutineContext() {
    return ApplicationModule_ProvideCpuCoroutineContextFactory.proxyProvideCpuCoroutineContext(applicationModule);
  }

  /**
   * Each public inject delegates to a private injectX that sets the members and returns the
   * instance; that returned value is dropped here.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(TrollsFragment fragment) {
    injectTrollsFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(SingleActivity activity) {
    injectSingleActivity(activity);
  }

  @Override
  public void inject(TrollAdapter trollAdapter) {
    injectTrollAdapter(trollAdapter);
  }

  @Override
  public void inject(FeedAdapter feedAdapter) {
    injectFeedAdapter(feedAdapter);
  }

  @Override
  public void inject(SavedTrollsFragment fragment) {
    injectSavedTrollsFragment(fragment);
  }

  @Override
  public void inject(NotificationWorker notificationWorker) {
    injectNotificationWorker(notificationWorker);
  }

  @Override
  public void inject(GoldWorker goldWorker) {
    injectGoldWorker(goldWorker);
  }

  /**
   * Hands the activity a newly built presenter; calling inject twice gives it a second, separate
   * presenter.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, getMainActivityPresenter());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectPresenter(instance, getHomeFragmentPresenter());
    return instance;
  }

  private TrollsFragment injectTrollsFragment(TrollsFragment instance) {
    TrollsFragment_MembersInjector.injectPresenter(instance, getTrollsFragmentPresenter());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectPresenter(instance, getSettingsFragmentPresenter());
    return instance;
  }

  /**
   * SingleActivityPresenter takes no dependencies, so it is constructed directly rather than
   * through a getter.
   */
  private SingleActivity injectSingleActivity(SingleActivity instance) {
    SingleActivity_MembersInjector.injectPresenter(instance, new SingleActivityPresenter());
    return instance;
  }

  /**
   * Members are set one at a time: Picasso first, then the resource helper, each freshly obtained.
   */
  private TrollAdapter injectTrollAdapter(TrollAdapter instance) {
    TrollAdapter_MembersInjector.injectPicasso(instance, picasso());
    TrollAdapter_MembersInjector.injectResourceHelper(instance, getResourceHelperImpl());
    return instance;
  }

  /**
   * Same as the troll adapter, plus SharedPreferences from the application module.
   */
  private FeedAdapter injectFeedAdapter(FeedAdapter instance) {
    FeedAdapter_MembersInjector.injectPicasso(instance, picasso());
    FeedAdapter_MembersInjector.injectResourceHelper(instance, getResourceHelperImpl());
    FeedAdapter_MembersInjector.injectSharedPreferences(instance, ApplicationModule_ProvideSharedPreferences$app_prod_malluReleaseFactory.proxyProvideSharedPreferences$app_prod_malluRelease(applicationModule));
    return instance;
  }

  private SavedTrollsFragment injectSavedTrollsFragment(SavedTrollsFragment instance) {
    SavedTrollsFragment_MembersInjector.injectPresenter(instance, getSavedTrollsFragmentPresenter());
    return instance;
  }

  /**
   * The worker receives a DAO, the troll API service (which builds a full HTTP stack) and Picasso.
   */
  private NotificationWorker injectNotificationWorker(NotificationWorker instance) {
    NotificationWorker_MembersInjector.injectTrollDao(instance, getTrollDao());
    NotificationWorker_MembersInjector.injectTrollApiServices(instance, getTrollApiServices());
    NotificationWorker_MembersInjector.injectPicasso(instance, picasso());
    return instance;
  }

  /**
   * The gold fetcher brings its own gold API chain and SharedPreferences; Picasso is obtained
   * separately.
   */
  private GoldWorker injectGoldWorker(GoldWorker instance) {
    GoldWorker_MembersInjector.injectGoldRateFetch(instance, getGoldRateFetchImpl());
    GoldWorker_MembersInjector.injectPicasso(instance, picasso());
    return instance;
  }

  /**
   * Collects the modules before construction. Each setter rejects null at once with
   * NullPointerException, and setting a module twice keeps the last one.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Example: builder().applicationModule(m).build() yields a component using m and a new
     * NetworkModule; leaving out applicationModule makes build() throw.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule was never set, since it has no
      // default.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // Only the network module has a no-argument fallback.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerApplicationComponent(applicationModule, networkModule);
    }
  }
}
