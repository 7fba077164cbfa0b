package com.ixnerex.fontly;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import com.garlero.apphudbuy.ApphudBillingViewModel;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM;
import com.garlero.apphudbuy.ConsentVM;
import com.garlero.apphudbuy.FreeDownloadVM;
import com.garlero.apphudbuy.rateus.RateUsVM;
import com.garlero.chooselogo.LogoChooseVM;
import com.garlero.chooselogo.compose.ShareLogoVM;
import com.garlero.choosemedia.ChooseMediaSettingsRepo;
import com.garlero.choosemedia.ChooseMediaVM;
import com.garlero.choosemedia.gallery.GalleryVM;
import com.garlero.choosemedia.ui.MediaDownloadVm;
import com.garlero.choosemedia.ui.SelectMediaVM;
import com.garlero.choosesticker.StickerChooseViewModel;
import com.garlero.colorlist.ColorPickerViewModel;
import com.garlero.customtemplates.usecase.GetAllCategoriesAndTemplatesUseCase;
import com.garlero.customtemplates.usecase.GetTemplatesForCategoryUseCase;
import com.garlero.imagecrop.nav.CropImgVM;
import com.garlero.images.pexels.PexelsImagesVm;
import com.garlero.images.pexels.PexelsVideoVm;
import com.garlero.images.unsplash.UnsplashVm;
import com.garlero.music.domain.usecase.CacheCustomSongUseCase;
import com.garlero.music.domain.usecase.CustomSongDownloadedUseCase;
import com.garlero.music.domain.usecase.GetGenresUseCase;
import com.garlero.music.domain.usecase.GetSongByIdUseCase;
import com.garlero.music.domain.usecase.GetSongsUseCase;
import com.garlero.music.domain.usecase.SetSongDownloadedUseCase;
import com.garlero.music.domain.usecase.apple.FindAppleSongsUseCase;
import com.garlero.music.domain.usecase.apple.GetAppleGenresUseCase;
import com.garlero.music.domain.usecase.apple.GetAppleSongsForGenreUseCase;
import com.garlero.music.ui.ChooseTrackVM;
import com.garlero.music.ui.PlaySateVM;
import com.garlero.music.ui.TrackListVM;
import com.garlero.music.ui.compose.SelectMusicVM;
import com.garlero.music.ui.player.MusicPlayerVM;
import com.garlero.rolly.chat.oldchat.OldChatVm;
import com.garlero.rolly.chat.threads.data.ThreadsVm;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel;
import com.garlero.rolly.image.ui.image.AiImageScreenVM;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM;
import com.garlero.rolly.tasks.ui.lang.LanguageVM;
import com.garlero.rolly.tasks.ui.select.TasksVM;
import com.garlero.settings.data.GetAppsInfoUseCase;
import com.garlero.settings.data.storage.AppInfoLocalStorage;
import com.garlero.settings.ui.AppsVm;
import com.garlero.stableai.SDCreateImageVm;
import com.garlero.stableai.SDProjectsVm;
import com.garlero.staticsticker.StickerVM;
import com.garlero.staticsticker.ui.SelectStickerVM;
import com.garlero.textedit.TextEditVM;
import com.ixnerex.backgrounds.ui.BackgroundVm;
import com.ixnerex.commonandroid.FetchImagesViewModel;
import com.ixnerex.fontly.data.LastUsedTabSettingsRepo;
import com.ixnerex.fontly.data.LastUsedTabVm;
import com.ixnerex.fontly.data.di.ApiModule_GetOkHttpFactory;
import com.ixnerex.fontly.ui.ReceivedImageVM;
import com.ixnerex.fontly.ui.ReceivedTextVM;
import com.ixnerex.fontly.ui.editor.FontlyEditorVM;
import com.ixnerex.fontly.ui.navigation.SelectCollageVM;
import com.ixnerex.fontly.ui.onesignal.NotificationActionVM;
import com.ixnerex.fontly.ui.projects.LatestProjectsVM;
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM;
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM;
import com.ixnerex.onboarding.TutorialViewModel;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point for the application-wide component. The constructor is private so no instance is
 * ever made; callers start from builder().
 */
public final class DaggerFontlyApp_HiltComponents_SingletonC {
  private DaggerFontlyApp_HiltComponents_SingletonC() {  }

  /**
   * Returns a fresh Builder on every call, so separate callers never share builder state.
   */
  public static Builder builder() {    return new Builder();  }

  /**
   * Component tied to a view inside a fragment. It keeps references to every enclosing component
   * implementation, from the singleton down to the fragment, so bindings from any of those scopes
   * can be reached from here.
   */
  private static final class ViewWithFragmentCImpl extends FontlyApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Collects the one required input, the View, before a ViewWithFragmentC can be built. The
   * enclosing component implementations are fixed when the builder is created and cannot be
   * swapped afterwards.
   */
  private static final class ViewWithFragmentCBuilder implements FontlyApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view is rejected at the point it is passed in rather than later in build(), so the
      // stack trace points at the caller that supplied it.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.ViewWithFragmentC build() {
      // Fails if view() was never called, so a component is never built without its view. Calling
      // view() more than once simply keeps the last non-null value.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Component for one view model scope. It holds the SavedStateHandle for that scope and one
   * provider field per view model type that can be injected here.
   */
  private static final class ViewModelCImpl extends FontlyApp_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<ApphudBillingViewModel> apphudBillingViewModelProvider;

    private Provider<AppsVm> appsVmProvider;

    private Provider<BuyNowRequestPremiumContentVM> buyNowRequestPremiumContentVMProvider;

    private Provider<ChooseMediaVM> chooseMediaVMProvider;

    private Provider<ChooseTrackVM> chooseTrackVMProvider;

    private Provider<ConsentVM> consentVMProvider;

    private Provider<CropImgVM> cropImgVMProvider;

    private Provider<EmptyChatScreenViewModel> emptyChatScreenViewModelProvider;

    private Provider<FontlyEditorVM> fontlyEditorVMProvider;

    private Provider<FreeDownloadVM> freeDownloadVMProvider;

    private Provider<GalleryVM> galleryVMProvider;

    private Provider<LanguageVM> languageVMProvider;

    private Provider<LastUsedTabVm> lastUsedTabVmProvider;

    private Provider<LatestProjectsVM> latestProjectsVMProvider;

    private Provider<ReceivedImageVM> receivedImageVMProvider;

    private Provider<ReceivedTextVM> receivedTextVMProvider;

    private Provider<SelectCollageVM> selectCollageVMProvider;

    private Provider<SelectMediaVM> selectMediaVMProvider;

    private Provider<TextEditVM> textEditVMProvider;

    private Provider<ThreadsVm> threadsVmProvider;

    private Provider<TutorialViewModel> tutorialViewModelProvider;

    private Provider<BackgroundVm> backgroundVmProvider;

    private Provider<ColorsVM> colorsVMProvider;

    private Provider<FiltersVM> filtersVMProvider;

    private Provider<UnsplashVm> unsplashVmProvider;

    private Provider<PexelsImagesVm> pexelsImagesVmProvider;

    private Provider<PexelsVideoVm> pexelsVideoVmProvider;

    private Provider<StickerVM> stickerVMProvider;

    private Provider<TemplatesGridVM> templatesGridVMProvider;

    private Provider<TemplatesCategoryVM> templatesCategoryVMProvider;

    private Provider<SDProjectsVm> sDProjectsVmProvider;

    private Provider<AiImageScreenVM> aiImageScreenVMProvider;

    private Provider<StickerChooseViewModel> stickerChooseViewModelProvider;

    private Provider<EffectsVM> effectsVMProvider;

    private Provider<FontsVM> fontsVMProvider;

    private Provider<SelectStickerVM> selectStickerVMProvider;

    private Provider<SelectMusicVM> selectMusicVMProvider;

    private Provider<MediaDownloadVm> mediaDownloadVmProvider;

    private Provider<TrackListVM> trackListVMProvider;

    private Provider<LogoChooseVM> logoChooseVMProvider;

    private Provider<ShareLogoVM> shareLogoVMProvider;

    private Provider<PlaySateVM> playSateVMProvider;

    private Provider<SDCreateImageVm> sDCreateImageVmProvider;

    private Provider<NotificationActionVM> notificationActionVMProvider;

    private Provider<FillinTaskVM> fillinTaskVMProvider;

    private Provider<TasksVM> tasksVMProvider;

    private Provider<DiscoverTasksVM> discoverTasksVMProvider;

    private Provider<CreateUserTaskVM> createUserTaskVMProvider;

    private Provider<RateUsVM> rateUsVMProvider;

    private Provider<FetchImagesViewModel> fetchImagesViewModelProvider;

    private Provider<OldChatVm> oldChatVmProvider;

    private Provider<MusicPlayerVM> musicPlayerVMProvider;

    private Provider<ColorPickerViewModel> colorPickerViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Must run after singletonCImpl and activityRetainedCImpl are assigned above. The initialize
      // methods read these final fields and pass them into every provider, so moving these calls
      // earlier would hand null parents to all providers. viewModelCImpl is already set because
      // field initializers run before the constructor body.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Builds a new AppInfoLocalStorage on every call, so each GetAppsInfoUseCase gets its own
     * storage instance built on the application context.
     */
    private AppInfoLocalStorage appInfoLocalStorage() {
      return new AppInfoLocalStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetAppsInfoUseCase getAppsInfoUseCase() {
      // The use case is new on each call, but its preview repo and remote config come from
      // singleton providers, so any sharing of those is decided by the singleton component, not
      // here.
      return new GetAppsInfoUseCase(singletonCImpl.getPreviewRepoProvider.get(), appInfoLocalStorage(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getRemoteGarleroConfigProvider.get());
    }

    private ChooseMediaSettingsRepo chooseMediaSettingsRepo() {
      // New instance per call, built only from the application context. Callers that need the same
      // repo object must keep the one they received.
      return new ChooseMediaSettingsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetGenresUseCase getGenresUseCase() {
      // The music use cases below are all new per call and differ only in which repo provider they
      // read. Genres, songs and download state go through getMusicRepoProvider, while the Apple
      // variants go through getAppleMusicRepoProvider.
      return new GetGenresUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    private SetSongDownloadedUseCase setSongDownloadedUseCase() {
      return new SetSongDownloadedUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    private CustomSongDownloadedUseCase customSongDownloadedUseCase() {
      return new CustomSongDownloadedUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    private GetAppleGenresUseCase getAppleGenresUseCase() {
      return new GetAppleGenresUseCase(singletonCImpl.getAppleMusicRepoProvider.get());
    }

    private CacheCustomSongUseCase cacheCustomSongUseCase() {
      // Needs three collaborators: the music repo, an OkHttp client obtained from apiModule2, and
      // the music files manager. All three are read from the singleton component each time this is
      // called.
      return new CacheCustomSongUseCase(singletonCImpl.getMusicRepoProvider.get(), ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2), singletonCImpl.musicFilesManagerProvider.get());
    }

    private GetSongByIdUseCase getSongByIdUseCase() {
      return new GetSongByIdUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    private LastUsedTabSettingsRepo lastUsedTabSettingsRepo() {
      return new LastUsedTabSettingsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetTemplatesForCategoryUseCase getTemplatesForCategoryUseCase() {
      // The two template use cases take the same custom templates repo and application context.
      // They differ only in the class that gets built.
      return new GetTemplatesForCategoryUseCase(singletonCImpl.customTemplatesRepoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetAllCategoriesAndTemplatesUseCase getAllCategoriesAndTemplatesUseCase() {
      return new GetAllCategoriesAndTemplatesUseCase(singletonCImpl.customTemplatesRepoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetSongsUseCase getSongsUseCase() {
      return new GetSongsUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    private GetAppleSongsForGenreUseCase getAppleSongsForGenreUseCase() {
      return new GetAppleSongsForGenreUseCase(singletonCImpl.getAppleMusicRepoProvider.get());
    }

    private FindAppleSongsUseCase findAppleSongsUseCase() {
      return new FindAppleSongsUseCase(singletonCImpl.getAppleMusicRepoProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // All providers are built from the same three component references. The trailing integer is
      // the only argument that tells them apart, so every field must keep a number that no other
      // field in this component uses. Here the numbers run 0 to 24 in alphabetical order of the
      // view model names, not in the order the fields are declared.
      this.aiImageScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.apphudBillingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.appsVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.backgroundVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.buyNowRequestPremiumContentVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.chooseMediaVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.chooseTrackVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.colorPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.colorsVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.consentVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.createUserTaskVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.cropImgVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.discoverTasksVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.effectsVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.emptyChatScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.fetchImagesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.fillinTaskVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.filtersVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.fontlyEditorVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.fontsVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.freeDownloadVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.galleryVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.languageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.lastUsedTabVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.latestProjectsVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Like initialize, this method only creates providers and assigns them to fields. No
     * provider's get is called here, so no view model is constructed while the component itself is
     * being set up.
     */
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Numbering picks up at 25, where initialize stopped, so the ids stay unique across both
      // methods. A provider added in either method needs a number that is not already taken in
      // this component.
      this.logoChooseVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.mediaDownloadVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.musicPlayerVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.notificationActionVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.oldChatVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.pexelsImagesVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.pexelsVideoVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.playSateVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.rateUsVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.receivedImageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.receivedTextVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.sDCreateImageVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.sDProjectsVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.selectCollageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.selectMediaVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.selectMusicVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.selectStickerVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.shareLogoVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.stickerChooseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.stickerVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.tasksVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.templatesCategoryVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.templatesGridVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.textEditVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.threadsVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }
  }
}
