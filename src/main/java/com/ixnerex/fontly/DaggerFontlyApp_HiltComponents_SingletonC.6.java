package com.ixnerex.fontly;
import com.google.common.collect.ImmutableSet;
import com.garlero.apphudbuy.BillingConfig;
import com.garlero.apphudbuy.BuyNowModule;
import com.garlero.apphudbuy.FreeFeatureUsageConfig;
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;
import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter;
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl;
import com.garlero.apphudbuy.rateus.RateUsTrigger;
import com.garlero.choosemedia.data.MediaFilesManager;
import com.garlero.colorlist.db.ColorDatabase;
import com.garlero.customtemplates.CustomTemplatesRepo;
import com.garlero.customtemplates.di.ApiModule;
import com.garlero.customtemplates.di.DbModule;
import com.garlero.engine.scene.ResourceDrawableLoader;
import com.garlero.engine.scene.sticker.StickerLoader;
import com.garlero.engine.templates.TemplateContentProvider;
import com.garlero.images.di.NetworkModule;
import com.garlero.images.pexels.api.PexelsApi;
import com.garlero.images.pexels.repo.IPexelsRepo;
import com.garlero.images.unsplash.api.UnsplashApi;
import com.garlero.images.unsplash.repo.IUnsplashRepo;
import com.garlero.music.core.AppleMusicRepo;
import com.garlero.music.data.AppleRepoRepoImpl;
import com.garlero.music.data.MusicFilesManager;
import com.garlero.onesignal.OneSignalWrapper;
import com.garlero.openai.di.OpenAIModule;
import com.garlero.openai.network.OpenAIWrapper;
import com.garlero.openai.network.RollyTokenManagerImpl;
import com.garlero.openai.text.TextTranslatorImpl;
import com.garlero.rolly.chat.data.PredefinedPromptsDataSource;
import com.garlero.rolly.chat.oldchat.data.ChatRepo;
import com.garlero.rolly.chat.oldchat.di.ChatModule;
import com.garlero.rolly.chat.threads.data.ThreadsFileManager;
import com.garlero.rolly.chat.threads.data.ThreadsRepo;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.tasks.core.UserTasksRepository;
import com.garlero.rolly.tasks.data.FavsDataStore;
import com.garlero.rolly.tasks.data.db.TasksDbModule;
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore;
import com.garlero.stableai.OpenAiConfig;
import com.garlero.stableai.SDAiConfig;
import com.garlero.stableai.db.SDDbModule;
import com.garlero.staticsticker.core.repo.StickerContentRepo;
import com.garlero.staticsticker.data.repo.StickerContentRepoImpl;
import com.ixnerex.backgrounds.core.BackgroundContentRepo;
import com.ixnerex.backgrounds.data.repo.BackgroundContentRepoImpl;
import com.ixnerex.commonandroid.content.ProjectNumberProvider;
import com.ixnerex.commonandroid.di.CommonModule;
import com.ixnerex.commonandroid.di.ImageLoaderModule;
import com.ixnerex.fontly.data.BundledContentInitializer;
import com.ixnerex.fontly.data.ProjectsRepo;
import com.ixnerex.fontly.data.ProjectsRepoImpl;
import com.ixnerex.fontly.data.db.colors.ColorsDB;
import com.ixnerex.fontly.data.db.colors.ColorsDao;
import com.ixnerex.fontly.data.db.effect.EffectsDB;
import com.ixnerex.fontly.data.db.effect.EffectsDao;
import com.ixnerex.fontly.data.db.filters.FiltersDB;
import com.ixnerex.fontly.data.db.filters.FiltersDao;
import com.ixnerex.fontly.data.di.RepoModule;
import com.ixnerex.fontly.data.repo.ColorsRepo;
import com.ixnerex.fontly.data.repo.EffectsRepo;
import com.ixnerex.fontly.data.repo.FiltersRepo;
import com.ixnerex.fontly.di.AiModule;
import com.ixnerex.fontly.di.ContentModule;
import com.ixnerex.fontly.di.FontlyModule;
import com.ixnerex.fontly.di.FontlyOpenAiParamsProvider;
import com.ixnerex.fontly.ui.buy.BuyModule;
import com.ixnerex.fontly.ui.buy.FontlyAdsConfig;
import com.ixnerex.fontly.ui.buy.FontlyBillingConfig;
import com.ixnerex.linkpreview.LinkPreviewRepoImpl;
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import java.util.Set;

public final class DaggerFontlyApp_HiltComponents_SingletonC {
  private static final class SingletonCImpl extends FontlyApp_HiltComponents.SingletonC {
    /**
     * Each provider field is assigned once during the initialize steps and only read after that.
     * Storing the lazy wrapper rather than the object defers construction until first use.
     */
    private Provider<SDAiConfig> adAiRemoteConfigProvider;

    private Provider<OpenAiConfig> aiRemoteConfigProvider;

    private Provider<ApphudPaywalltoPaywallDataConverterImpl> apphudPaywalltoPaywallDataConverterImplProvider;

    private Provider<AppleRepoRepoImpl> appleRepoRepoImplProvider;

    private Provider<BackgroundContentRepoImpl> backgroundContentRepoImplProvider;

    private Provider<BundledContentInitializer> bundledContentInitializerProvider;

    private Provider<ChatRepo> chatRepoProvider;

    private Provider<ColorsRepo> colorsRepoProvider;

    private Provider<CustomTemplatesRepo> customTemplatesRepoProvider;

    private Provider<EffectsRepo> effectsRepoProvider;

    private Provider<FavsDataStore> favsDataStoreProvider;

    private Provider<FilesManager> filesManagerProvider;

    private Provider<FiltersRepo> filtersRepoProvider;

    private Provider<FontlyAdsConfig> fontlyAdsConfigProvider;

    private Provider<FontlyBillingConfig> fontlyBillingConfigProvider;

    private Provider<FontlyOpenAiParamsProvider> fontlyOpenAiParamsProvider;

    private Provider<AppleMusicRepo> getAppleMusicRepoProvider;

    private Provider<BackgroundContentRepo> getBackGroundRepoProvider;

    private Provider<ColorsDao> getColorsDaoProvider;

    private Provider<ColorsDB> getColorsDbProvider;

    private Provider<ApphudPaywalltoPayWallDataConverter> getConverterProvider;

    private Provider<EffectsDao> getEffectsDaoProvider;

    private Provider<EffectsDB> getEffectsDbProvider;

    private Provider<FiltersDao> getFiltersDaoProvider;

    private Provider<FiltersDB> getFiltersDbProvider;

    private Provider<LinkPreviewRepo> getPreviewRepoProvider;

    private Provider<ProjectNumberProvider> getProjectCounterProvider;

    private Provider<ProjectsRepo> getProjectsRepoProvider;

    private Provider<ResourceDrawableLoader> getResourceDrawableLoaderProvider;

    private Provider<StickerLoader> getSoftwareUriStickerLoaderProvider;

    private Provider<StickerContentRepo> getStickerRepoProvider;

    private Provider<ApphudWrapper> getWrapperProvider;

    private Provider<LinkPreviewRepoImpl> linkPreviewRepoImplProvider;

    private Provider<MediaFilesManager> mediaFilesManagerProvider;

    private Provider<MusicFilesManager> musicFilesManagerProvider;

    private Provider<OneSignalWrapper> oneSignalWrapperProvider;

    private Provider<OpenAIWrapper> openAIWrapperProvider;

    private Provider<ProjectsRepoImpl> projectsRepoImplProvider;

    private Provider<FreeFeatureUsageConfig> provideAdsConfigProvider;

    private Provider<BillingConfig> provideBillingConfigProvider;

    private Provider<ColorDatabase> provideColorDatabaseProvider;

    private Provider<PexelsApi> providePexelsApiProvider;

    private Provider<IPexelsRepo> providePexelsRepoProvider;

    private Provider<PredefinedPromptsDataSource> providePredefinedItemsProvider;

    private Provider<TemplateContentProvider> provideTemplateContentProvider;

    private Provider<UnsplashApi> provideUnsplashApiProvider;

    private Provider<IUnsplashRepo> provideUnsplashRepoProvider;

    private Provider<UserTasksRepository> provideUserTasksRepositoryProvider;

    private Provider<RateUsTrigger> rateUsTriggerProvider;

    private Provider<RecentLanguagesDataStore> recentLanguagesDataStoreProvider;

    private Provider<RollyTokenManagerImpl> rollyTokenManagerImplProvider;

    private Provider<StickerContentRepoImpl> stickerContentRepoImplProvider;

    private Provider<TextTranslatorImpl> textTranslatorImplProvider;

    private Provider<ThreadsFileManager> threadsFileManagerProvider;

    private Provider<ThreadsRepo> threadsRepoProvider;

    /**
     * This self-reference is handed to every SwitchingProvider and child builder, so all of them
     * point at this one component.
     */
    private final SingletonCImpl singletonCImpl = this;

    private void initialize2(final AiModule aiModuleParam, final ApiModule apiModuleParam,
        final com.garlero.music.di.ApiModule apiModuleParam2,
        final com.garlero.stableai.di.ApiModule apiModuleParam3,
        final com.garlero.staticsticker.data.di.ApiModule apiModuleParam4,
        final com.ixnerex.backgrounds.di.ApiModule apiModuleParam5,
        final com.ixnerex.fontly.data.di.ApiModule apiModuleParam6,
        final com.ixnerex.linkpreview.linkpreview.api.ApiModule apiModuleParam7,
        final ApplicationContextModule applicationContextModuleParam, final BuyModule buyModuleParam,
        final BuyNowModule buyNowModuleParam, final ChatModule chatModuleParam,
        final CommonModule commonModuleParam, final ContentModule contentModuleParam,
        final DbModule dbModuleParam, final com.garlero.music.di.DbModule dbModuleParam2,
        final com.garlero.rolly.chat.oldchat.data.db.DbModule dbModuleParam3,
        final com.garlero.rolly.chat.threads.data.db.DbModule dbModuleParam4,
        final com.garlero.staticsticker.data.di.DbModule dbModuleParam5,
        final com.ixnerex.backgrounds.di.DbModule dbModuleParam6,
        final com.ixnerex.fontly.data.di.DbModule dbModuleParam7,
        final com.ixnerex.fontly.di.DbModule dbModuleParam8, final FontlyModule fontlyModuleParam,
        final ImageLoaderModule imageLoaderModuleParam, final NetworkModule networkModuleParam,
        final OpenAIModule openAIModuleParam, final com.garlero.music.di.RepoModule repoModuleParam,
        final com.garlero.stableai.di.RepoModule repoModuleParam2,
        final com.garlero.staticsticker.data.di.RepoModule repoModuleParam3,
        final com.ixnerex.backgrounds.di.RepoModule repoModuleParam4, final RepoModule repoModuleParam5,
        final com.ixnerex.linkpreview.RepoModule repoModuleParam6, final SDDbModule sDDbModuleParam,
        final TasksDbModule tasksDbModuleParam) {
      // Every binding is stored as a SwitchingProvider wrapped in DoubleCheck.provider. Nothing is
      // built here. The wrapper creates its object on the first get() and returns that same object
      // on every later call, with thread-safe memoization. So each field yields one instance for
      // the life of this component. Keep each field wrapped. A bare SwitchingProvider would not
      // memoize, and callers would no longer share one instance.
      this.fontlyBillingConfigProvider = DoubleCheck.provider(new SwitchingProvider<FontlyBillingConfig>(singletonCImpl, 25));
      // The ids are not in assignment order. Here 25 is set before 24, and 28 before 27. What ties
      // a field to its binding is only the id passed in, not where the line sits. Lines can be
      // moved freely, but each field must keep its id, and no two fields may share an id.
      this.provideBillingConfigProvider = DoubleCheck.provider(new SwitchingProvider<BillingConfig>(singletonCImpl, 24));
      this.apphudPaywalltoPaywallDataConverterImplProvider = DoubleCheck.provider(new SwitchingProvider<ApphudPaywalltoPaywallDataConverterImpl>(singletonCImpl, 28));
      // Implementation and interface get separate providers with adjacent ids (28 then 27, 30 then
      // 29, 32 then 31). Each is memoized on its own DoubleCheck. Give an interface field the
      // implementation's id only if both fields should resolve through the same binding.
      this.getConverterProvider = DoubleCheck.provider(new SwitchingProvider<ApphudPaywalltoPayWallDataConverter>(singletonCImpl, 27));
      this.linkPreviewRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<LinkPreviewRepoImpl>(singletonCImpl, 30));
      this.getPreviewRepoProvider = DoubleCheck.provider(new SwitchingProvider<LinkPreviewRepo>(singletonCImpl, 29));
      this.backgroundContentRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<BackgroundContentRepoImpl>(singletonCImpl, 32));
      this.getBackGroundRepoProvider = DoubleCheck.provider(new SwitchingProvider<BackgroundContentRepo>(singletonCImpl, 31));
      this.musicFilesManagerProvider = DoubleCheck.provider(new SwitchingProvider<MusicFilesManager>(singletonCImpl, 33));
      this.appleRepoRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<AppleRepoRepoImpl>(singletonCImpl, 35));
      this.getAppleMusicRepoProvider = DoubleCheck.provider(new SwitchingProvider<AppleMusicRepo>(singletonCImpl, 34));
      // ColorDatabase (id 36) and ColorsDB (id 39) are distinct types with distinct providers.
      // Each is memoized separately.
      this.provideColorDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ColorDatabase>(singletonCImpl, 36));
      // Colours use a three-step chain of database, DAO and repo with ids 39, 38 and 37. The
      // effects chain uses 43, 42, 41 and the filters chain uses 49, 48, 47. In each chain the
      // highest id is assigned first.
      this.getColorsDbProvider = DoubleCheck.provider(new SwitchingProvider<ColorsDB>(singletonCImpl, 39));
      this.getColorsDaoProvider = DoubleCheck.provider(new SwitchingProvider<ColorsDao>(singletonCImpl, 38));
      this.colorsRepoProvider = DoubleCheck.provider(new SwitchingProvider<ColorsRepo>(singletonCImpl, 37));
      this.provideUserTasksRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserTasksRepository>(singletonCImpl, 40));
      this.getEffectsDbProvider = DoubleCheck.provider(new SwitchingProvider<EffectsDB>(singletonCImpl, 43));
      this.getEffectsDaoProvider = DoubleCheck.provider(new SwitchingProvider<EffectsDao>(singletonCImpl, 42));
      this.effectsRepoProvider = DoubleCheck.provider(new SwitchingProvider<EffectsRepo>(singletonCImpl, 41));
      this.providePredefinedItemsProvider = DoubleCheck.provider(new SwitchingProvider<PredefinedPromptsDataSource>(singletonCImpl, 44));
      this.favsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<FavsDataStore>(singletonCImpl, 45));
      this.recentLanguagesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<RecentLanguagesDataStore>(singletonCImpl, 46));
      this.getFiltersDbProvider = DoubleCheck.provider(new SwitchingProvider<FiltersDB>(singletonCImpl, 49));
      this.getFiltersDaoProvider = DoubleCheck.provider(new SwitchingProvider<FiltersDao>(singletonCImpl, 48));
      this.filtersRepoProvider = DoubleCheck.provider(new SwitchingProvider<FiltersRepo>(singletonCImpl, 47));
    }

    private void initialize3(final AiModule aiModuleParam, final ApiModule apiModuleParam,
        final com.garlero.music.di.ApiModule apiModuleParam2,
        final com.garlero.stableai.di.ApiModule apiModuleParam3,
        final com.garlero.staticsticker.data.di.ApiModule apiModuleParam4,
        final com.ixnerex.backgrounds.di.ApiModule apiModuleParam5,
        final com.ixnerex.fontly.data.di.ApiModule apiModuleParam6,
        final com.ixnerex.linkpreview.linkpreview.api.ApiModule apiModuleParam7,
        final ApplicationContextModule applicationContextModuleParam, final BuyModule buyModuleParam,
        final BuyNowModule buyNowModuleParam, final ChatModule chatModuleParam,
        final CommonModule commonModuleParam, final ContentModule contentModuleParam,
        final DbModule dbModuleParam, final com.garlero.music.di.DbModule dbModuleParam2,
        final com.garlero.rolly.chat.oldchat.data.db.DbModule dbModuleParam3,
        final com.garlero.rolly.chat.threads.data.db.DbModule dbModuleParam4,
        final com.garlero.staticsticker.data.di.DbModule dbModuleParam5,
        final com.ixnerex.backgrounds.di.DbModule dbModuleParam6,
        final com.ixnerex.fontly.data.di.DbModule dbModuleParam7,
        final com.ixnerex.fontly.di.DbModule dbModuleParam8, final FontlyModule fontlyModuleParam,
        final ImageLoaderModule imageLoaderModuleParam, final NetworkModule networkModuleParam,
        final OpenAIModule openAIModuleParam, final com.garlero.music.di.RepoModule repoModuleParam,
        final com.garlero.stableai.di.RepoModule repoModuleParam2,
        final com.garlero.staticsticker.data.di.RepoModule repoModuleParam3,
        final com.ixnerex.backgrounds.di.RepoModule repoModuleParam4, final RepoModule repoModuleParam5,
        final com.ixnerex.linkpreview.RepoModule repoModuleParam6, final SDDbModule sDDbModuleParam,
        final TasksDbModule tasksDbModuleParam) {
      this.getSoftwareUriStickerLoaderProvider = DoubleCheck.provider(new SwitchingProvider<StickerLoader>(singletonCImpl, 50));
      this.stickerContentRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<StickerContentRepoImpl>(singletonCImpl, 52));
      this.getStickerRepoProvider = DoubleCheck.provider(new SwitchingProvider<StickerContentRepo>(singletonCImpl, 51));
      this.rateUsTriggerProvider = DoubleCheck.provider(new SwitchingProvider<RateUsTrigger>(singletonCImpl, 53));
      this.getResourceDrawableLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ResourceDrawableLoader>(singletonCImpl, 56));
      this.projectsRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<ProjectsRepoImpl>(singletonCImpl, 55));
      this.getProjectsRepoProvider = DoubleCheck.provider(new SwitchingProvider<ProjectsRepo>(singletonCImpl, 54));
      this.getProjectCounterProvider = DoubleCheck.provider(new SwitchingProvider<ProjectNumberProvider>(singletonCImpl, 57));
      // The field name provideTemplateContentProvider ends in "Provider" because it holds a
      // provider of TemplateContentProvider, not the content provider itself.
      this.provideTemplateContentProvider = DoubleCheck.provider(new SwitchingProvider<TemplateContentProvider>(singletonCImpl, 58));
      this.fontlyAdsConfigProvider = DoubleCheck.provider(new SwitchingProvider<FontlyAdsConfig>(singletonCImpl, 60));
      this.provideAdsConfigProvider = DoubleCheck.provider(new SwitchingProvider<FreeFeatureUsageConfig>(singletonCImpl, 59));
      this.mediaFilesManagerProvider = DoubleCheck.provider(new SwitchingProvider<MediaFilesManager>(singletonCImpl, 61));
      this.rollyTokenManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<RollyTokenManagerImpl>(singletonCImpl, 64));
      this.aiRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<OpenAiConfig>(singletonCImpl, 66));
      this.fontlyOpenAiParamsProvider = DoubleCheck.provider(new SwitchingProvider<FontlyOpenAiParamsProvider>(singletonCImpl, 65));
      // The OpenAI wrapper (63) is assigned after its neighbours 64, 65 and 66, and the chat repo
      // (62) only after 67. This order is safe because no get() runs during these steps.
      this.openAIWrapperProvider = DoubleCheck.provider(new SwitchingProvider<OpenAIWrapper>(singletonCImpl, 63));
      this.threadsFileManagerProvider = DoubleCheck.provider(new SwitchingProvider<ThreadsFileManager>(singletonCImpl, 67));
      this.chatRepoProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepo>(singletonCImpl, 62));
      this.providePexelsApiProvider = DoubleCheck.provider(new SwitchingProvider<PexelsApi>(singletonCImpl, 69));
      this.providePexelsRepoProvider = DoubleCheck.provider(new SwitchingProvider<IPexelsRepo>(singletonCImpl, 68));
      this.filesManagerProvider = DoubleCheck.provider(new SwitchingProvider<FilesManager>(singletonCImpl, 70));
      this.textTranslatorImplProvider = DoubleCheck.provider(new SwitchingProvider<TextTranslatorImpl>(singletonCImpl, 71));
      this.adAiRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<SDAiConfig>(singletonCImpl, 72));
      this.threadsRepoProvider = DoubleCheck.provider(new SwitchingProvider<ThreadsRepo>(singletonCImpl, 73));
      // Id 75 is the Unsplash API. Its repo (74) is assigned in initialize4, so both initialize3
      // and initialize4 must have run before either Unsplash provider is relied on.
      this.provideUnsplashApiProvider = DoubleCheck.provider(new SwitchingProvider<UnsplashApi>(singletonCImpl, 75));
    }

    private void initialize4(final AiModule aiModuleParam, final ApiModule apiModuleParam,
        final com.garlero.music.di.ApiModule apiModuleParam2,
        final com.garlero.stableai.di.ApiModule apiModuleParam3,
        final com.garlero.staticsticker.data.di.ApiModule apiModuleParam4,
        final com.ixnerex.backgrounds.di.ApiModule apiModuleParam5,
        final com.ixnerex.fontly.data.di.ApiModule apiModuleParam6,
        final com.ixnerex.linkpreview.linkpreview.api.ApiModule apiModuleParam7,
        final ApplicationContextModule applicationContextModuleParam, final BuyModule buyModuleParam,
        final BuyNowModule buyNowModuleParam, final ChatModule chatModuleParam,
        final CommonModule commonModuleParam, final ContentModule contentModuleParam,
        final DbModule dbModuleParam, final com.garlero.music.di.DbModule dbModuleParam2,
        final com.garlero.rolly.chat.oldchat.data.db.DbModule dbModuleParam3,
        final com.garlero.rolly.chat.threads.data.db.DbModule dbModuleParam4,
        final com.garlero.staticsticker.data.di.DbModule dbModuleParam5,
        final com.ixnerex.backgrounds.di.DbModule dbModuleParam6,
        final com.ixnerex.fontly.data.di.DbModule dbModuleParam7,
        final com.ixnerex.fontly.di.DbModule dbModuleParam8, final FontlyModule fontlyModuleParam,
        final ImageLoaderModule imageLoaderModuleParam, final NetworkModule networkModuleParam,
        final OpenAIModule openAIModuleParam, final com.garlero.music.di.RepoModule repoModuleParam,
        final com.garlero.stableai.di.RepoModule repoModuleParam2,
        final com.garlero.staticsticker.data.di.RepoModule repoModuleParam3,
        final com.ixnerex.backgrounds.di.RepoModule repoModuleParam4, final RepoModule repoModuleParam5,
        final com.ixnerex.linkpreview.RepoModule repoModuleParam6, final SDDbModule sDDbModuleParam,
        final TasksDbModule tasksDbModuleParam) {
      // This step sets only the Unsplash repo provider. It completes the pair started at the end
      // of initialize3.
      this.provideUnsplashRepoProvider = DoubleCheck.provider(new SwitchingProvider<IUnsplashRepo>(singletonCImpl, 74));
    }

    @Override
    public void injectFontlyApp(FontlyApp fontlyApp) {
      // Delegates to the helper that performs the field injection. The helper's return value is
      // not needed here.
      injectFontlyApp2(fontlyApp);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no value was contributed for this option, so the Hilt default applies.
      // The ImmutableSet returned cannot be modified by callers.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder(
        ) {
      // A new builder is returned on each call. Every builder holds this component, so any
      // activity-retained component it builds can reach the same singleton providers instead of
      // creating its own.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Same rule as the retained builder: a new builder each time, always bound to this single
      // component.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Calling get() here is what first creates these four objects, in this order: Apphud wrapper,
     * custom templates repo, bundled content initializer, OneSignal wrapper. Any work their
     * construction does happens during app injection. Reordering these lines changes which object
     * is created first. Each field must already hold a provider when this runs, otherwise the call
     * fails with a NullPointerException.
     */
    private FontlyApp injectFontlyApp2(FontlyApp instance) {
      // Later get() calls elsewhere in the component return this same wrapper, because its
      // provider is memoized.
      FontlyApp_MembersInjector.injectApphudWrapper(instance, getWrapperProvider.get());
      FontlyApp_MembersInjector.injectCustomTemplatesRepo(instance, customTemplatesRepoProvider.get());
      FontlyApp_MembersInjector.injectBundledContentInitializer(instance, bundledContentInitializerProvider.get());
      FontlyApp_MembersInjector.injectOneSignalWrapper(instance, oneSignalWrapperProvider.get());
      // The same instance is returned after injection, so callers may use it directly.
      return instance;
    }

    /**
     * A SwitchingProvider carries only the component and an integer id. All providers in this
     * component share the same component reference and differ only in that id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * The id is fixed at construction and is the only per-provider state. Two providers built
       * with the same id are indistinguishable here.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }
    }
  }
}
