package com.ixnerex.fontly;
import com.garlero.apphudbuy.BuyNowModule_GetConverterFactory;
import com.garlero.apphudbuy.BuyNowModule_GetWrapperFactory;
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl;
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl;
import com.garlero.apphudbuy.rateus.RateUsTrigger;
import com.garlero.choosemedia.data.MediaFilesManager;
import com.garlero.colorlist.di.ColorDatabaseModule_ProvideColorDatabaseFactory;
import com.garlero.customtemplates.CustomTemplatesRepo;
import com.garlero.images.di.NetworkModule_ProvidePexelsApiFactory;
import com.garlero.images.di.NetworkModule_ProvidePexelsRepoFactory;
import com.garlero.images.di.NetworkModule_ProvideUnsplashApiFactory;
import com.garlero.images.di.NetworkModule_ProvideUnsplashRepoFactory;
import com.garlero.music.data.AppleRepoRepoImpl;
import com.garlero.music.data.MusicFilesManager;
import com.garlero.music.data.MusicRepoImpl;
import com.garlero.music.di.RepoModule_GetAppleMusicRepoFactory;
import com.garlero.music.di.RepoModule_GetMusicRepoFactory;
import com.garlero.network.firebase.FirebaseTokenProvider;
import com.garlero.network.interceptors.auth.FirebaseAuthInterceptor;
import com.garlero.onesignal.OneSignalWrapper;
import com.garlero.openai.network.OpenAIWrapper;
import com.garlero.openai.network.RollyTokenManagerImpl;
import com.garlero.openai.text.TextTranslatorImpl;
import com.garlero.rolly.chat.oldchat.data.ChatRepo;
import com.garlero.rolly.chat.threads.data.ThreadsFileManager;
import com.garlero.rolly.chat.threads.data.ThreadsRepo;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.tasks.data.FavsDataStore;
import com.garlero.rolly.tasks.di.TasksModule_ProvideUserTasksRepositoryFactory;
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore;
import com.garlero.runware.RunWareImageGenerator;
import com.garlero.runware.di.NetworkModule_ProvideJsonFactory;
import com.garlero.runware.di.NetworkModule_ProvideRunWareApiFactory;
import com.garlero.runware.di.NetworkModule_ProvideTokenManagerFactory;
import com.garlero.staticsticker.data.di.ApiModule_GetStickersApiFactory;
import com.garlero.staticsticker.data.di.RepoModule_GetStickerRepoFactory;
import com.garlero.staticsticker.data.repo.StickerContentRepoImpl;
import com.ixnerex.backgrounds.data.repo.BackgroundContentRepoImpl;
import com.ixnerex.backgrounds.di.RepoModule_GetBackGroundRepoFactory;
import com.ixnerex.commonandroid.di.CommonModule_GetProjectCounterProviderFactory;
import com.ixnerex.commonandroid.di.ImageLoaderModule_GetResourceDrawableLoaderFactory;
import com.ixnerex.commonandroid.di.ImageLoaderModule_GetSoftwareUriStickerLoaderFactory;
import com.ixnerex.commonandroid.di.ImageLoaderModule_ProvideImageLoaderFactory;
import com.ixnerex.fontly.common.ActivityProvider;
import com.ixnerex.fontly.data.BundledContentInitializer;
import com.ixnerex.fontly.data.ProjectsRepoImpl;
import com.ixnerex.fontly.data.di.ApiModule_GetColorsApiFactory;
import com.ixnerex.fontly.data.di.ApiModule_GetEffectsApiFactory;
import com.ixnerex.fontly.data.di.ApiModule_GetFiltersApiFactory;
import com.ixnerex.fontly.data.di.ApiModule_GetFontsApiFactory;
import com.ixnerex.fontly.data.di.ApiModule_GetOkHttpFactory;
import com.ixnerex.fontly.data.di.DbModule_GetColorsDaoFactory;
import com.ixnerex.fontly.data.di.DbModule_GetColorsDbFactory;
import com.ixnerex.fontly.data.di.DbModule_GetContentDaoFactory;
import com.ixnerex.fontly.data.di.DbModule_GetEffectsDaoFactory;
import com.ixnerex.fontly.data.di.DbModule_GetEffectsDbFactory;
import com.ixnerex.fontly.data.di.DbModule_GetFiltersDaoFactory;
import com.ixnerex.fontly.data.di.DbModule_GetFiltersDbFactory;
import com.ixnerex.fontly.data.di.RepoModule_GetFontsRepoFactory;
import com.ixnerex.fontly.data.repo.ColorsRepo;
import com.ixnerex.fontly.data.repo.EffectsRepo;
import com.ixnerex.fontly.data.repo.FiltersRepo;
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl;
import com.ixnerex.fontly.di.AiModule_CustomTemplatesNetworkConfigFactory;
import com.ixnerex.fontly.di.ContentModule_AdAiRemoteConfigFactory;
import com.ixnerex.fontly.di.ContentModule_AiRemoteConfigFactory;
import com.ixnerex.fontly.di.ContentModule_GetRemoteConfigFactory;
import com.ixnerex.fontly.di.ContentModule_GetRemoteGarleroConfigFactory;
import com.ixnerex.fontly.di.ContentModule_ProvideAppleApiTokenProviderFactory;
import com.ixnerex.fontly.di.ContentModule_ProvideTemplateContentProviderFactory;
import com.ixnerex.fontly.di.FontlyModule_BindHardcodedFontsConfigFactory;
import com.ixnerex.fontly.di.FontlyModule_GetProjectsRepoFactory;
import com.ixnerex.fontly.di.FontlyModule_ProvidePredefinedItemsFactory;
import com.ixnerex.fontly.di.FontlyOpenAiParamsProvider;
import com.ixnerex.fontly.ui.buy.BuyModule_ProvideAdsConfigFactory;
import com.ixnerex.fontly.ui.buy.BuyModule_ProvideBillingConfigFactory;
import com.ixnerex.fontly.ui.buy.FontlyAdsConfig;
import com.ixnerex.fontly.ui.buy.FontlyBillingConfig;
import com.ixnerex.linkpreview.LinkPreviewRepoImpl;
import com.ixnerex.linkpreview.RepoModule_GetPreviewRepoFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetAppstoreApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetInstaApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetLinkPreviewApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetTwitterApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetYoutubeApiFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DaggerFontlyApp_HiltComponents_SingletonC {

  private static final class SingletonCImpl extends FontlyApp_HiltComponents.SingletonC {
    /**
     * A self-reference under the same name the nested provider uses, so code in either class can
     * reach fields as singletonCImpl.x.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Resolves every binding through one class keyed by an integer id, so one small Provider type
     * serves all the objects in this component. The id is fixed when the provider is built and
     * never changes afterwards.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      /**
       * Selects the case in get(). It must match the binding that the receiving field expects,
       * because nothing here checks the type.
       */
      private final int id;

      /**
       * The cast cannot be checked because T is erased. A provider built with the wrong id only
       * fails later, with a ClassCastException where the value is used, not here.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each id selects one binding of the singleton component.
        switch (id) {
          case 0:
          // Wraps the Apphud implementation from id 1 through the module. Callers that want the
          // wrapper interface get the module's result, not ApphudWrapperImpl directly.
          return (T) BuyNowModule_GetWrapperFactory.getWrapper(singletonCImpl.buyNowModule, singletonCImpl.apphudWrapperImplProvider.get());

          case 1:
          // Every ApplicationContextModule.provideContext call here hands over the application
          // Context from Hilt, so none of these objects keep an Activity alive.
          return (T) new ApphudWrapperImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2:
          return (T) new CustomTemplatesRepo(singletonCImpl.customTemplatesApi(), singletonCImpl.templatesDao());

          case 3:
          // Needs the token provider from id 4. Getting it through the component field means the
          // interceptor sees whatever instance rules that field applies, not a private copy.
          return (T) new FirebaseAuthInterceptor(singletonCImpl.firebaseTokenProvider.get());

          case 4:
          return (T) new FirebaseTokenProvider();

          case 5:
          return (T) AiModule_CustomTemplatesNetworkConfigFactory.customTemplatesNetworkConfig(singletonCImpl.aiModule);

          case 6:
          // Takes the fonts repo through getFontsRepoProvider (id 7). Id 58 reads the same field,
          // so both work against the repo that field yields.
          return (T) new BundledContentInitializer(singletonCImpl.getFontsRepoProvider.get());

          case 7:
          return (T) RepoModule_GetFontsRepoFactory.getFontsRepo(singletonCImpl.repoModule, singletonCImpl.fontsContentRepoImplProvider.get());

          case 8:
          // Fonts content depends on six inputs. The DAO comes from id 9, which in turn needs the
          // database from id 10, and the hardcoded font config comes from id 11.
          return (T) new FontsContentRepoImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), ApiModule_GetFontsApiFactory.getFontsApi(singletonCImpl.apiModule2), singletonCImpl.getContentDaoProvider.get(), singletonCImpl.filesManager(), singletonCImpl.customFontSettingsRepo(), singletonCImpl.bindHardcodedFontsConfigProvider.get());

          case 9:
          // The DAO is taken from the database provider instead of building a database here. A
          // database has to exist before its DAO can be handed out.
          return (T) DbModule_GetContentDaoFactory.getContentDao(singletonCImpl.dbModule2, singletonCImpl.getContentDbProvider.get());

          case 10:
          return (T) com.ixnerex.fontly.data.di.DbModule_GetContentDbFactory.getContentDb(singletonCImpl.dbModule2, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11:
          return (T) FontlyModule_BindHardcodedFontsConfigFactory.bindHardcodedFontsConfig(singletonCImpl.fontlyModule);

          case 12:
          return (T) new OneSignalWrapper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13:
          return (T) new ActivityProvider();

          case 14:
          return (T) ImageLoaderModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.imageLoaderModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15:
          return (T) RepoModule_GetMusicRepoFactory.getMusicRepo(singletonCImpl.repoModule2, singletonCImpl.musicRepoImplProvider.get());

          case 16:
          return (T) new MusicRepoImpl(singletonCImpl.musicDao(), singletonCImpl.ixnerexMusicApi(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17:
          return (T) ContentModule_ProvideAppleApiTokenProviderFactory.provideAppleApiTokenProvider(singletonCImpl.contentModule, singletonCImpl.getRemoteConfigProvider.get());

          case 18:
          // Several remote-config views, at ids 18, 26, 66 and 72, are all derived from
          // remoteConfigImplOpenProvider (id 19). Changing that one binding changes what every one
          // of them reads.
          return (T) ContentModule_GetRemoteConfigFactory.getRemoteConfig(singletonCImpl.contentModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 19:
          // The single concrete remote-config object behind the views listed at id 18.
          return (T) new RemoteConfigImplOpen();

          case 20:
          return (T) new RunWareImageGenerator(singletonCImpl.provideRunWareApiProvider.get(), singletonCImpl.provideTokenManagerProvider.get());

          case 21:
          // The JSON setup comes from id 22 through its provider field. The HTTP client, though,
          // is taken straight from the module call on each resolution rather than through a
          // provider field.
          return (T) NetworkModule_ProvideRunWareApiFactory.provideRunWareApi(singletonCImpl.provideJsonProvider.get(), ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2));

          case 22:
          // Static module methods like this and id 23 need no module instance, unlike most cases,
          // which pass a module field.
          return (T) NetworkModule_ProvideJsonFactory.provideJson();

          case 23:
          return (T) NetworkModule_ProvideTokenManagerFactory.provideTokenManager();

          case 24:
          // Billing here and ads at id 59 each wrap a Fontly config. Both of those configs, at ids
          // 25 and 60, read the same remote Garlero config from id 26.
          return (T) BuyModule_ProvideBillingConfigFactory.provideBillingConfig(singletonCImpl.buyModule, singletonCImpl.fontlyBillingConfigProvider.get());

          case 25:
          return (T) new FontlyBillingConfig(singletonCImpl.getRemoteGarleroConfigProvider.get());

          case 26:
          return (T) ContentModule_GetRemoteGarleroConfigFactory.getRemoteGarleroConfig(singletonCImpl.contentModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 27:
          return (T) BuyNowModule_GetConverterFactory.getConverter(singletonCImpl.buyNowModule, singletonCImpl.apphudPaywalltoPaywallDataConverterImplProvider.get());

          case 28:
          return (T) new ApphudPaywalltoPaywallDataConverterImpl();

          case 29:
          return (T) RepoModule_GetPreviewRepoFactory.getPreviewRepo(singletonCImpl.repoModule4, singletonCImpl.linkPreviewRepoImplProvider.get());

          case 30:
          // The five link-preview APIs all come from apiModule4. The numbered suffixes, such as
          // apiModule2, apiModule4 and apiModule5, tell apart same-named modules from different
          // packages, so swapping them would wire in another feature's API.
          return (T) new LinkPreviewRepoImpl(ApiModule_GetLinkPreviewApiFactory.getLinkPreviewApi(singletonCImpl.apiModule4), ApiModule_GetInstaApiFactory.getInstaApi(singletonCImpl.apiModule4), ApiModule_GetTwitterApiFactory.getTwitterApi(singletonCImpl.apiModule4), ApiModule_GetYoutubeApiFactory.getYoutubeApi(singletonCImpl.apiModule4), ApiModule_GetAppstoreApiFactory.getAppstoreApi(singletonCImpl.apiModule4));

          case 31:
          return (T) RepoModule_GetBackGroundRepoFactory.getBackGroundRepo(singletonCImpl.repoModule5, singletonCImpl.backgroundContentRepoImplProvider.get());

          case 32:
          return (T) new BackgroundContentRepoImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), com.ixnerex.backgrounds.di.ApiModule_GetBackgroundApiFactory.getBackgroundApi(singletonCImpl.apiModule5), singletonCImpl.backgroundDao());

          case 33:
          return (T) new MusicFilesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 34:
          return (T) RepoModule_GetAppleMusicRepoFactory.getAppleMusicRepo(singletonCImpl.repoModule2, singletonCImpl.appleRepoRepoImplProvider.get());

          case 35:
          return (T) new AppleRepoRepoImpl(singletonCImpl.appleApi(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36:
          // The colour database module is called without a module instance. This database is
          // separate from the colours database at id 39, which feeds ColorsRepo at id 37.
          return (T) ColorDatabaseModule_ProvideColorDatabaseFactory.provideColorDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 37:
          return (T) new ColorsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getColorsDaoProvider.get(), ApiModule_GetColorsApiFactory.getColorsApi(singletonCImpl.apiModule2));

          case 38:
          return (T) DbModule_GetColorsDaoFactory.getColorsDao(singletonCImpl.dbModule2, singletonCImpl.getColorsDbProvider.get());

          case 39:
          return (T) DbModule_GetColorsDbFactory.getColorsDb(singletonCImpl.dbModule2, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 40:
          // Built from the userTasksRepositoryImpl() method rather than a provider field, so each
          // resolution asks that method again.
          return (T) TasksModule_ProvideUserTasksRepositoryFactory.provideUserTasksRepository(singletonCImpl.userTasksRepositoryImpl());

          case 41:
          // Effects (ids 41 to 43) and filters (ids 47 to 49) follow the same chain as colours: a
          // database, then its DAO, then a repo that also takes the remote API and filesManager().
          return (T) new EffectsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getEffectsDaoProvider.get(), ApiModule_GetEffectsApiFactory.getEffectsApi(singletonCImpl.apiModule2), singletonCImpl.filesManager());

          case 42:
          return (T) DbModule_GetEffectsDaoFactory.getEffectsDao(singletonCImpl.dbModule2, singletonCImpl.getEffectsDbProvider.get());

          case 43:
          return (T) DbModule_GetEffectsDbFactory.getEffectsDb(singletonCImpl.dbModule2, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 44:
          return (T) FontlyModule_ProvidePredefinedItemsFactory.providePredefinedItems(singletonCImpl.fontlyModule);

          case 45:
          return (T) new FavsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 46:
          return (T) new RecentLanguagesDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 47:
          return (T) new FiltersRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getFiltersDaoProvider.get(), ApiModule_GetFiltersApiFactory.getFiltersApi(singletonCImpl.apiModule2), singletonCImpl.filesManager());

          case 48:
          return (T) DbModule_GetFiltersDaoFactory.getFiltersDao(singletonCImpl.dbModule2, singletonCImpl.getFiltersDbProvider.get());

          case 49:
          return (T) DbModule_GetFiltersDbFactory.getFiltersDb(singletonCImpl.dbModule2, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 50:
          // The sticker loader reuses the image loader from id 14 through its provider field, so
          // the two do not build separate loaders.
          return (T) ImageLoaderModule_GetSoftwareUriStickerLoaderFactory.getSoftwareUriStickerLoader(singletonCImpl.imageLoaderModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideImageLoaderProvider.get());

          case 51:
          return (T) RepoModule_GetStickerRepoFactory.getStickerRepo(singletonCImpl.repoModule6, singletonCImpl.stickerContentRepoImplProvider.get());

          case 52:
          return (T) new StickerContentRepoImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), ApiModule_GetStickersApiFactory.getStickersApi(singletonCImpl.apiModule6), singletonCImpl.stickerDao());

          case 53:
          return (T) new RateUsTrigger();

          case 54:
          return (T) FontlyModule_GetProjectsRepoFactory.getProjectsRepo(singletonCImpl.fontlyModule, singletonCImpl.projectsRepoImplProvider.get());

          case 55:
          return (T) new ProjectsRepoImpl(singletonCImpl.projectsDao());

          case 56:
          return (T) ImageLoaderModule_GetResourceDrawableLoaderFactory.getResourceDrawableLoader(singletonCImpl.imageLoaderModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 57:
          return (T) CommonModule_GetProjectCounterProviderFactory.getProjectCounterProvider(singletonCImpl.commonModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 58:
          // Template content combines the fonts repo from id 7 with the sticker repo from id 51.
          // Both must resolve before templates can be served.
          return (T) ContentModule_ProvideTemplateContentProviderFactory.provideTemplateContentProvider(singletonCImpl.contentModule, singletonCImpl.getFontsRepoProvider.get(), singletonCImpl.getStickerRepoProvider.get());

          case 59:
          return (T) BuyModule_ProvideAdsConfigFactory.provideAdsConfig(singletonCImpl.buyModule, singletonCImpl.fontlyAdsConfigProvider.get());

          case 60:
          return (T) new FontlyAdsConfig(singletonCImpl.getRemoteGarleroConfigProvider.get());

          case 61:
          return (T) new MediaFilesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 62:
          // Chat and threads (id 73) share openAIWrapperProvider (id 63) and
          // threadsFileManagerProvider (id 67). Translation at id 71 uses the same OpenAI wrapper.
          return (T) new ChatRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.chatDao(), singletonCImpl.openAIWrapperProvider.get(), singletonCImpl.threadsFileManagerProvider.get());

          case 63:
          // The OpenAI wrapper takes its token manager and parameters through method calls. The
          // parameters at id 65 depend on the AI remote config at id 66, which in turn comes from
          // the remote config at id 19.
          return (T) new OpenAIWrapper(singletonCImpl.rollyTokenManager(), singletonCImpl.openAiParamsProvider());

          case 64:
          return (T) new RollyTokenManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 65:
          return (T) new FontlyOpenAiParamsProvider(singletonCImpl.aiRemoteConfigProvider.get());

          case 66:
          return (T) ContentModule_AiRemoteConfigFactory.aiRemoteConfig(singletonCImpl.contentModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 67:
          return (T) new ThreadsFileManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 68:
          // The Pexels repo needs the API from id 69. Unsplash at ids 74 and 75 is built the same
          // way, and both use the same networkModule.
          return (T) NetworkModule_ProvidePexelsRepoFactory.providePexelsRepo(singletonCImpl.networkModule, singletonCImpl.providePexelsApiProvider.get());

          case 69:
          return (T) NetworkModule_ProvidePexelsApiFactory.providePexelsApi(singletonCImpl.networkModule);

          case 70:
          return (T) new FilesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 71:
          return (T) new TextTranslatorImpl(singletonCImpl.openAIWrapperProvider.get());

          case 72:
          return (T) ContentModule_AdAiRemoteConfigFactory.adAiRemoteConfig(singletonCImpl.contentModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 73:
          return (T) new ThreadsRepo(singletonCImpl.openAIWrapperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.threadsDao(), singletonCImpl.threadsFileManagerProvider.get());

          case 74:
          return (T) NetworkModule_ProvideUnsplashRepoFactory.provideUnsplashRepo(singletonCImpl.networkModule, singletonCImpl.provideUnsplashApiProvider.get());

          case 75:
          return (T) NetworkModule_ProvideUnsplashApiFactory.provideUnsplashApi(singletonCImpl.networkModule);

          // An id with no case means a provider was built with a number that is not registered
          // here. This fails at once with the bad id instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
