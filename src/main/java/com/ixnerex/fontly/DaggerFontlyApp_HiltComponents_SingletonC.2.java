package com.ixnerex.fontly;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.garlero.apphudbuy.ApphudBillingViewModel;
import com.garlero.apphudbuy.ApphudBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.ConsentVM;
import com.garlero.apphudbuy.ConsentVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.FreeDownloadVM;
import com.garlero.apphudbuy.FreeDownloadVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.rateus.RateUsVM;
import com.garlero.apphudbuy.rateus.RateUsVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.chooselogo.LogoChooseVM;
import com.garlero.chooselogo.LogoChooseVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.chooselogo.compose.ShareLogoVM;
import com.garlero.chooselogo.compose.ShareLogoVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.choosemedia.ChooseMediaVM;
import com.garlero.choosemedia.ChooseMediaVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.choosemedia.gallery.GalleryVM;
import com.garlero.choosemedia.gallery.GalleryVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.choosemedia.ui.MediaDownloadVm;
import com.garlero.choosemedia.ui.MediaDownloadVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.choosemedia.ui.SelectMediaVM;
import com.garlero.choosemedia.ui.SelectMediaVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.choosesticker.StickerChooseViewModel;
import com.garlero.choosesticker.StickerChooseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.colorlist.ColorPickerViewModel;
import com.garlero.colorlist.ColorPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.imagecrop.nav.CropImgVM;
import com.garlero.imagecrop.nav.CropImgVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.images.pexels.PexelsImagesVm;
import com.garlero.images.pexels.PexelsImagesVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.images.pexels.PexelsVideoVm;
import com.garlero.images.pexels.PexelsVideoVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.images.unsplash.UnsplashVm;
import com.garlero.images.unsplash.UnsplashVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.music.ui.ChooseTrackVM;
import com.garlero.music.ui.ChooseTrackVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.music.ui.PlaySateVM;
import com.garlero.music.ui.PlaySateVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.music.ui.TrackListVM;
import com.garlero.music.ui.TrackListVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.music.ui.compose.SelectMusicVM;
import com.garlero.music.ui.compose.SelectMusicVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.music.ui.player.MusicPlayerVM;
import com.garlero.music.ui.player.MusicPlayerVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.chat.oldchat.OldChatVm;
import com.garlero.rolly.chat.oldchat.OldChatVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.chat.threads.data.ThreadsVm;
import com.garlero.rolly.chat.threads.data.ThreadsVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.image.ui.image.AiImageScreenVM;
import com.garlero.rolly.image.ui.image.AiImageScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.lang.LanguageVM;
import com.garlero.rolly.tasks.ui.lang.LanguageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.select.TasksVM;
import com.garlero.rolly.tasks.ui.select.TasksVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.settings.ui.AppsVm;
import com.garlero.settings.ui.AppsVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.stableai.SDCreateImageVm;
import com.garlero.stableai.SDCreateImageVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.stableai.SDProjectsVm;
import com.garlero.stableai.SDProjectsVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.staticsticker.StickerVM;
import com.garlero.staticsticker.StickerVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.staticsticker.ui.SelectStickerVM;
import com.garlero.staticsticker.ui.SelectStickerVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.textedit.TextEditVM;
import com.garlero.textedit.TextEditVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.backgrounds.ui.BackgroundVm;
import com.ixnerex.backgrounds.ui.BackgroundVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.commonandroid.FetchImagesViewModel;
import com.ixnerex.commonandroid.FetchImagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.data.LastUsedTabVm;
import com.ixnerex.fontly.data.LastUsedTabVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.ReceivedImageVM;
import com.ixnerex.fontly.ui.ReceivedImageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.ReceivedTextVM;
import com.ixnerex.fontly.ui.ReceivedTextVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.editor.FontlyEditorVM;
import com.ixnerex.fontly.ui.editor.FontlyEditorVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.navigation.SelectCollageVM;
import com.ixnerex.fontly.ui.navigation.SelectCollageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.onesignal.NotificationActionVM;
import com.ixnerex.fontly.ui.onesignal.NotificationActionVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.projects.LatestProjectsVM;
import com.ixnerex.fontly.ui.projects.LatestProjectsVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM;
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM;
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.onboarding.TutorialViewModel;
import com.ixnerex.onboarding.TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Singleton-scoped root of the app's dependency graph. The activity-retained and ViewModel
 * components nested under it hold references back to it.
 */
public final class DaggerFontlyApp_HiltComponents_SingletonC {
  /**
   * Component for one ViewModel scope. It holds one provider per ViewModel that can be injected
   * and exposes them to Hilt's ViewModel factory through getHiltViewModelMap.
   */
  private static final class ViewModelCImpl extends FontlyApp_HiltComponents.ViewModelC {
    /**
     * Each field is assigned once during initialization and stays fixed after that. Each one is
     * listed under its key in getHiltViewModelMap.
     */
    private Provider<AiImageScreenVM> aiImageScreenVMProvider;

    private Provider<ApphudBillingViewModel> apphudBillingViewModelProvider;

    private Provider<AppsVm> appsVmProvider;

    private Provider<BackgroundVm> backgroundVmProvider;

    private Provider<BuyNowRequestPremiumContentVM> buyNowRequestPremiumContentVMProvider;

    private Provider<ChooseMediaVM> chooseMediaVMProvider;

    private Provider<ChooseTrackVM> chooseTrackVMProvider;

    private Provider<ColorPickerViewModel> colorPickerViewModelProvider;

    private Provider<ColorsVM> colorsVMProvider;

    private Provider<ConsentVM> consentVMProvider;

    private Provider<CreateUserTaskVM> createUserTaskVMProvider;

    private Provider<CropImgVM> cropImgVMProvider;

    private Provider<DiscoverTasksVM> discoverTasksVMProvider;

    private Provider<EffectsVM> effectsVMProvider;

    private Provider<EmptyChatScreenViewModel> emptyChatScreenViewModelProvider;

    private Provider<FetchImagesViewModel> fetchImagesViewModelProvider;

    private Provider<FillinTaskVM> fillinTaskVMProvider;

    private Provider<FiltersVM> filtersVMProvider;

    private Provider<FontlyEditorVM> fontlyEditorVMProvider;

    private Provider<FontsVM> fontsVMProvider;

    private Provider<FreeDownloadVM> freeDownloadVMProvider;

    private Provider<GalleryVM> galleryVMProvider;

    private Provider<LanguageVM> languageVMProvider;

    private Provider<LastUsedTabVm> lastUsedTabVmProvider;

    private Provider<LatestProjectsVM> latestProjectsVMProvider;

    private Provider<LogoChooseVM> logoChooseVMProvider;

    private Provider<MediaDownloadVm> mediaDownloadVmProvider;

    private Provider<MusicPlayerVM> musicPlayerVMProvider;

    private Provider<NotificationActionVM> notificationActionVMProvider;

    private Provider<OldChatVm> oldChatVmProvider;

    private Provider<PexelsImagesVm> pexelsImagesVmProvider;

    private Provider<PexelsVideoVm> pexelsVideoVmProvider;

    private Provider<PlaySateVM> playSateVMProvider;

    private Provider<RateUsVM> rateUsVMProvider;

    private Provider<ReceivedImageVM> receivedImageVMProvider;

    private Provider<ReceivedTextVM> receivedTextVMProvider;

    private Provider<SDCreateImageVm> sDCreateImageVmProvider;

    private Provider<SDProjectsVm> sDProjectsVmProvider;

    private Provider<SelectCollageVM> selectCollageVMProvider;

    private Provider<SelectMediaVM> selectMediaVMProvider;

    private Provider<SelectMusicVM> selectMusicVMProvider;

    private Provider<SelectStickerVM> selectStickerVMProvider;

    private Provider<ShareLogoVM> shareLogoVMProvider;

    private Provider<StickerChooseViewModel> stickerChooseViewModelProvider;

    private Provider<StickerVM> stickerVMProvider;

    private Provider<TasksVM> tasksVMProvider;

    private Provider<TemplatesCategoryVM> templatesCategoryVMProvider;

    private Provider<TemplatesGridVM> templatesGridVMProvider;

    private Provider<TextEditVM> textEditVMProvider;

    private Provider<ThreadsVm> threadsVmProvider;

    private Provider<TrackListVM> trackListVMProvider;

    private Provider<TutorialViewModel> tutorialViewModelProvider;

    private Provider<UnsplashVm> unsplashVmProvider;

    /**
     * Self-reference passed to each SwitchingProvider so that a binding can reach this component's
     * own provider fields.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Parent components. The ViewModel component uses them to resolve dependencies with a longer
     * lifetime than a single ViewModel.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The map is keyed by class-name strings, not Class objects, so no ViewModel class has to be
      // loaded just to build it; LazyClassKeyMap resolves a Class lookup by its name. Each key
      // must be unique, because ImmutableMap's builder throws on a duplicate key at build(). Every
      // provider field must already be assigned, since ImmutableMap rejects null values; the
      // initialize methods have to run before this is called. The raw Provider cast is needed
      // because Provider<AiImageScreenVM> is not a Provider<ViewModel> under Java generics. The
      // expected size of 53 matches the 53 entries and the switch ids 0 to 52; adding a ViewModel
      // means adding a field, a put here and a new id.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(53).put(AiImageScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aiImageScreenVMProvider)).put(ApphudBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) apphudBillingViewModelProvider)).put(AppsVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) appsVmProvider)).put(BackgroundVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) backgroundVmProvider)).put(BuyNowRequestPremiumContentVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) buyNowRequestPremiumContentVMProvider)).put(ChooseMediaVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) chooseMediaVMProvider)).put(ChooseTrackVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) chooseTrackVMProvider)).put(ColorPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) colorPickerViewModelProvider)).put(ColorsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) colorsVMProvider)).put(ConsentVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) consentVMProvider)).put(CreateUserTaskVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) createUserTaskVMProvider)).put(CropImgVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) cropImgVMProvider)).put(DiscoverTasksVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) discoverTasksVMProvider)).put(EffectsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) effectsVMProvider)).put(EmptyChatScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) emptyChatScreenViewModelProvider)).put(FetchImagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fetchImagesViewModelProvider)).put(FillinTaskVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fillinTaskVMProvider)).put(FiltersVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) filtersVMProvider)).put(FontlyEditorVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fontlyEditorVMProvider)).put(FontsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fontsVMProvider)).put(FreeDownloadVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) freeDownloadVMProvider)).put(GalleryVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) galleryVMProvider)).put(LanguageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) languageVMProvider)).put(LastUsedTabVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) lastUsedTabVmProvider)).put(LatestProjectsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) latestProjectsVMProvider)).put(LogoChooseVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) logoChooseVMProvider)).put(MediaDownloadVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mediaDownloadVmProvider)).put(MusicPlayerVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) musicPlayerVMProvider)).put(NotificationActionVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationActionVMProvider)).put(OldChatVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) oldChatVmProvider)).put(PexelsImagesVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pexelsImagesVmProvider)).put(PexelsVideoVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pexelsVideoVmProvider)).put(PlaySateVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) playSateVMProvider)).put(RateUsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) rateUsVMProvider)).put(ReceivedImageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) receivedImageVMProvider)).put(ReceivedTextVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) receivedTextVMProvider)).put(SDCreateImageVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sDCreateImageVmProvider)).put(SDProjectsVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sDProjectsVmProvider)).put(SelectCollageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectCollageVMProvider)).put(SelectMediaVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectMediaVMProvider)).put(SelectMusicVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectMusicVMProvider)).put(SelectStickerVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectStickerVMProvider)).put(ShareLogoVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) shareLogoVMProvider)).put(StickerChooseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) stickerChooseViewModelProvider)).put(StickerVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) stickerVMProvider)).put(TasksVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tasksVMProvider)).put(TemplatesCategoryVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) templatesCategoryVMProvider)).put(TemplatesGridVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) templatesGridVMProvider)).put(TextEditVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) textEditVMProvider)).put(ThreadsVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) threadsVmProvider)).put(TrackListVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) trackListVMProvider)).put(TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tutorialViewModelProvider)).put(UnsplashVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) unsplashVmProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The last integer is the switch id that picks which binding this provider builds. Ids must
      // stay unique and match the entries in SwitchingProvider; this batch covers 50, 51 and 52,
      // the highest ids in the map.
      this.trackListVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.unsplashVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
    }

    /**
     * One provider class serves every ViewModel binding in this component, chosen by an integer
     * id, instead of a separate class for each binding. It holds the enclosing components so that
     * a binding can reach dependencies from the singleton, activity-retained or ViewModel scope.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * These references let a binding look up dependencies that live in a wider scope than the
       * ViewModel.
       */
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

    }
  }

}
