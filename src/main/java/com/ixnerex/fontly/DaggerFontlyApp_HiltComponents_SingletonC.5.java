package com.ixnerex.fontly;

import coil.ImageLoader;
import com.garlero.apphudbuy.BuyNowModule;
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl;
import com.garlero.customtemplates.CustomTemplatesRepo;
import com.garlero.customtemplates.api.CustomTemplatesNetworkConfig;
import com.garlero.customtemplates.di.ApiModule;
import com.garlero.customtemplates.di.DbModule;
import com.garlero.engine.scene.ResourceDrawableLoader;
import com.garlero.engine.scene.sticker.StickerLoader;
import com.garlero.images.di.NetworkModule;
import com.garlero.music.core.IxnerexMusicRepo;
import com.garlero.music.data.MusicRepoImpl;
import com.garlero.music.data.api.AppleApiTokenProvider;
import com.garlero.network.firebase.FirebaseTokenProvider;
import com.garlero.network.interceptors.auth.FirebaseAuthInterceptor;
import com.garlero.onesignal.OneSignalWrapper;
import com.garlero.openai.di.OpenAIModule;
import com.garlero.openai.di.OpenAIModule_GetRollyTokenManagerFactory;
import com.garlero.openai.network.OpenAiParamsProvider;
import com.garlero.openai.network.RollyTokenManagerImpl;
import com.garlero.openai.text.TextTranslator;
import com.garlero.openai.text.TextTranslatorImpl;
import com.garlero.remoteconfig.GarleroRemoteConfig;
import com.garlero.rolly.chat.oldchat.data.db.ChatDao;
import com.garlero.rolly.chat.oldchat.data.db.ChatDb;
import com.garlero.rolly.chat.oldchat.data.db.DbModule_GetChatDbFactory;
import com.garlero.rolly.chat.oldchat.data.db.DbModule_GetChatsDaoFactory;
import com.garlero.rolly.chat.oldchat.di.ChatModule;
import com.garlero.rolly.chat.oldchat.di.ChatModule_ProvideTextTranslatorFactory;
import com.garlero.rolly.chat.threads.data.db.DbModule_GetThreadsDaoFactory;
import com.garlero.rolly.chat.threads.data.db.ThreadsDao;
import com.garlero.rolly.chat.threads.data.db.ThreadsDb;
import com.garlero.rolly.common.data.RollyTokenManager;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.tasks.data.UserTasksRepositoryImpl;
import com.garlero.rolly.tasks.data.db.TasksDbModule;
import com.garlero.runware.RunWareApi;
import com.garlero.runware.RunWareImageGenerator;
import com.garlero.runware.RunWareTokenManager;
import com.garlero.stableai.SDRepo;
import com.garlero.stableai.db.SDChatDao;
import com.garlero.stableai.db.SDChatDb;
import com.garlero.stableai.db.SDDbModule;
import com.garlero.stableai.db.SDDbModule_GetChatDbFactory;
import com.garlero.stableai.db.SDDbModule_GetChatsDaoFactory;
import com.garlero.stableai.di.ApiModule_GetSDApiFactory;
import com.garlero.stableai.di.RepoModule_GetSDRepoFactory;
import com.garlero.staticsticker.data.db.StickerDao;
import com.garlero.staticsticker.data.db.StickersContentDB;
import com.garlero.staticsticker.data.di.DbModule_GetStickerDaoFactory;
import com.ixnerex.commonandroid.di.CommonModule;
import com.ixnerex.commonandroid.di.ImageLoaderModule;
import com.ixnerex.fontly.common.ActivityProvider;
import com.ixnerex.fontly.core.repo.BundledFontsConfig;
import com.ixnerex.fontly.core.repo.FontsContentRepo;
import com.ixnerex.fontly.data.BundledContentInitializer;
import com.ixnerex.fontly.data.db.ContentDB;
import com.ixnerex.fontly.data.db.FontsDao;
import com.ixnerex.fontly.data.db.ProjectsDB;
import com.ixnerex.fontly.data.db.ProjectsDao;
import com.ixnerex.fontly.data.di.RepoModule;
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl;
import com.ixnerex.fontly.di.AiModule;
import com.ixnerex.fontly.di.AiModule_ProvideOpenAiUrlProviderFactory;
import com.ixnerex.fontly.di.ContentModule;
import com.ixnerex.fontly.di.DbModule_GetProjectsDaoFactory;
import com.ixnerex.fontly.di.DbModule_GetProjectsDbFactory;
import com.ixnerex.fontly.di.FontlyModule;
import com.ixnerex.fontly.di.FontlyOpenAiParamsProvider;
import com.ixnerex.fontly.ui.buy.BuyModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

/**
 * Holds the application-wide object graph; every binding wrapped in DoubleCheck here is created at
 * most once per component instance.
 */
public final class DaggerFontlyApp_HiltComponents_SingletonC {
  /**
   * Bindings either sit behind a memoized Provider field, so one shared instance is kept, or
   * behind a private method, which calls its factory again on every call.
   */
  private static final class SingletonCImpl extends FontlyApp_HiltComponents.SingletonC {
    private Provider<ActivityProvider> activityProvider;

    private Provider<ApphudWrapperImpl> apphudWrapperImplProvider;

    private Provider<BundledFontsConfig> bindHardcodedFontsConfigProvider;

    private Provider<BundledContentInitializer> bundledContentInitializerProvider;

    private Provider<CustomTemplatesNetworkConfig> customTemplatesNetworkConfigProvider;

    private Provider<CustomTemplatesRepo> customTemplatesRepoProvider;

    private Provider<FilesManager> filesManagerProvider;

    private Provider<FirebaseAuthInterceptor> firebaseAuthInterceptorProvider;

    private Provider<FirebaseTokenProvider> firebaseTokenProvider;

    private Provider<FontlyOpenAiParamsProvider> fontlyOpenAiParamsProvider;

    private Provider<FontsContentRepoImpl> fontsContentRepoImplProvider;

    private Provider<FontsDao> getContentDaoProvider;

    private Provider<ContentDB> getContentDbProvider;

    private Provider<FontsContentRepo> getFontsRepoProvider;

    private Provider<IxnerexMusicRepo> getMusicRepoProvider;

    private Provider<RemoteConfig> getRemoteConfigProvider;

    private Provider<GarleroRemoteConfig> getRemoteGarleroConfigProvider;

    private Provider<ResourceDrawableLoader> getResourceDrawableLoaderProvider;

    private Provider<StickerLoader> getSoftwareUriStickerLoaderProvider;

    private Provider<ApphudWrapper> getWrapperProvider;

    private Provider<MusicRepoImpl> musicRepoImplProvider;

    private Provider<OneSignalWrapper> oneSignalWrapperProvider;

    private Provider<AppleApiTokenProvider> provideAppleApiTokenProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<Json> provideJsonProvider;

    private Provider<RunWareApi> provideRunWareApiProvider;

    private Provider<RunWareTokenManager> provideTokenManagerProvider;

    private Provider<RemoteConfigImplOpen> remoteConfigImplOpenProvider;

    private Provider<RollyTokenManagerImpl> rollyTokenManagerImplProvider;

    private Provider<RunWareImageGenerator> runWareImageGeneratorProvider;

    private Provider<TextTranslatorImpl> textTranslatorImplProvider;

    /**
     * Handed to every SwitchingProvider so it can reach the other provider fields of this same
     * component when it builds an object.
     */
    private final SingletonCImpl singletonCImpl = this;

    private final ApplicationContextModule applicationContextModule;

    private final AiModule aiModule;

    private final com.garlero.stableai.di.RepoModule repoModule3;

    private final com.garlero.staticsticker.data.di.DbModule dbModule5;

    private final com.ixnerex.fontly.di.DbModule dbModule6;

    private final com.garlero.rolly.chat.oldchat.data.db.DbModule dbModule7;

    private final OpenAIModule openAIModule;

    private final com.garlero.stableai.di.ApiModule apiModule7;

    private final SDDbModule sDDbModule;

    private final ChatModule chatModule;

    private final com.garlero.rolly.chat.threads.data.db.DbModule dbModule8;

    /**
     * Builds a new repository on each call. Callers that need one shared repository must keep the
     * returned object themselves.
     */
    private UserTasksRepositoryImpl userTasksRepositoryImpl() {
      return new UserTasksRepositoryImpl(userTaskDao(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Nothing here caches the database, so every call runs getContentDb again with the application
     * context.
     */
    private StickersContentDB stickersContentDB() {
      return com.garlero.staticsticker.data.di.DbModule_GetContentDbFactory.getContentDb(dbModule5, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Each call goes through stickersContentDB(), so each DAO request also asks the factory for a
     * database again.
     */
    private StickerDao stickerDao() {
      return DbModule_GetStickerDaoFactory.getStickerDao(dbModule5, stickersContentDB());
    }

    /**
     * The sticker loader and drawable loader come from memoized providers, so every database built
     * here gets the same two loader instances.
     */
    private ProjectsDB projectsDB() {
      return DbModule_GetProjectsDbFactory.getProjectsDb(dbModule6, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getSoftwareUriStickerLoaderProvider.get(), getResourceDrawableLoaderProvider.get());
    }

    /**
     * Like the other DAO helpers, this calls projectsDB() again rather than reusing an earlier
     * database.
     */
    private ProjectsDao projectsDao() {
      return DbModule_GetProjectsDaoFactory.getProjectsDao(dbModule6, projectsDB());
    }

    /**
     * Calls getChatDb on every request. Any reuse of one database has to happen inside
     * DbModule_GetChatDbFactory.
     */
    private ChatDb chatDb() {
      return DbModule_GetChatDbFactory.getChatDb(dbModule7, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ChatDao chatDao() {
      return DbModule_GetChatsDaoFactory.getChatsDao(dbModule7, chatDb());
    }

    /**
     * The module maps the concrete RollyTokenManagerImpl to the RollyTokenManager type. The
     * implementation comes from a memoized provider, so every caller gets the same manager behind
     * it.
     */
    private RollyTokenManager rollyTokenManager() {
      return OpenAIModule_GetRollyTokenManagerFactory.getRollyTokenManager(openAIModule, rollyTokenManagerImplProvider.get());
    }

    /**
     * Exposes the app-specific FontlyOpenAiParamsProvider as the shared OpenAiParamsProvider type.
     */
    private OpenAiParamsProvider openAiParamsProvider() {
      return AiModule_ProvideOpenAiUrlProviderFactory.provideOpenAiUrlProvider(aiModule, fontlyOpenAiParamsProvider.get());
    }

    /**
     * Returns whatever getChatDb gives for this module and the application context. No result is
     * kept here.
     */
    private SDChatDb sDChatDb() {
      return SDDbModule_GetChatDbFactory.getChatDb(sDDbModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private SDChatDao sDChatDao() {
      return SDDbModule_GetChatsDaoFactory.getChatsDao(sDDbModule, sDChatDb());
    }

    /**
     * Binds TextTranslatorImpl to the TextTranslator interface. The implementation itself comes
     * from a memoized provider.
     */
    private TextTranslator textTranslator() {
      return ChatModule_ProvideTextTranslatorFactory.provideTextTranslator(chatModule, textTranslatorImplProvider.get());
    }

    /**
     * Arguments are passed by position, so their order must match the getSDRepo signature. No
     * result is stored, so every call assembles a new repository with a fresh DAO.
     */
    private SDRepo sDRepo() {
      return RepoModule_GetSDRepoFactory.getSDRepo(repoModule3, ApiModule_GetSDApiFactory.getSDApi(apiModule7), filesManagerProvider.get(), sDChatDao(), textTranslator(), imageGenerator(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The fully qualified factory name is needed because this module's DbModule_GetChatDbFactory
     * has the same simple name as the oldchat one.
     */
    private ThreadsDb threadsDb() {
      return com.garlero.rolly.chat.threads.data.db.DbModule_GetChatDbFactory.getChatDb(dbModule8, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ThreadsDao threadsDao() {
      return DbModule_GetThreadsDaoFactory.getThreadsDao(dbModule8, threadsDb());
    }

    /**
     * Takes every module instance so the constructor can pass them through in one call. A module
     * that is listed here but not read below has no effect on the bindings set up here.
     */
    private void initialize(final AiModule aiModuleParam, final ApiModule apiModuleParam,
        final com.garlero.music.di.ApiModule apiModuleParam2,
        final com.garlero.stableai.di.ApiModule apiModuleParam3,
        final com.garlero.staticsticker.data.di.ApiModule apiModuleParam4,
        final com.ixnerex.backgrounds.di.ApiModule apiModuleParam5,
        final com.ixnerex.fontly.data.di.ApiModule apiModuleParam6,
        final com.ixnerex.linkpreview.linkpreview.api.ApiModule apiModuleParam7,
        final ApplicationContextModule applicationContextModuleParam,
        final BuyModule buyModuleParam, final BuyNowModule buyNowModuleParam,
        final ChatModule chatModuleParam, final CommonModule commonModuleParam,
        final ContentModule contentModuleParam, final DbModule dbModuleParam,
        final com.garlero.music.di.DbModule dbModuleParam2,
        final com.garlero.rolly.chat.oldchat.data.db.DbModule dbModuleParam3,
        final com.garlero.rolly.chat.threads.data.db.DbModule dbModuleParam4,
        final com.garlero.staticsticker.data.di.DbModule dbModuleParam5,
        final com.ixnerex.backgrounds.di.DbModule dbModuleParam6,
        final com.ixnerex.fontly.data.di.DbModule dbModuleParam7,
        final com.ixnerex.fontly.di.DbModule dbModuleParam8,
        final FontlyModule fontlyModuleParam, final ImageLoaderModule imageLoaderModuleParam,
        final NetworkModule networkModuleParam, final OpenAIModule openAIModuleParam,
        final com.garlero.music.di.RepoModule repoModuleParam,
        final com.garlero.stableai.di.RepoModule repoModuleParam2,
        final com.garlero.staticsticker.data.di.RepoModule repoModuleParam3,
        final com.ixnerex.backgrounds.di.RepoModule repoModuleParam4,
        final RepoModule repoModuleParam5,
        final com.ixnerex.linkpreview.RepoModule repoModuleParam6,
        final SDDbModule sDDbModuleParam, final TasksDbModule tasksDbModuleParam) {
      // DoubleCheck does not ask its delegate for anything until the first get(). These fields
      // only have to be assigned before any get() call, not in dependency order.
      this.apphudWrapperImplProvider = DoubleCheck.provider(new SwitchingProvider<ApphudWrapperImpl>(singletonCImpl, 1));
      // The number given to each SwitchingProvider selects which binding it builds. It must stay
      // unique and match the case that constructs this type, or get() returns an object of the
      // wrong type.
      this.getWrapperProvider = DoubleCheck.provider(new SwitchingProvider<ApphudWrapper>(singletonCImpl, 0));
      this.firebaseTokenProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseTokenProvider>(singletonCImpl, 4));
      this.firebaseAuthInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAuthInterceptor>(singletonCImpl, 3));
      this.customTemplatesNetworkConfigProvider = DoubleCheck.provider(new SwitchingProvider<CustomTemplatesNetworkConfig>(singletonCImpl, 5));
      // Created once and then shared. DoubleCheck locks around the first creation, so concurrent
      // first calls still get a single instance.
      this.customTemplatesRepoProvider = DoubleCheck.provider(new SwitchingProvider<CustomTemplatesRepo>(singletonCImpl, 2));
      this.getContentDbProvider = DoubleCheck.provider(new SwitchingProvider<ContentDB>(singletonCImpl, 10));
      this.getContentDaoProvider = DoubleCheck.provider(new SwitchingProvider<FontsDao>(singletonCImpl, 9));
      this.bindHardcodedFontsConfigProvider = DoubleCheck.provider(new SwitchingProvider<BundledFontsConfig>(singletonCImpl, 11));
      this.fontsContentRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<FontsContentRepoImpl>(singletonCImpl, 8));
      this.getFontsRepoProvider = DoubleCheck.provider(new SwitchingProvider<FontsContentRepo>(singletonCImpl, 7));
      // The initializer reads the fonts repository through getFontsRepoProvider. Because that
      // provider is memoized, the initializer and other callers share one repository.
      this.bundledContentInitializerProvider = DoubleCheck.provider(new SwitchingProvider<BundledContentInitializer>(singletonCImpl, 6));
      this.oneSignalWrapperProvider = DoubleCheck.provider(new SwitchingProvider<OneSignalWrapper>(singletonCImpl, 12));
      this.activityProvider = DoubleCheck.provider(new SwitchingProvider<ActivityProvider>(singletonCImpl, 13));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 14));
      this.remoteConfigImplOpenProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigImplOpen>(singletonCImpl, 19));
      // The RemoteConfig binding sits over the separately memoized RemoteConfigImplOpen provider,
      // so both types can refer to one underlying object.
      this.getRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfig>(singletonCImpl, 18));
      this.provideAppleApiTokenProvider = DoubleCheck.provider(new SwitchingProvider<AppleApiTokenProvider>(singletonCImpl, 17));
      this.musicRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<MusicRepoImpl>(singletonCImpl, 16));
      this.getMusicRepoProvider = DoubleCheck.provider(new SwitchingProvider<IxnerexMusicRepo>(singletonCImpl, 15));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 22));
      this.provideRunWareApiProvider = DoubleCheck.provider(new SwitchingProvider<RunWareApi>(singletonCImpl, 21));
      this.provideTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<RunWareTokenManager>(singletonCImpl, 23));
      this.runWareImageGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<RunWareImageGenerator>(singletonCImpl, 20));
      // This is the last provider assigned here. Any provider field that is never set stays null,
      // and calling get() on it fails with a NullPointerException.
      this.getRemoteGarleroConfigProvider = DoubleCheck.provider(new SwitchingProvider<GarleroRemoteConfig>(singletonCImpl, 26));
    }

  }
}
