package com.ixnerex.fontly;

import coil.ImageLoader;
import com.garlero.apphudbuy.BillingConfig;
import com.garlero.apphudbuy.BuyNowModule;
import com.garlero.apphudbuy.FreeFeatureUsageConfig;
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;
import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter;
import com.garlero.apphudbuy.rateus.RateUsTrigger;
import com.garlero.choosemedia.data.MediaFilesManager;
import com.garlero.colorlist.db.BookmarkedColorDao;
import com.garlero.colorlist.db.ColorDatabase;
import com.garlero.colorlist.di.ColorDatabaseModule_ProvideBookmarkedColorDaoFactory;
import com.garlero.customtemplates.api.CustomTemplatesApi;
import com.garlero.customtemplates.api.CustomTemplatesNetworkConfig;
import com.garlero.customtemplates.db.CustomTemplatesDB;
import com.garlero.customtemplates.db.TemplatesDao;
import com.garlero.customtemplates.di.ApiModule;
import com.garlero.customtemplates.di.ApiModule_CustomTemplatesApiFactory;
import com.garlero.customtemplates.di.DbModule;
import com.garlero.customtemplates.di.DbModule_GetTemplatesDbFactory;
import com.garlero.customtemplates.di.DbModule_TemplatesDaoFactory;
import com.garlero.engine.scene.ResourceDrawableLoader;
import com.garlero.engine.scene.sticker.StickerLoader;
import com.garlero.engine.templates.TemplateContentProvider;
import com.garlero.images.di.NetworkModule;
import com.garlero.images.pexels.api.PexelsApi;
import com.garlero.images.pexels.repo.IPexelsRepo;
import com.garlero.images.unsplash.api.UnsplashApi;
import com.garlero.images.unsplash.repo.IUnsplashRepo;
import com.garlero.music.core.AppleMusicRepo;
import com.garlero.music.core.IxnerexMusicRepo;
import com.garlero.music.data.MusicFilesManager;
import com.garlero.music.data.MusicRepoImpl;
import com.garlero.music.data.api.AppleApi;
import com.garlero.music.data.api.AppleApiTokenProvider;
import com.garlero.music.data.api.IxnerexMusicApi;
import com.garlero.music.data.db.MusicDB;
import com.garlero.music.data.db.MusicDao;
import com.garlero.music.di.ApiModule_GetAppleApiFactory;
import com.garlero.music.di.ApiModule_GetBackgroundApiFactory;
import com.garlero.music.di.DbModule_GetBackgroundDaoFactory;
import com.garlero.music.di.DbModule_GetContentDbFactory;
import com.garlero.network.interceptors.auth.FirebaseAuthInterceptor;
import com.garlero.onesignal.OneSignalWrapper;
import com.garlero.openai.di.OpenAIModule;
import com.garlero.openai.network.OpenAIWrapper;
import com.garlero.openai.network.RollyTokenManagerImpl;
import com.garlero.openai.text.TextTranslatorImpl;
import com.garlero.remoteconfig.GarleroRemoteConfig;
import com.garlero.rolly.chat.data.PredefinedPromptsDataSource;
import com.garlero.rolly.chat.oldchat.di.ChatModule;
import com.garlero.rolly.chat.threads.data.ThreadsFileManager;
import com.garlero.rolly.chat.threads.data.ThreadsRepo;
import com.garlero.rolly.common.files.ImageGenerator;
import com.garlero.rolly.tasks.core.UserTasksRepository;
import com.garlero.rolly.tasks.data.db.TasksDbModule;
import com.garlero.rolly.tasks.data.db.TasksDbModule_GetUserTaskDaoFactory;
import com.garlero.rolly.tasks.data.db.TasksDbModule_GetUserTaskDbFactory;
import com.garlero.rolly.tasks.data.db.UserTaskDao;
import com.garlero.rolly.tasks.data.db.UserTaskDb;
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore;
import com.garlero.runware.RunWareApi;
import com.garlero.runware.RunWareImageGenerator;
import com.garlero.runware.RunWareTokenManager;
import com.garlero.stableai.db.SDDbModule;
import com.garlero.stableai.di.RepoModule_ProvideImageGeneratorFactory;
import com.garlero.staticsticker.core.repo.StickerContentRepo;
import com.garlero.staticsticker.data.repo.StickerContentRepoImpl;
import com.ixnerex.backgrounds.core.BackgroundContentRepo;
import com.ixnerex.backgrounds.data.db.BackGroundsDB;
import com.ixnerex.backgrounds.data.db.BackgroundDao;
import com.ixnerex.commonandroid.content.ProjectNumberProvider;
import com.ixnerex.commonandroid.di.CommonModule;
import com.ixnerex.commonandroid.di.ImageLoaderModule;
import com.ixnerex.fontly.core.repo.FontsContentRepo;
import com.ixnerex.fontly.data.CustomFontSettingsRepo;
import com.ixnerex.fontly.data.ProjectsRepo;
import com.ixnerex.fontly.data.ProjectsRepoImpl;
import com.ixnerex.fontly.data.db.ContentDB;
import com.ixnerex.fontly.data.db.FontsDao;
import com.ixnerex.fontly.data.db.colors.ColorsDB;
import com.ixnerex.fontly.data.db.colors.ColorsDao;
import com.ixnerex.fontly.data.db.effect.EffectsDB;
import com.ixnerex.fontly.data.db.effect.EffectsDao;
import com.ixnerex.fontly.data.db.filters.FiltersDB;
import com.ixnerex.fontly.data.db.filters.FiltersDao;
import com.ixnerex.fontly.data.di.ApiModule_GetOkHttpFactory;
import com.ixnerex.fontly.data.di.RepoModule;
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl;
import com.ixnerex.fontly.di.AiModule;
import com.ixnerex.fontly.di.ContentModule;
import com.ixnerex.fontly.di.FontlyModule;
import com.ixnerex.fontly.ui.buy.BuyModule;
import com.ixnerex.linkpreview.LinkPreviewRepoImpl;
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

/**
 * Holds the application-wide component for the app; the whole dependency graph hangs off the
 * single nested implementation class below.
 */
public final class DaggerFontlyApp_HiltComponents_SingletonC {
  /**
   * Extends the Hilt SingletonC component, so one instance serves the whole application process.
   * The constructor is private, so instances can only be made from inside the outer class.
   */
  private static final class SingletonCImpl extends FontlyApp_HiltComponents.SingletonC {
    /**
     * None of the Provider fields are assigned where they are declared; they stay null until the
     * initialize calls in the constructor have run. Any helper method below that calls get() on
     * one of them must not run before that.
     */
    private Provider<FirebaseAuthInterceptor> firebaseAuthInterceptorProvider;

    private Provider<CustomTemplatesNetworkConfig> customTemplatesNetworkConfigProvider;

    private Provider<LinkPreviewRepoImpl> linkPreviewRepoImplProvider;

    private Provider<LinkPreviewRepo> getPreviewRepoProvider;

    private Provider<FontsContentRepoImpl> fontsContentRepoImplProvider;

    private Provider<ProjectsRepoImpl> projectsRepoImplProvider;

    private Provider<RemoteConfig> getRemoteConfigProvider;

    private Provider<TextTranslatorImpl> textTranslatorImplProvider;

    private Provider<RecentLanguagesDataStore> recentLanguagesDataStoreProvider;

    private Provider<Json> provideJsonProvider;

    private Provider<OneSignalWrapper> oneSignalWrapperProvider;

    private Provider<RemoteConfigImplOpen> remoteConfigImplOpenProvider;

    private Provider<UnsplashApi> provideUnsplashApiProvider;

    private Provider<IUnsplashRepo> provideUnsplashRepoProvider;

    private Provider<RunWareApi> provideRunWareApiProvider;

    private Provider<RunWareTokenManager> provideTokenManagerProvider;

    private Provider<RunWareImageGenerator> runWareImageGeneratorProvider;

    private Provider<ApphudPaywalltoPayWallDataConverter> getConverterProvider;

    private Provider<ApphudWrapper> getWrapperProvider;

    private Provider<TemplateContentProvider> provideTemplateContentProvider;

    private Provider<ThreadsFileManager> threadsFileManagerProvider;

    private Provider<ThreadsRepo> threadsRepoProvider;

    private Provider<PexelsApi> providePexelsApiProvider;

    private Provider<IPexelsRepo> providePexelsRepoProvider;

    private Provider<OpenAIWrapper> openAIWrapperProvider;

    private Provider<MediaFilesManager> mediaFilesManagerProvider;

    private Provider<ColorDatabase> provideColorDatabaseProvider;

    private Provider<MusicFilesManager> musicFilesManagerProvider;

    private Provider<MusicRepoImpl> musicRepoImplProvider;

    private Provider<AppleApiTokenProvider> provideAppleApiTokenProvider;

    private Provider<IxnerexMusicRepo> getMusicRepoProvider;

    private Provider<AppleMusicRepo> getAppleMusicRepoProvider;

    private Provider<StickerContentRepoImpl> stickerContentRepoImplProvider;

    private Provider<ResourceDrawableLoader> getResourceDrawableLoaderProvider;

    private Provider<ProjectNumberProvider> getProjectCounterProvider;

    private Provider<GarleroRemoteConfig> getRemoteGarleroConfigProvider;

    private Provider<StickerLoader> getSoftwareUriStickerLoaderProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<RollyTokenManagerImpl> rollyTokenManagerImplProvider;

    private Provider<FontsContentRepo> getFontsRepoProvider;

    private Provider<ProjectsRepo> getProjectsRepoProvider;

    private Provider<StickerContentRepo> getStickerRepoProvider;

    private Provider<PredefinedPromptsDataSource> providePredefinedItemsProvider;

    private Provider<BillingConfig> provideBillingConfigProvider;

    private Provider<RateUsTrigger> rateUsTriggerProvider;

    private Provider<FreeFeatureUsageConfig> provideAdsConfigProvider;

    private Provider<ColorsDao> getColorsDaoProvider;

    private Provider<EffectsDao> getEffectsDaoProvider;

    private Provider<FiltersDao> getFiltersDaoProvider;

    private Provider<BackgroundContentRepo> getBackGroundRepoProvider;

    private Provider<FontsDao> getContentDaoProvider;

    private Provider<ContentDB> getContentDbProvider;

    private Provider<EffectsDB> getEffectsDbProvider;

    private Provider<ColorsDB> getColorsDbProvider;

    private Provider<FiltersDB> getFiltersDbProvider;

    private Provider<UserTasksRepository> provideUserTasksRepositoryProvider;

    /**
     * The module fields are final and each is set exactly once in the constructor. The numeric
     * suffixes do not follow the constructor parameter suffixes (repoModule comes from
     * repoModuleParam5, apiModule2 from apiModuleParam6). Match a field to its parameter by
     * declared type, not by number.
     */
    private final FontlyModule fontlyModule;

    private final com.ixnerex.fontly.data.di.ApiModule apiModule2;

    private final ContentModule contentModule;

    private final com.garlero.stableai.di.RepoModule repoModule3;

    private final AiModule aiModule;

    private final com.ixnerex.linkpreview.RepoModule repoModule4;

    private final com.ixnerex.linkpreview.linkpreview.api.ApiModule apiModule4;

    private final ApiModule apiModule;

    private final DbModule dbModule;

    private final ChatModule chatModule;

    private final RepoModule repoModule;

    private final com.garlero.stableai.di.ApiModule apiModule7;

    private final SDDbModule sDDbModule;

    private final com.ixnerex.backgrounds.di.ApiModule apiModule5;

    private final com.ixnerex.fontly.di.DbModule dbModule6;

    private final com.garlero.music.di.ApiModule apiModule3;

    private final com.garlero.music.di.DbModule dbModule3;

    private final com.ixnerex.backgrounds.di.DbModule dbModule4;

    private final com.garlero.staticsticker.data.di.RepoModule repoModule6;

    private final com.ixnerex.backgrounds.di.RepoModule repoModule5;

    private final com.garlero.music.di.RepoModule repoModule2;

    private final com.garlero.rolly.chat.oldchat.data.db.DbModule dbModule7;

    private final com.garlero.staticsticker.data.di.ApiModule apiModule6;

    private final com.garlero.staticsticker.data.di.DbModule dbModule5;

    private final com.garlero.rolly.chat.threads.data.db.DbModule dbModule8;

    private final com.ixnerex.fontly.data.di.DbModule dbModule2;

    private final OpenAIModule openAIModule;

    private final NetworkModule networkModule;

    private final CommonModule commonModule;

    private final TasksDbModule tasksDbModule;

    private final ImageLoaderModule imageLoaderModule;

    private final BuyNowModule buyNowModule;

    private final BuyModule buyModule;

    private final ApplicationContextModule applicationContextModule;

    /**
     * A self reference kept as a field so code inside this class can name the component
     * explicitly.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Parameters are ordered by type name rather than by field order, which is why same-named
     * module types carry package-qualified names and numbered suffixes here.
     */
    private SingletonCImpl(AiModule aiModuleParam, ApiModule apiModuleParam,
        com.garlero.music.di.ApiModule apiModuleParam2,
        com.garlero.stableai.di.ApiModule apiModuleParam3,
        com.garlero.staticsticker.data.di.ApiModule apiModuleParam4,
        com.ixnerex.backgrounds.di.ApiModule apiModuleParam5,
        com.ixnerex.fontly.data.di.ApiModule apiModuleParam6,
        com.ixnerex.linkpreview.linkpreview.api.ApiModule apiModuleParam7,
        ApplicationContextModule applicationContextModuleParam, BuyModule buyModuleParam,
        BuyNowModule buyNowModuleParam, ChatModule chatModuleParam,
        CommonModule commonModuleParam, ContentModule contentModuleParam,
        DbModule dbModuleParam, com.garlero.music.di.DbModule dbModuleParam2,
        com.garlero.rolly.chat.oldchat.data.db.DbModule dbModuleParam3,
        com.garlero.rolly.chat.threads.data.db.DbModule dbModuleParam4,
        com.garlero.staticsticker.data.di.DbModule dbModuleParam5,
        com.ixnerex.backgrounds.di.DbModule dbModuleParam6,
        com.ixnerex.fontly.data.di.DbModule dbModuleParam7,
        com.ixnerex.fontly.di.DbModule dbModuleParam8, FontlyModule fontlyModuleParam,
        ImageLoaderModule imageLoaderModuleParam, NetworkModule networkModuleParam,
        OpenAIModule openAIModuleParam, com.garlero.music.di.RepoModule repoModuleParam,
        com.garlero.stableai.di.RepoModule repoModuleParam2,
        com.garlero.staticsticker.data.di.RepoModule repoModuleParam3,
        com.ixnerex.backgrounds.di.RepoModule repoModuleParam4,
        RepoModule repoModuleParam5,
        com.ixnerex.linkpreview.RepoModule repoModuleParam6, SDDbModule sDDbModuleParam,
        TasksDbModule tasksDbModuleParam) {
      // Every module field is stored before any initialize call. Anything the initializers create
      // that reads these fields therefore never sees them unset.
      this.buyNowModule = buyNowModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.apiModule = apiModuleParam;
      this.aiModule = aiModuleParam;
      this.dbModule = dbModuleParam;
      this.repoModule = repoModuleParam5;
      this.apiModule2 = apiModuleParam6;
      this.dbModule2 = dbModuleParam7;
      this.fontlyModule = fontlyModuleParam;
      this.imageLoaderModule = imageLoaderModuleParam;
      this.repoModule2 = repoModuleParam;
      this.dbModule3 = dbModuleParam2;
      this.apiModule3 = apiModuleParam2;
      this.contentModule = contentModuleParam;
      this.repoModule3 = repoModuleParam2;
      this.buyModule = buyModuleParam;
      this.repoModule4 = repoModuleParam6;
      this.apiModule4 = apiModuleParam7;
      this.repoModule5 = repoModuleParam4;
      this.apiModule5 = apiModuleParam5;
      this.dbModule4 = dbModuleParam6;
      this.tasksDbModule = tasksDbModuleParam;
      this.repoModule6 = repoModuleParam3;
      this.apiModule6 = apiModuleParam4;
      this.dbModule5 = dbModuleParam5;
      this.dbModule6 = dbModuleParam8;
      this.commonModule = commonModuleParam;
      this.dbModule7 = dbModuleParam3;
      this.openAIModule = openAIModuleParam;
      this.networkModule = networkModuleParam;
      this.apiModule7 = apiModuleParam3;
      this.sDDbModule = sDDbModuleParam;
      this.chatModule = chatModuleParam;
      this.dbModule8 = dbModuleParam4;
      // Building the providers is split across four initialize methods that receive identical
      // arguments. If an entry moves between them, it must still be set before any later entry
      // that reads its field.
      initialize(aiModuleParam, apiModuleParam, apiModuleParam2, apiModuleParam3, apiModuleParam4, apiModuleParam5, apiModuleParam6, apiModuleParam7, applicationContextModuleParam, buyModuleParam, buyNowModuleParam, chatModuleParam, commonModuleParam, contentModuleParam, dbModuleParam, dbModuleParam2, dbModuleParam3, dbModuleParam4, dbModuleParam5, dbModuleParam6, dbModuleParam7, dbModuleParam8, fontlyModuleParam, imageLoaderModuleParam, networkModuleParam, openAIModuleParam, repoModuleParam, repoModuleParam2, repoModuleParam3, repoModuleParam4, repoModuleParam5, repoModuleParam6, sDDbModuleParam, tasksDbModuleParam);
      initialize2(aiModuleParam, apiModuleParam, apiModuleParam2, apiModuleParam3, apiModuleParam4, apiModuleParam5, apiModuleParam6, apiModuleParam7, applicationContextModuleParam, buyModuleParam, buyNowModuleParam, chatModuleParam, commonModuleParam, contentModuleParam, dbModuleParam, dbModuleParam2, dbModuleParam3, dbModuleParam4, dbModuleParam5, dbModuleParam6, dbModuleParam7, dbModuleParam8, fontlyModuleParam, imageLoaderModuleParam, networkModuleParam, openAIModuleParam, repoModuleParam, repoModuleParam2, repoModuleParam3, repoModuleParam4, repoModuleParam5, repoModuleParam6, sDDbModuleParam, tasksDbModuleParam);
      initialize3(aiModuleParam, apiModuleParam, apiModuleParam2, apiModuleParam3, apiModuleParam4, apiModuleParam5, apiModuleParam6, apiModuleParam7, applicationContextModuleParam, buyModuleParam, buyNowModuleParam, chatModuleParam, commonModuleParam, contentModuleParam, dbModuleParam, dbModuleParam2, dbModuleParam3, dbModuleParam4, dbModuleParam5, dbModuleParam6, dbModuleParam7, dbModuleParam8, fontlyModuleParam, imageLoaderModuleParam, networkModuleParam, openAIModuleParam, repoModuleParam, repoModuleParam2, repoModuleParam3, repoModuleParam4, repoModuleParam5, repoModuleParam6, sDDbModuleParam, tasksDbModuleParam);
      initialize4(aiModuleParam, apiModuleParam, apiModuleParam2, apiModuleParam3, apiModuleParam4, apiModuleParam5, apiModuleParam6, apiModuleParam7, applicationContextModuleParam, buyModuleParam, buyNowModuleParam, chatModuleParam, commonModuleParam, contentModuleParam, dbModuleParam, dbModuleParam2, dbModuleParam3, dbModuleParam4, dbModuleParam5, dbModuleParam6, dbModuleParam7, dbModuleParam8, fontlyModuleParam, imageLoaderModuleParam, networkModuleParam, openAIModuleParam, repoModuleParam, repoModuleParam2, repoModuleParam3, repoModuleParam4, repoModuleParam5, repoModuleParam6, sDDbModuleParam, tasksDbModuleParam);
    }

    /**
     * Both the interceptor and the network config come from provider fields, so this needs
     * initialize to have run. Each call asks the module factory again; whether the result is
     * shared depends on that factory.
     */
    private CustomTemplatesApi customTemplatesApi() {
      return ApiModule_CustomTemplatesApiFactory.customTemplatesApi(apiModule, firebaseAuthInterceptorProvider.get(), customTemplatesNetworkConfigProvider.get());
    }

    /**
     * Calls the module factory with the application context on every call. Nothing in this method
     * keeps the database between calls.
     */
    private CustomTemplatesDB customTemplatesDB() {
      return DbModule_GetTemplatesDbFactory.getTemplatesDb(dbModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Goes through customTemplatesDB() on each call, so every DAO obtained here triggers another
     * getTemplatesDb request to the module.
     */
    private TemplatesDao templatesDao() {
      return DbModule_TemplatesDaoFactory.templatesDao(dbModule, customTemplatesDB());
    }

    /**
     * A new FilesManager is built on each call, and the OkHttp client is requested from apiModule2
     * again each time rather than read from a provider field.
     */
    private com.ixnerex.fontly.data.FilesManager filesManager() {
      return new com.ixnerex.fontly.data.FilesManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), ApiModule_GetOkHttpFactory.getOkHttp(apiModule2));
    }

    /**
     * Built fresh on each call with only the application context. Any state it keeps across
     * instances has to live outside the object.
     */
    private CustomFontSettingsRepo customFontSettingsRepo() {
      return new CustomFontSettingsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The music database is requested from dbModule3 with the application context on each call.
     * There is no caching at this level.
     */
    private MusicDB musicDB() {
      return DbModule_GetContentDbFactory.getContentDb(dbModule3, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Takes a newly requested MusicDB each time. The factory name says background, but it belongs
     * to the music DbModule held in dbModule3.
     */
    private MusicDao musicDao() {
      return DbModule_GetBackgroundDaoFactory.getBackgroundDao(dbModule3, musicDB());
    }

    /**
     * Shares apiModule3 and the Apple token provider with appleApi() below. A change to that
     * provider affects both APIs.
     */
    private IxnerexMusicApi ixnerexMusicApi() {
      return ApiModule_GetBackgroundApiFactory.getBackgroundApi(apiModule3, provideAppleApiTokenProvider.get());
    }

    /**
     * Wraps whatever runWareImageGeneratorProvider returns through the stable AI repo module. It
     * depends on the initialize calls having set that provider.
     */
    private ImageGenerator imageGenerator() {
      return RepoModule_ProvideImageGeneratorFactory.provideImageGenerator(repoModule3, runWareImageGeneratorProvider.get());
    }

    /**
     * Uses the backgrounds DbModule (dbModule4), not the music one. Both factories share the class
     * name GetContentDbFactory and differ only by package.
     */
    private BackGroundsDB backGroundsDB() {
      return com.ixnerex.backgrounds.di.DbModule_GetContentDbFactory.getContentDb(dbModule4, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Each call requests a new BackGroundsDB from the module before asking for the DAO.
     */
    private BackgroundDao backgroundDao() {
      return com.ixnerex.backgrounds.di.DbModule_GetBackgroundDaoFactory.getBackgroundDao(dbModule4, backGroundsDB());
    }

    /**
     * Reads the same token provider field as ixnerexMusicApi(), so both music APIs authenticate
     * through one source.
     */
    private AppleApi appleApi() {
      return ApiModule_GetAppleApiFactory.getAppleApi(apiModule3, provideAppleApiTokenProvider.get());
    }

    /**
     * Unlike the other database helpers, this one reads its database through a provider field, so
     * it follows that provider's scoping instead of calling the module factory directly.
     */
    private BookmarkedColorDao bookmarkedColorDao() {
      return ColorDatabaseModule_ProvideBookmarkedColorDaoFactory.provideBookmarkedColorDao(provideColorDatabaseProvider.get());
    }

    /**
     * Requested from tasksDbModule with the application context on each call. Sharing across calls
     * depends on the module.
     */
    private UserTaskDb userTaskDb() {
      return TasksDbModule_GetUserTaskDbFactory.getUserTaskDb(tasksDbModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Goes through userTaskDb() each time, so each DAO is built from a freshly requested
     * UserTaskDb.
     */
    private UserTaskDao userTaskDao() {
      return TasksDbModule_GetUserTaskDaoFactory.getUserTaskDao(tasksDbModule, userTaskDb());
    }
  }
}
