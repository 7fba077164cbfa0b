package com.ixnerex.fontly;

import com.google.common.collect.ImmutableMap;
import com.garlero.apphudbuy.ApphudBillingViewModel_HiltModules;
import com.garlero.apphudbuy.ApphudBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM_HiltModules;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.apphudbuy.ConsentVM_HiltModules;
import com.garlero.apphudbuy.ConsentVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.apphudbuy.FreeDownloadVM_HiltModules;
import com.garlero.apphudbuy.FreeDownloadVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.apphudbuy.rateus.RateUsVM_HiltModules;
import com.garlero.apphudbuy.rateus.RateUsVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.chooselogo.LogoChooseVM_HiltModules;
import com.garlero.chooselogo.LogoChooseVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.chooselogo.compose.ShareLogoVM_HiltModules;
import com.garlero.chooselogo.compose.ShareLogoVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.choosemedia.ChooseMediaVM_HiltModules;
import com.garlero.choosemedia.ChooseMediaVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.choosemedia.gallery.GalleryVM_HiltModules;
import com.garlero.choosemedia.gallery.GalleryVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.choosemedia.ui.MediaDownloadVm_HiltModules;
import com.garlero.choosemedia.ui.MediaDownloadVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.choosemedia.ui.SelectMediaVM_HiltModules;
import com.garlero.choosemedia.ui.SelectMediaVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.choosesticker.StickerChooseViewModel_HiltModules;
import com.garlero.choosesticker.StickerChooseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.colorlist.ColorPickerViewModel_HiltModules;
import com.garlero.colorlist.ColorPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.imagecrop.nav.CropImgVM_HiltModules;
import com.garlero.imagecrop.nav.CropImgVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.images.pexels.PexelsImagesVm_HiltModules;
import com.garlero.images.pexels.PexelsImagesVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.images.pexels.PexelsVideoVm_HiltModules;
import com.garlero.images.pexels.PexelsVideoVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.images.unsplash.UnsplashVm_HiltModules;
import com.garlero.images.unsplash.UnsplashVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.music.ui.ChooseTrackVM_HiltModules;
import com.garlero.music.ui.ChooseTrackVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.music.ui.PlaySateVM_HiltModules;
import com.garlero.music.ui.PlaySateVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.music.ui.TrackListVM_HiltModules;
import com.garlero.music.ui.TrackListVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.music.ui.compose.SelectMusicVM_HiltModules;
import com.garlero.music.ui.compose.SelectMusicVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.music.ui.player.MusicPlayerVM_HiltModules;
import com.garlero.music.ui.player.MusicPlayerVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.chat.oldchat.OldChatVm_HiltModules;
import com.garlero.rolly.chat.oldchat.OldChatVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.chat.threads.data.ThreadsVm_HiltModules;
import com.garlero.rolly.chat.threads.data.ThreadsVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel_HiltModules;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.image.ui.image.AiImageScreenVM_HiltModules;
import com.garlero.rolly.image.ui.image.AiImageScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM_HiltModules;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM_HiltModules;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM_HiltModules;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.tasks.ui.lang.LanguageVM_HiltModules;
import com.garlero.rolly.tasks.ui.lang.LanguageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.tasks.ui.select.TasksVM_HiltModules;
import com.garlero.rolly.tasks.ui.select.TasksVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.settings.ui.AppsVm_HiltModules;
import com.garlero.settings.ui.AppsVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.stableai.SDCreateImageVm_HiltModules;
import com.garlero.stableai.SDCreateImageVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.stableai.SDProjectsVm_HiltModules;
import com.garlero.stableai.SDProjectsVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.staticsticker.StickerVM_HiltModules;
import com.garlero.staticsticker.StickerVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.staticsticker.ui.SelectStickerVM_HiltModules;
import com.garlero.staticsticker.ui.SelectStickerVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.textedit.TextEditVM_HiltModules;
import com.garlero.textedit.TextEditVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.backgrounds.ui.BackgroundVm_HiltModules;
import com.ixnerex.backgrounds.ui.BackgroundVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.commonandroid.FetchImagesViewModel_HiltModules;
import com.ixnerex.commonandroid.FetchImagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.fontly.data.LastUsedTabVm_HiltModules;
import com.ixnerex.fontly.data.LastUsedTabVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.fontly.ui.ReceivedImageVM_HiltModules;
import com.ixnerex.fontly.ui.ReceivedImageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.fontly.ui.ReceivedTextVM_HiltModules;
import com.ixnerex.fontly.ui.ReceivedTextVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.fontly.ui.editor.FontlyEditorVM_HiltModules;
import com.ixnerex.fontly.ui.editor.FontlyEditorVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.fontly.ui.navigation.SelectCollageVM_HiltModules;
import com.ixnerex.fontly.ui.navigation.SelectCollageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.fontly.ui.onesignal.NotificationActionVM_HiltModules;
import com.ixnerex.fontly.ui.onesignal.NotificationActionVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.fontly.ui.projects.LatestProjectsVM_HiltModules;
import com.ixnerex.fontly.ui.projects.LatestProjectsVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM_HiltModules;
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM_HiltModules;
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.onboarding.TutorialViewModel_HiltModules;
import com.ixnerex.onboarding.TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Root of the app's dependency graph. The nested component classes form a chain from app-wide to
 * activity to fragment, and each one keeps references to the components above it so that its
 * bindings can reach their objects.
 */
public final class DaggerFontlyApp_HiltComponents_SingletonC {
  /**
   * Component for one activity. It sits below the activity-retained component, and fragment
   * components are built on top of it.
   */
  private static final class ActivityCImpl extends FontlyApp_HiltComponents.ActivityC {
    /**
     * A reference to itself under the same field name the other components use, so child builders
     * receive the activity component the same way they receive their other parents.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * The app-wide parent. It is passed down to every ViewModel and fragment builder this
     * component creates, so they share the same singletons.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * The parent that survives configuration changes. ViewModel and fragment builders both receive
     * it, so anything scoped to it is shared by both and is not recreated when the activity is.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Keys are ViewModel class names stored as strings. LazyClassKeyMap matches a Class against
     * them by its name, so none of these ViewModel classes is loaded just to build the map. The
     * key set tells the ViewModel factory which classes this graph can create. A ViewModel class
     * that is not listed here is not created through the ViewModel component.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The expected size of 53 equals the number of put calls below. If a ViewModel is added
      // without raising it, the builder only resizes; nothing fails. ImmutableMap.Builder.build()
      // throws IllegalArgumentException if the same class name is put twice. The entries are in
      // alphabetical order, but lookup does not depend on that order. A new map is built on every
      // call rather than being cached.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(53).put(AiImageScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AiImageScreenVM_HiltModules.KeyModule.provide()).put(ApphudBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ApphudBillingViewModel_HiltModules.KeyModule.provide()).put(AppsVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppsVm_HiltModules.KeyModule.provide()).put(BackgroundVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BackgroundVm_HiltModules.KeyModule.provide()).put(BuyNowRequestPremiumContentVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuyNowRequestPremiumContentVM_HiltModules.KeyModule.provide()).put(ChooseMediaVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChooseMediaVM_HiltModules.KeyModule.provide()).put(ChooseTrackVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChooseTrackVM_HiltModules.KeyModule.provide()).put(ColorPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ColorPickerViewModel_HiltModules.KeyModule.provide()).put(ColorsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ColorsVM_HiltModules.KeyModule.provide()).put(ConsentVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConsentVM_HiltModules.KeyModule.provide()).put(CreateUserTaskVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CreateUserTaskVM_HiltModules.KeyModule.provide()).put(CropImgVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CropImgVM_HiltModules.KeyModule.provide()).put(DiscoverTasksVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DiscoverTasksVM_HiltModules.KeyModule.provide()).put(EffectsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EffectsVM_HiltModules.KeyModule.provide()).put(EmptyChatScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EmptyChatScreenViewModel_HiltModules.KeyModule.provide()).put(FetchImagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FetchImagesViewModel_HiltModules.KeyModule.provide()).put(FillinTaskVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FillinTaskVM_HiltModules.KeyModule.provide()).put(FiltersVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FiltersVM_HiltModules.KeyModule.provide()).put(FontlyEditorVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FontlyEditorVM_HiltModules.KeyModule.provide()).put(FontsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FontsVM_HiltModules.KeyModule.provide()).put(FreeDownloadVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FreeDownloadVM_HiltModules.KeyModule.provide()).put(GalleryVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GalleryVM_HiltModules.KeyModule.provide()).put(LanguageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LanguageVM_HiltModules.KeyModule.provide()).put(LastUsedTabVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LastUsedTabVm_HiltModules.KeyModule.provide()).put(LatestProjectsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LatestProjectsVM_HiltModules.KeyModule.provide()).put(LogoChooseVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LogoChooseVM_HiltModules.KeyModule.provide()).put(MediaDownloadVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MediaDownloadVm_HiltModules.KeyModule.provide()).put(MusicPlayerVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MusicPlayerVM_HiltModules.KeyModule.provide()).put(NotificationActionVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationActionVM_HiltModules.KeyModule.provide()).put(OldChatVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OldChatVm_HiltModules.KeyModule.provide()).put(PexelsImagesVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PexelsImagesVm_HiltModules.KeyModule.provide()).put(PexelsVideoVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PexelsVideoVm_HiltModules.KeyModule.provide()).put(PlaySateVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlaySateVM_HiltModules.KeyModule.provide()).put(RateUsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RateUsVM_HiltModules.KeyModule.provide()).put(ReceivedImageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReceivedImageVM_HiltModules.KeyModule.provide()).put(ReceivedTextVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReceivedTextVM_HiltModules.KeyModule.provide()).put(SDCreateImageVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SDCreateImageVm_HiltModules.KeyModule.provide()).put(SDProjectsVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SDProjectsVm_HiltModules.KeyModule.provide()).put(SelectCollageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectCollageVM_HiltModules.KeyModule.provide()).put(SelectMediaVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectMediaVM_HiltModules.KeyModule.provide()).put(SelectMusicVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectMusicVM_HiltModules.KeyModule.provide()).put(SelectStickerVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectStickerVM_HiltModules.KeyModule.provide()).put(ShareLogoVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShareLogoVM_HiltModules.KeyModule.provide()).put(StickerChooseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StickerChooseViewModel_HiltModules.KeyModule.provide()).put(StickerVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StickerVM_HiltModules.KeyModule.provide()).put(TasksVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TasksVM_HiltModules.KeyModule.provide()).put(TemplatesCategoryVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TemplatesCategoryVM_HiltModules.KeyModule.provide()).put(TemplatesGridVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TemplatesGridVM_HiltModules.KeyModule.provide()).put(TextEditVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TextEditVM_HiltModules.KeyModule.provide()).put(ThreadsVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ThreadsVm_HiltModules.KeyModule.provide()).put(TrackListVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TrackListVM_HiltModules.KeyModule.provide()).put(TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TutorialViewModel_HiltModules.KeyModule.provide()).put(UnsplashVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UnsplashVm_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Returns a fresh builder on each call, so each ViewModel gets its own component. The builder
     * receives the app-wide and activity-retained parents but not this activity component.
     * ViewModels can outlive the activity across configuration changes, so their graph must not
     * hold activity-scoped objects that would leak the old activity.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns a fresh builder on each call, so each fragment gets its own component. Unlike the
     * ViewModel builder, it receives all three parents, including this activity component, so
     * fragment bindings can use activity-scoped objects. A fragment's lifetime is bounded by its
     * host activity.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }
}
