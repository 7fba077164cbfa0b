package com.ixnerex.fontly;

import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import com.garlero.apphudbuy.ApphudBillingViewModel;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM;
import com.garlero.apphudbuy.ConsentVM;
import com.garlero.apphudbuy.FreeDownloadVM;
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl;
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl;
import com.garlero.apphudbuy.rateus.RateUsVM;
import com.garlero.chooselogo.LogoChooseVM;
import com.garlero.chooselogo.compose.ShareLogoVM;
import com.garlero.choosemedia.ChooseMediaVM;
import com.garlero.choosemedia.gallery.GalleryVM;
import com.garlero.choosemedia.ui.MediaDownloadVm;
import com.garlero.choosemedia.ui.SelectMediaVM;
import com.garlero.choosesticker.StickerChooseViewModel;
import com.garlero.colorlist.ColorPickerViewModel;
import com.garlero.customtemplates.CustomTemplatesRepo;
import com.garlero.customtemplates.api.CustomTemplatesNetworkConfig;
import com.garlero.imagecrop.nav.CropImgVM;
import com.garlero.images.pexels.PexelsImagesVm;
import com.garlero.images.pexels.PexelsVideoVm;
import com.garlero.images.unsplash.UnsplashVm;
import com.garlero.music.data.AppleRepoRepoImpl;
import com.garlero.music.ui.ChooseTrackVM;
import com.garlero.music.ui.PlaySateVM;
import com.garlero.music.ui.TrackListVM;
import com.garlero.music.ui.compose.SelectMusicVM;
import com.garlero.music.ui.player.MusicPlayerVM;
import com.garlero.network.firebase.FirebaseTokenProvider;
import com.garlero.network.interceptors.auth.FirebaseAuthInterceptor;
import com.garlero.rolly.chat.oldchat.OldChatVm;
import com.garlero.rolly.chat.oldchat.data.ChatRepo;
import com.garlero.rolly.chat.threads.data.ThreadsVm;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.image.ui.image.AiImageScreenVM;
import com.garlero.rolly.tasks.data.FavsDataStore;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM;
import com.garlero.rolly.tasks.ui.lang.LanguageVM;
import com.garlero.rolly.tasks.ui.select.TasksVM;
import com.garlero.settings.ui.AppsVm;
import com.garlero.stableai.OpenAiConfig;
import com.garlero.stableai.SDAiConfig;
import com.garlero.stableai.SDCreateImageVm;
import com.garlero.stableai.SDProjectsVm;
import com.garlero.staticsticker.StickerVM;
import com.garlero.staticsticker.ui.SelectStickerVM;
import com.garlero.textedit.TextEditVM;
import com.ixnerex.backgrounds.data.repo.BackgroundContentRepoImpl;
import com.ixnerex.backgrounds.ui.BackgroundVm;
import com.ixnerex.commonandroid.FetchImagesViewModel;
import com.ixnerex.fontly.common.ActivityProvider;
import com.ixnerex.fontly.core.repo.BundledFontsConfig;
import com.ixnerex.fontly.data.BundledContentInitializer;
import com.ixnerex.fontly.data.LastUsedTabVm;
import com.ixnerex.fontly.data.di.ApiModule_GetOkHttpFactory;
import com.ixnerex.fontly.data.repo.ColorsRepo;
import com.ixnerex.fontly.data.repo.EffectsRepo;
import com.ixnerex.fontly.data.repo.FiltersRepo;
import com.ixnerex.fontly.di.FontlyOpenAiParamsProvider;
import com.ixnerex.fontly.ui.ReceivedImageVM;
import com.ixnerex.fontly.ui.ReceivedTextVM;
import com.ixnerex.fontly.ui.buy.FontlyAdsConfig;
import com.ixnerex.fontly.ui.buy.FontlyBillingConfig;
import com.ixnerex.fontly.ui.editor.FontlyEditorVM;
import com.ixnerex.fontly.ui.navigation.SelectCollageVM;
import com.ixnerex.fontly.ui.onesignal.NotificationActionVM;
import com.ixnerex.fontly.ui.projects.LatestProjectsVM;
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM;
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM;
import com.ixnerex.onboarding.TutorialViewModel;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Root of the object graph. The nested components below hold a reference to the application-wide
 * component and read its providers directly, so there is one shared set of provider fields for
 * every activity and view model.
 */
public final class DaggerFontlyApp_HiltComponents_SingletonC {

  /**
   * Application-wide component. Its Provider fields are shared by every child component created
   * from it, so each child resolves these dependencies through the same provider objects.
   */
  private static final class SingletonCImpl extends FontlyApp_HiltComponents.SingletonC {

    private Provider<BundledFontsConfig> bindHardcodedFontsConfigProvider;

    private Provider<FontlyBillingConfig> fontlyBillingConfigProvider;

    private Provider<FontlyAdsConfig> fontlyAdsConfigProvider;

    private Provider<SDAiConfig> adAiRemoteConfigProvider;

    private Provider<OpenAiConfig> aiRemoteConfigProvider;

    private Provider<FontlyOpenAiParamsProvider> fontlyOpenAiParamsProvider;

    private Provider<FavsDataStore> favsDataStoreProvider;

    private Provider<CustomTemplatesNetworkConfig> customTemplatesNetworkConfigProvider;

    private Provider<FilesManager> filesManagerProvider;

    private Provider<ActivityProvider> activityProvider;

    private Provider<ApphudPaywalltoPaywallDataConverterImpl> apphudPaywalltoPaywallDataConverterImplProvider;

    private Provider<AppleRepoRepoImpl> appleRepoRepoImplProvider;

    private Provider<BackgroundContentRepoImpl> backgroundContentRepoImplProvider;

    private Provider<BundledContentInitializer> bundledContentInitializerProvider;

    private Provider<ChatRepo> chatRepoProvider;

    private Provider<ColorsRepo> colorsRepoProvider;

    private Provider<CustomTemplatesRepo> customTemplatesRepoProvider;

    private Provider<EffectsRepo> effectsRepoProvider;

    private Provider<FiltersRepo> filtersRepoProvider;

    private Provider<ApphudWrapperImpl> apphudWrapperImplProvider;

    private Provider<FirebaseTokenProvider> firebaseTokenProvider;

    private Provider<FirebaseAuthInterceptor> firebaseAuthInterceptorProvider;
  }

  /**
   * Per-ViewModel component. It is built once for each view model with that view model's own
   * SavedStateHandle, so the handle passed in the cases below never crosses between screens.
   */
  private static final class ViewModelCImpl extends FontlyApp_HiltComponents.ViewModelC {
    /**
     * Self-reference kept so nested providers and helper calls can address this component the same
     * way they address the parent components.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * One provider class serves every view model in this component. The integer id picks which
     * constructor runs in get(), which avoids a separate provider class per view model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Must be one of the values handled in get(), 0 through 52. Any other value reaches the
       * default branch and throws on the first get(), not when the provider is constructed.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The cast is unchecked. The caller has to pair each id with the matching T. A mismatch does
       * not fail here; it surfaces as a ClassCastException where the result is used.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every call constructs a new view model. Nothing is cached at this level, so retaining an
        // instance is left to whoever calls get().
        switch (id) {
          case 0:
            return (T) new AiImageScreenVM(singletonCImpl.imageGenerator());
          case 1:
            // The arguments are positional and must keep the order of the ApphudBillingViewModel
            // constructor. The three providers are read from the parent component on every
            // construction.
            return (T) new ApphudBillingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.provideBillingConfigProvider.get(),
                singletonCImpl.getWrapperProvider.get(), singletonCImpl.getConverterProvider.get());
          case 2:
            return (T) new AppsVm(viewModelCImpl.getAppsInfoUseCase());
          case 3:
            // getOkHttp is called on the module directly rather than through a stored Provider, so
            // the module method runs again for each view model built. The same holds in cases 6,
            // 26 and 44.
            return (T) new BackgroundVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.getBackGroundRepoProvider.get(),
                ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2));
          case 4:
            return (T) new BuyNowRequestPremiumContentVM();
          case 5:
            return (T) new ChooseMediaVM(viewModelCImpl.chooseMediaSettingsRepo());
          case 6:
            return (T) new ChooseTrackVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.musicFilesManagerProvider.get(), viewModelCImpl.getGenresUseCase(),
                viewModelCImpl.setSongDownloadedUseCase(), viewModelCImpl.customSongDownloadedUseCase(),
                viewModelCImpl.getAppleGenresUseCase(),
                singletonCImpl.getRemoteGarleroConfigProvider.get(),
                ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2));
          case 7:
            return (T) new ColorPickerViewModel(singletonCImpl.bookmarkedColorDao());
          case 8:
            return (T) new ColorsVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.colorsRepoProvider.get());
          case 9:
            // Receives the Application rather than a plain Context. Both come from the same
            // application context module, so they refer to the same process-wide application.
            return (T) new ConsentVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 10:
            // The SavedStateHandle comes from this view model's component, so navigation arguments
            // and restored state belong to this screen only.
            return (T) new CreateUserTaskVM(singletonCImpl.provideUserTasksRepositoryProvider.get(),
                viewModelCImpl.savedStateHandle);
          case 11:
            return (T) new CropImgVM();
          case 12:
            return (T) new DiscoverTasksVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.provideUserTasksRepositoryProvider.get());
          case 13:
            return (T) new EffectsVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.effectsRepoProvider.get());
          case 14:
            return (T) new EmptyChatScreenViewModel(singletonCImpl.providePredefinedItemsProvider.get());
          case 15:
            return (T) new FetchImagesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 16:
            // The argument order must match the FillinTaskVM constructor. The handle, tasks
            // repository, favourites store and recent-languages store are passed in that order,
            // and the two data stores are of different types.
            return (T) new FillinTaskVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                viewModelCImpl.savedStateHandle,
                singletonCImpl.provideUserTasksRepositoryProvider.get(),
                singletonCImpl.favsDataStoreProvider.get(),
                singletonCImpl.recentLanguagesDataStoreProvider.get());
          case 17:
            return (T) new FiltersVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.filtersRepoProvider.get());
          case 18:
            // This constructor takes seventeen arguments mixing application-wide providers,
            // per-ViewModel use cases and the local SavedStateHandle. Adding or reordering a
            // constructor parameter means adjusting this list in the same position.
            return (T) new FontlyEditorVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.provideImageLoaderProvider.get(),
                singletonCImpl.getSoftwareUriStickerLoaderProvider.get(),
                singletonCImpl.getStickerRepoProvider.get(), singletonCImpl.getFontsRepoProvider.get(),
                singletonCImpl.getPreviewRepoProvider.get(),
                singletonCImpl.getAppleMusicRepoProvider.get(),
                singletonCImpl.rateUsTriggerProvider.get(),
                singletonCImpl.musicFilesManagerProvider.get(), viewModelCImpl.cacheCustomSongUseCase(),
                singletonCImpl.getProjectsRepoProvider.get(),
                singletonCImpl.getProjectCounterProvider.get(), viewModelCImpl.getSongByIdUseCase(),
                singletonCImpl.customTemplatesRepoProvider.get(), viewModelCImpl.savedStateHandle,
                singletonCImpl.filesManager(), singletonCImpl.provideTemplateContentProvider.get());
          case 19:
            return (T) new FontsVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.getFontsRepoProvider.get());
          case 20:
            return (T) new FreeDownloadVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.provideAdsConfigProvider.get());
          case 21:
            return (T) new GalleryVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          case 22:
            return (T) new LanguageVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          case 23:
            return (T) new LastUsedTabVm(viewModelCImpl.lastUsedTabSettingsRepo());
          case 24:
            return (T) new LatestProjectsVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.getProjectsRepoProvider.get());
          case 25:
            return (T) new LogoChooseVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 26:
            return (T) new MediaDownloadVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.mediaFilesManagerProvider.get(),
                ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2));
          case 27:
            return (T) new MusicPlayerVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.musicFilesManagerProvider.get());
          case 28:
            return (T) new NotificationActionVM(singletonCImpl.oneSignalWrapperProvider.get());
          case 29:
            return (T) new OldChatVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.chatRepoProvider.get(), viewModelCImpl.savedStateHandle);
          case 30:
            return (T) new PexelsImagesVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.providePexelsRepoProvider.get());
          case 31:
            return (T) new PexelsVideoVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.providePexelsRepoProvider.get());
          case 32:
            return (T) new PlaySateVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          case 33:
            return (T) new RateUsVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.rateUsTriggerProvider.get());
          case 34:
            return (T) new ReceivedImageVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 35:
            return (T) new ReceivedTextVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 36:
            // sDRepo() is called again for every SDCreateImageVm and SDProjectsVm built. Case 37
            // does not reuse the value from case 36.
            return (T) new SDCreateImageVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.sDRepo(), singletonCImpl.adAiRemoteConfigProvider.get());
          case 37:
            return (T) new SDProjectsVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.sDRepo());
          case 38:
            // Cases 38 to 42, like 4 and 11, use no-argument constructors, so these view models
            // take nothing from the graph.
            return (T) new SelectCollageVM();
          case 39:
            return (T) new SelectMediaVM();
          case 40:
            return (T) new SelectMusicVM();
          case 41:
            return (T) new SelectStickerVM();
          case 42:
            return (T) new ShareLogoVM();
          case 43:
            return (T) new StickerChooseViewModel(viewModelCImpl.savedStateHandle,
                singletonCImpl.filesManager());
          case 44:
            return (T) new StickerVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.getStickerRepoProvider.get(),
                ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2));
          case 45:
            return (T) new TasksVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                viewModelCImpl.savedStateHandle, singletonCImpl.favsDataStoreProvider.get(),
                singletonCImpl.recentLanguagesDataStoreProvider.get(),
                singletonCImpl.provideUserTasksRepositoryProvider.get());
          case 46:
            return (T) new TemplatesCategoryVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                viewModelCImpl.savedStateHandle, viewModelCImpl.getTemplatesForCategoryUseCase());
          case 47:
            return (T) new TemplatesGridVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                viewModelCImpl.getAllCategoriesAndTemplatesUseCase());
          case 48:
            return (T) new TextEditVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.getSoftwareUriStickerLoaderProvider.get());
          case 49:
            return (T) new ThreadsVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.threadsRepoProvider.get());
          case 50:
            return (T) new TrackListVM(viewModelCImpl.getSongsUseCase(),
                viewModelCImpl.getAppleSongsForGenreUseCase(), viewModelCImpl.findAppleSongsUseCase());
          case 51:
            return (T) new TutorialViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          case 52:
            return (T) new UnsplashVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.provideUnsplashRepoProvider.get());
          // Reached only for an id outside 0 to 52. The id is put into the error so the failing
          // mapping can be found.
          default: throw new AssertionError(id);
        }
      }
    }

  }

  /**
   * Component tied to a single View. It keeps the three parent components so lookups can climb
   * from view to activity, from there to retained activity state, and finally to application
   * scope.
   */
  private static final class ViewCImpl extends FontlyApp_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Collects the View before the view component can be created. The view is the only required
   * input.
   */
  private static final class ViewCBuilder implements FontlyApp_HiltComponents.ViewC.Builder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null view is rejected here, at the moment it is set, rather than later at build time.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called, so a ViewCImpl cannot be built
      // without its View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Collects the two per-ViewModel inputs. Both must be set before build(), in any order.
   */
  private static final class ViewModelCBuilder implements FontlyApp_HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle fails right away with a NullPointerException instead of being passed into a
      // view model that reads it.
      savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.ViewModelC build() {
      // The two checks run in this order, so when both inputs are missing the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }
}
