/*
 * Assembles the app's object graph for Hilt. Builder collects module objects, puts a default in
 * for each one left unset except the application context module, and passes them to
 * SingletonCImpl, whose constructor fills every provider field before anything is built. Objects
 * come into being only when a provider's get() runs, and the integer id held by each
 * SwitchingProvider picks which constructor or module factory is called. Retained, activity,
 * fragment, view and service components are created from builders that their parent hands out, and
 * each builder passes the parent references down. View models come from a fresh ViewModelCImpl per
 * request: ActivityCImpl pairs a class key map with a ViewModelCBuilder, and the component built
 * from it returns a class-keyed map of providers that construct the requested view model.
 */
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
import com.garlero.music.ui.PlayStateVM;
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
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.garlero.apphudbuy.ApphudBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.ConsentVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.FreeDownloadVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.rateus.RateUsVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.chooselogo.LogoChooseVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.chooselogo.compose.ShareLogoVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.choosemedia.ChooseMediaVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.choosemedia.gallery.GalleryVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.choosemedia.ui.MediaDownloadVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.choosemedia.ui.SelectMediaVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.choosesticker.StickerChooseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.colorlist.ColorPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.imagecrop.nav.CropImgVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.images.pexels.PexelsImagesVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.images.pexels.PexelsVideoVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.images.unsplash.UnsplashVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.music.ui.ChooseTrackVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.music.ui.PlayStateVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.music.ui.TrackListVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.music.ui.compose.SelectMusicVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.music.ui.player.MusicPlayerVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.chat.oldchat.OldChatVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.chat.threads.data.ThreadsVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.image.ui.image.AiImageScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.lang.LanguageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.select.TasksVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.settings.ui.AppsVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.stableai.SDCreateImageVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.stableai.SDProjectsVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.staticsticker.StickerVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.staticsticker.ui.SelectStickerVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.textedit.TextEditVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.backgrounds.ui.BackgroundVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.commonandroid.FetchImagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.data.LastUsedTabVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.ReceivedImageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.ReceivedTextVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.editor.FontlyEditorVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.navigation.SelectCollageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.onesignal.NotificationActionVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.projects.LatestProjectsVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.onboarding.TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl;
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl;
import com.garlero.customtemplates.CustomTemplatesRepo;
import com.garlero.customtemplates.api.CustomTemplatesNetworkConfig;
import com.garlero.music.data.AppleRepoRepoImpl;
import com.garlero.network.firebase.FirebaseTokenProvider;
import com.garlero.network.interceptors.auth.FirebaseAuthInterceptor;
import com.garlero.rolly.chat.oldchat.data.ChatRepo;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.tasks.data.FavsDataStore;
import com.garlero.stableai.OpenAiConfig;
import com.garlero.stableai.SDAiConfig;
import com.ixnerex.backgrounds.data.repo.BackgroundContentRepoImpl;
import com.ixnerex.fontly.common.ActivityProvider;
import com.ixnerex.fontly.core.repo.BundledFontsConfig;
import com.ixnerex.fontly.data.BundledContentInitializer;
import com.ixnerex.fontly.data.repo.ColorsRepo;
import com.ixnerex.fontly.data.repo.EffectsRepo;
import com.ixnerex.fontly.data.repo.FiltersRepo;
import com.ixnerex.fontly.di.FontlyOpenAiParamsProvider;
import com.ixnerex.fontly.ui.buy.FontlyAdsConfig;
import com.ixnerex.fontly.ui.buy.FontlyBillingConfig;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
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
import com.ixnerex.fontly.data.di.RepoModule;
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl;
import com.ixnerex.fontly.di.AiModule;
import com.ixnerex.fontly.di.ContentModule;
import com.ixnerex.fontly.di.FontlyModule;
import com.ixnerex.fontly.ui.buy.BuyModule;
import com.ixnerex.linkpreview.LinkPreviewRepoImpl;
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import kotlinx.serialization.json.Json;
import com.garlero.openai.di.OpenAIModule_GetRollyTokenManagerFactory;
import com.garlero.openai.network.OpenAiParamsProvider;
import com.garlero.openai.text.TextTranslator;
import com.garlero.rolly.chat.oldchat.data.db.ChatDao;
import com.garlero.rolly.chat.oldchat.data.db.ChatDb;
import com.garlero.rolly.chat.oldchat.data.db.DbModule_GetChatDbFactory;
import com.garlero.rolly.chat.oldchat.data.db.DbModule_GetChatsDaoFactory;
import com.garlero.rolly.chat.oldchat.di.ChatModule_ProvideTextTranslatorFactory;
import com.garlero.rolly.chat.threads.data.db.DbModule_GetThreadsDaoFactory;
import com.garlero.rolly.chat.threads.data.db.ThreadsDao;
import com.garlero.rolly.chat.threads.data.db.ThreadsDb;
import com.garlero.rolly.common.data.RollyTokenManager;
import com.garlero.rolly.tasks.data.UserTasksRepositoryImpl;
import com.garlero.stableai.SDRepo;
import com.garlero.stableai.db.SDChatDao;
import com.garlero.stableai.db.SDChatDb;
import com.garlero.stableai.db.SDDbModule_GetChatDbFactory;
import com.garlero.stableai.db.SDDbModule_GetChatsDaoFactory;
import com.garlero.stableai.di.ApiModule_GetSDApiFactory;
import com.garlero.stableai.di.RepoModule_GetSDRepoFactory;
import com.garlero.staticsticker.data.db.StickerDao;
import com.garlero.staticsticker.data.db.StickersContentDB;
import com.garlero.staticsticker.data.di.DbModule_GetStickerDaoFactory;
import com.ixnerex.fontly.data.db.ProjectsDB;
import com.ixnerex.fontly.data.db.ProjectsDao;
import com.ixnerex.fontly.di.AiModule_ProvideOpenAiUrlProviderFactory;
import com.ixnerex.fontly.di.DbModule_GetProjectsDaoFactory;
import com.ixnerex.fontly.di.DbModule_GetProjectsDbFactory;
import dagger.internal.DoubleCheck;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import java.util.Set;
import com.garlero.apphudbuy.BuyNowModule_GetConverterFactory;
import com.garlero.apphudbuy.BuyNowModule_GetWrapperFactory;
import com.garlero.colorlist.di.ColorDatabaseModule_ProvideColorDatabaseFactory;
import com.garlero.images.di.NetworkModule_ProvidePexelsApiFactory;
import com.garlero.images.di.NetworkModule_ProvidePexelsRepoFactory;
import com.garlero.images.di.NetworkModule_ProvideUnsplashApiFactory;
import com.garlero.images.di.NetworkModule_ProvideUnsplashRepoFactory;
import com.garlero.music.di.RepoModule_GetAppleMusicRepoFactory;
import com.garlero.music.di.RepoModule_GetMusicRepoFactory;
import com.garlero.rolly.tasks.di.TasksModule_ProvideUserTasksRepositoryFactory;
import com.garlero.runware.di.NetworkModule_ProvideJsonFactory;
import com.garlero.runware.di.NetworkModule_ProvideRunWareApiFactory;
import com.garlero.runware.di.NetworkModule_ProvideTokenManagerFactory;
import com.garlero.staticsticker.data.di.ApiModule_GetStickersApiFactory;
import com.garlero.staticsticker.data.di.RepoModule_GetStickerRepoFactory;
import com.ixnerex.backgrounds.di.RepoModule_GetBackGroundRepoFactory;
import com.ixnerex.commonandroid.di.CommonModule_GetProjectCounterProviderFactory;
import com.ixnerex.commonandroid.di.ImageLoaderModule_GetResourceDrawableLoaderFactory;
import com.ixnerex.commonandroid.di.ImageLoaderModule_GetSoftwareUriStickerLoaderFactory;
import com.ixnerex.commonandroid.di.ImageLoaderModule_ProvideImageLoaderFactory;
import com.ixnerex.fontly.data.di.ApiModule_GetColorsApiFactory;
import com.ixnerex.fontly.data.di.ApiModule_GetEffectsApiFactory;
import com.ixnerex.fontly.data.di.ApiModule_GetFiltersApiFactory;
import com.ixnerex.fontly.data.di.ApiModule_GetFontsApiFactory;
import com.ixnerex.fontly.data.di.DbModule_GetColorsDaoFactory;
import com.ixnerex.fontly.data.di.DbModule_GetColorsDbFactory;
import com.ixnerex.fontly.data.di.DbModule_GetContentDaoFactory;
import com.ixnerex.fontly.data.di.DbModule_GetEffectsDaoFactory;
import com.ixnerex.fontly.data.di.DbModule_GetEffectsDbFactory;
import com.ixnerex.fontly.data.di.DbModule_GetFiltersDaoFactory;
import com.ixnerex.fontly.data.di.DbModule_GetFiltersDbFactory;
import com.ixnerex.fontly.data.di.RepoModule_GetFontsRepoFactory;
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
import com.ixnerex.fontly.ui.buy.BuyModule_ProvideAdsConfigFactory;
import com.ixnerex.fontly.ui.buy.BuyModule_ProvideBillingConfigFactory;
import com.ixnerex.linkpreview.RepoModule_GetPreviewRepoFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetAppstoreApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetInstaApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetLinkPreviewApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetTwitterApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetYoutubeApiFactory;
import android.app.Activity;
import android.app.Service;
import androidx.fragment.app.Fragment;
import com.garlero.chooselogo.fragments.LogoChooseFragment;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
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
import com.garlero.music.ui.PlayStateVM_HiltModules;
import com.garlero.music.ui.PlayStateVM_HiltModules_KeyModule_Provide_LazyMapKey;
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

/**
 * Entry point for the application-wide component. The constructor is private so no instance is
 * ever made; callers start from builder().
 *
 * Singleton-scoped root of the app's dependency graph. The activity-retained and ViewModel
 * components nested under it hold references back to it.
 *
 * Root of the object graph. The nested components below hold a reference to the application-wide
 * component and read its providers directly, so there is one shared set of provider fields for
 * every activity and view model.
 *
 * Holds the application-wide component for the app; the whole dependency graph hangs off the
 * single nested implementation class below.
 *
 * Holds the application-wide object graph; every binding wrapped in DoubleCheck here is created at
 * most once per component instance.
 *
 * Root of the component tree. The singleton component is built once from Builder, and each child
 * component (retained, activity, fragment, view, service) holds references to its ancestors so it
 * can reach their bindings.
 *
 * Root of the app's dependency graph. The nested component classes form a chain from app-wide to
 * activity to fragment, and each one keeps references to the components above it so that its
 * bindings can reach their objects.
 */
@SuppressWarnings("unchecked")
public final class DaggerFontlyApp_HiltComponents_SingletonC {
  private DaggerFontlyApp_HiltComponents_SingletonC() {  }

  /**
   * Each call returns a new Builder with no modules set. The caller must pass an
   * ApplicationContextModule before build(), because that is the one module the Builder cannot
   * create on its own.
   */
  public static Builder builder() {    return new Builder();  }

  /**
   * Component for a view that sits inside a fragment. It keeps references to all four enclosing
   * components but declares no bindings or injection methods of its own, so anything it needs is
   * reached through those ancestors.
   */
  private static final class ViewWithFragmentCImpl extends FontlyApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Stores the ancestor references handed over by ViewWithFragmentCBuilder.build(). The view
     * argument has already been null-checked by the builder before this constructor runs.
     */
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
   * Handed out by FragmentCImpl.viewWithFragmentComponentBuilder(), which fills in the singleton,
   * retained, activity and fragment components. The caller still has to supply the view before
   * build() will succeed.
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
      // checkNotNull throws NullPointerException right away, so a null view fails at this setter
      // rather than later at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called, because the field stays null
      // until then. The new component receives the same four ancestors this builder was given.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Component for one view model scope. It holds the SavedStateHandle for that scope and one
   * provider field per view model type that can be injected here.
   *
   * Component for one ViewModel scope. It holds one provider per ViewModel that can be injected
   * and exposes them to Hilt's ViewModel factory through getHiltViewModelMap.
   *
   * Per-ViewModel component. It is built once for each view model with that view model's own
   * SavedStateHandle, so the handle passed in the cases below never crosses between screens.
   */
  private static final class ViewModelCImpl extends FontlyApp_HiltComponents.ViewModelC {
    /**
     * Passed only to the view models whose constructors take a handle: CreateUserTaskVM,
     * FillinTaskVM, FontlyEditorVM, OldChatVm, StickerChooseViewModel, TasksVM and
     * TemplatesCategoryVM. The other cases in SwitchingProvider.get() ignore it.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Gives the SwitchingProvider cases access to the memoized app-wide providers, the module
     * instances and the application context module.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to each SwitchingProvider so that a binding can reach this component's
     * own provider fields.
     *
     * Self-reference kept so nested providers and helper calls can address this component the same
     * way they address the parent components.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each of the 53 provider fields declared from here on is assigned in initialize, initialize2
     * or initialize3 with a SwitchingProvider keyed by an id. None is wrapped in DoubleCheck, so
     * every get() on one of them constructs a new view model instance.
     */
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

    private Provider<PlayStateVM> playStateVMProvider;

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

    /**
     * The three initialize methods together assign all 53 provider fields: ids 0 to 24, then 25 to
     * 49, then 50 to 52. If a field were left unassigned, getHiltViewModelMap would pass a null
     * value to the ImmutableMap builder, which rejects nulls.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Builds a new storage object from the application context on each call. Its only caller is
     * getAppsInfoUseCase, so each AppsVm ends up with its own instance.
     */
    private AppInfoLocalStorage appInfoLocalStorage() {
      return new AppInfoLocalStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Combines the memoized link-preview repository and Garlero remote config, which every AppsVm
     * shares, with a fresh AppInfoLocalStorage and the application context. Case 2 is the only
     * caller.
     */
    private GetAppsInfoUseCase getAppsInfoUseCase() {
      return new GetAppsInfoUseCase(singletonCImpl.getPreviewRepoProvider.get(), appInfoLocalStorage(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getRemoteGarleroConfigProvider.get());
    }

    /**
     * Creates a new settings repository per call from the application context. Case 5 is its only
     * caller, so each ChooseMediaVM owns a separate one.
     */
    private ChooseMediaSettingsRepo chooseMediaSettingsRepo() {
      return new ChooseMediaSettingsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * The music use cases below are rebuilt on every call. Each wraps either the memoized
     * IxnerexMusicRepo (getMusicRepoProvider, ids 15 and 16) or the memoized AppleMusicRepo (ids
     * 34 and 35), so all of them reach one shared repository object per singleton component.
     */
    private GetGenresUseCase getGenresUseCase() {
      return new GetGenresUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    /**
     * Rebuilt for each ChooseTrackVM and holds the same shared IxnerexMusicRepo as
     * getGenresUseCase().
     */
    private SetSongDownloadedUseCase setSongDownloadedUseCase() {
      return new SetSongDownloadedUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    private CustomSongDownloadedUseCase customSongDownloadedUseCase() {
      return new CustomSongDownloadedUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    /**
     * Wraps the shared AppleMusicRepo, whose AppleRepoRepoImpl (id 35) is built from appleApi()
     * and the application context.
     */
    private GetAppleGenresUseCase getAppleGenresUseCase() {
      return new GetAppleGenresUseCase(singletonCImpl.getAppleMusicRepoProvider.get());
    }

    /**
     * Adds the OkHttp client from the fontly data ApiModule (held here as apiModule2) and the
     * shared MusicFilesManager (id 33) to the music repository. FontlyEditorVM, case 18, is the
     * only caller.
     */
    private CacheCustomSongUseCase cacheCustomSongUseCase() {
      return new CacheCustomSongUseCase(singletonCImpl.getMusicRepoProvider.get(), ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2), singletonCImpl.musicFilesManagerProvider.get());
    }

    /**
     * Built the same way as ActivityCImpl.getSongByIdUseCase(). This one feeds FontlyEditorVM,
     * while that one feeds MainActivity, and both reach the same music repository object.
     */
    private GetSongByIdUseCase getSongByIdUseCase() {
      return new GetSongByIdUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    /**
     * New repository per call from the application context. LastUsedTabVm, case 23, is its only
     * user.
     */
    private LastUsedTabSettingsRepo lastUsedTabSettingsRepo() {
      return new LastUsedTabSettingsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Both template use cases read the one memoized CustomTemplatesRepo (id 2), which is the same
     * object FontlyApp receives in injectFontlyApp2. So the application and these screens hold one
     * repository, while each use case object is new per view model.
     */
    private GetTemplatesForCategoryUseCase getTemplatesForCategoryUseCase() {
      return new GetTemplatesForCategoryUseCase(singletonCImpl.customTemplatesRepoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetAllCategoriesAndTemplatesUseCase getAllCategoriesAndTemplatesUseCase() {
      return new GetAllCategoriesAndTemplatesUseCase(singletonCImpl.customTemplatesRepoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Used only by TrackListVM, together with the two Apple use cases that follow.
     */
    private GetSongsUseCase getSongsUseCase() {
      return new GetSongsUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    private GetAppleSongsForGenreUseCase getAppleSongsForGenreUseCase() {
      return new GetAppleSongsForGenreUseCase(singletonCImpl.getAppleMusicRepoProvider.get());
    }

    private FindAppleSongsUseCase findAppleSongsUseCase() {
      return new FindAppleSongsUseCase(singletonCImpl.getAppleMusicRepoProvider.get());
    }

    /**
     * Assigns ids 0 to 24 in alphabetical order of the view model name. The id written for a field
     * must match the case in SwitchingProvider.get() that builds the field's declared type. The
     * cast there is unchecked, so a mismatched id would quietly hand out a different view model
     * class.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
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
     * Continues the same id sequence with ids 25 to 49, from LogoChooseVM to ThreadsVm.
     */
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.logoChooseVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.mediaDownloadVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.musicPlayerVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.notificationActionVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.oldChatVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.pexelsImagesVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.pexelsVideoVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.playStateVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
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

    /**
     * Builds a new map on each call with 53 entries, one per provider field. Each entry is keyed
     * by that view model's lazyClassKeyName string, and LazyClassKeyMap turns the result into a
     * map that callers query by Class. The raw Provider casts let providers of different view
     * model types share the Provider<ViewModel> value type. For example, a request for
     * SelectMusicVM finds selectMusicVMProvider, whose id 40 runs new SelectMusicVM().
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(53).put(AiImageScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aiImageScreenVMProvider)).put(ApphudBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) apphudBillingViewModelProvider)).put(AppsVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) appsVmProvider)).put(BackgroundVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) backgroundVmProvider)).put(BuyNowRequestPremiumContentVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) buyNowRequestPremiumContentVMProvider)).put(ChooseMediaVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) chooseMediaVMProvider)).put(ChooseTrackVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) chooseTrackVMProvider)).put(ColorPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) colorPickerViewModelProvider)).put(ColorsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) colorsVMProvider)).put(ConsentVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) consentVMProvider)).put(CreateUserTaskVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) createUserTaskVMProvider)).put(CropImgVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) cropImgVMProvider)).put(DiscoverTasksVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) discoverTasksVMProvider)).put(EffectsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) effectsVMProvider)).put(EmptyChatScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) emptyChatScreenViewModelProvider)).put(FetchImagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fetchImagesViewModelProvider)).put(FillinTaskVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fillinTaskVMProvider)).put(FiltersVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) filtersVMProvider)).put(FontlyEditorVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fontlyEditorVMProvider)).put(FontsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fontsVMProvider)).put(FreeDownloadVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) freeDownloadVMProvider)).put(GalleryVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) galleryVMProvider)).put(LanguageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) languageVMProvider)).put(LastUsedTabVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) lastUsedTabVmProvider)).put(LatestProjectsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) latestProjectsVMProvider)).put(LogoChooseVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) logoChooseVMProvider)).put(MediaDownloadVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mediaDownloadVmProvider)).put(MusicPlayerVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) musicPlayerVMProvider)).put(NotificationActionVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationActionVMProvider)).put(OldChatVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) oldChatVmProvider)).put(PexelsImagesVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pexelsImagesVmProvider)).put(PexelsVideoVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pexelsVideoVmProvider)).put(PlayStateVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) playStateVMProvider)).put(RateUsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) rateUsVMProvider)).put(ReceivedImageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) receivedImageVMProvider)).put(ReceivedTextVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) receivedTextVMProvider)).put(SDCreateImageVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sDCreateImageVmProvider)).put(SDProjectsVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sDProjectsVmProvider)).put(SelectCollageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectCollageVMProvider)).put(SelectMediaVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectMediaVMProvider)).put(SelectMusicVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectMusicVMProvider)).put(SelectStickerVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectStickerVMProvider)).put(ShareLogoVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) shareLogoVMProvider)).put(StickerChooseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) stickerChooseViewModelProvider)).put(StickerVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) stickerVMProvider)).put(TasksVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tasksVMProvider)).put(TemplatesCategoryVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) templatesCategoryVMProvider)).put(TemplatesGridVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) templatesGridVMProvider)).put(TextEditVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) textEditVMProvider)).put(ThreadsVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) threadsVmProvider)).put(TrackListVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) trackListVMProvider)).put(TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tutorialViewModelProvider)).put(UnsplashVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) unsplashVmProvider)).build());
    }

    /**
     * Returns an empty immutable map, so no view model here is created through an assisted
     * factory. Every view model comes from the providers in getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Assigns the last three ids, 50 to 52, for TrackListVM, TutorialViewModel and UnsplashVm,
     * which completes the set that getHiltViewModelMap expects.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.trackListVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.unsplashVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
    }

    /**
     * One provider class serves every ViewModel binding in this component, chosen by an integer
     * id, instead of a separate class for each binding. It holds the enclosing components so that
     * a binding can reach dependencies from the singleton, activity-retained or ViewModel scope.
     *
     * One provider class serves every view model in this component. The integer id picks which
     * constructor runs in get(), which avoids a separate provider class per view model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Valid values are 0 to 52. Any other value is accepted at construction and only throws
       * AssertionError once get() reaches the default branch.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Arguments are resolved when get() runs. Singleton provider fields return their memoized
        // objects, while the helper methods on viewModelCImpl and singletonCImpl build new ones.
        // For example, case 6 gives ChooseTrackVM four new use-case objects: three wrap the shared
        // music repository and one wraps the shared Apple repository.
        switch (id) {
          case 0:
            // imageGenerator() is not cached. It asks the stable-ai RepoModule factory for an
            // ImageGenerator built over the memoized RunWareImageGenerator (singleton id 20).
            return (T) new AiImageScreenVM(singletonCImpl.imageGenerator());
          case 1:
            // The billing config (id 24), Apphud wrapper (id 0) and paywall converter (id 27) are
            // memoized singletons. Every ApphudBillingViewModel therefore shares them, and the
            // wrapper is the same object injected into FontlyApp.
            return (T) new ApphudBillingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.provideBillingConfigProvider.get(),
                singletonCImpl.getWrapperProvider.get(), singletonCImpl.getConverterProvider.get());
          case 2:
            // getAppsInfoUseCase() runs again for every AppsVm, so the use case and its local
            // storage are per view model.
            return (T) new AppsVm(viewModelCImpl.getAppsInfoUseCase());
          case 3:
            // The background repository (ids 31 and 32) is shared. The OkHttp client comes from
            // calling the fontly data ApiModule factory at this point, not from a cached provider
            // field.
            return (T) new BackgroundVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.getBackGroundRepoProvider.get(),
                ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2));
          case 4:
            // Takes no constructor arguments, so nothing from the graph is touched when this view
            // model is created.
            return (T) new BuyNowRequestPremiumContentVM();
          case 5:
            // chooseMediaSettingsRepo() runs fresh, so each ChooseMediaVM reads settings through
            // its own repository object.
            return (T) new ChooseMediaVM(viewModelCImpl.chooseMediaSettingsRepo());
          case 6:
            // Eight dependencies: the context, the shared MusicFilesManager and Garlero remote
            // config, four use cases built anew for this view model, and an OkHttp client from the
            // fontly data ApiModule factory.
            return (T) new ChooseTrackVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.musicFilesManagerProvider.get(), viewModelCImpl.getGenresUseCase(),
                viewModelCImpl.setSongDownloadedUseCase(), viewModelCImpl.customSongDownloadedUseCase(),
                viewModelCImpl.getAppleGenresUseCase(),
                singletonCImpl.getRemoteGarleroConfigProvider.get(),
                ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2));
          case 7:
            // bookmarkedColorDao() asks the memoized ColorDatabase (id 36) for a DAO on each call.
            // Only the DAO request repeats; the database object behind it is built once.
            return (T) new ColorPickerViewModel(singletonCImpl.bookmarkedColorDao());
          case 8:
            // Colors repository chain: id 37 uses the DAO from id 38, which comes from the
            // database at id 39. All three are memoized, so every ColorsVM sees the same
            // repository.
            return (T) new ColorsVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.colorsRepoProvider.get());
          case 9:
            // Takes the Application rather than a Context. Both come from the same
            // ApplicationContextModule.
            return (T) new ConsentVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 10:
            // Receives the shared UserTasksRepository (id 40), the same one DiscoverTasksVM,
            // FillinTaskVM and TasksVM get, plus this component's own SavedStateHandle.
            return (T) new CreateUserTaskVM(singletonCImpl.provideUserTasksRepositoryProvider.get(),
                viewModelCImpl.savedStateHandle);
          case 11:
            return (T) new CropImgVM();
          case 12:
            // Shares the tasks repository with the other task screens. Its database and DAO are
            // built once, the first time id 40 is asked for.
            return (T) new DiscoverTasksVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.provideUserTasksRepositoryProvider.get());
          case 13:
            // Effects repository chain: id 41 uses the DAO at id 42 and the database at id 43. It
            // also holds a FilesManager from filesManager() that was created when id 41 was first
            // built.
            return (T) new EffectsVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.effectsRepoProvider.get());
          case 14:
            // The predefined prompts come from the FontlyModule factory at id 44 and are built
            // once for all chat screens.
            return (T) new EmptyChatScreenViewModel(singletonCImpl.providePredefinedItemsProvider.get());
          case 15:
            return (T) new FetchImagesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 16:
            // Shares FavsDataStore (id 45) and RecentLanguagesDataStore (id 46) with TasksVM in
            // case 45, because both come from memoized singleton providers.
            return (T) new FillinTaskVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                viewModelCImpl.savedStateHandle,
                singletonCImpl.provideUserTasksRepositoryProvider.get(),
                singletonCImpl.favsDataStoreProvider.get(),
                singletonCImpl.recentLanguagesDataStoreProvider.get());
          case 17:
            // Filters repository chain: id 47 uses the DAO at id 48 and the database at id 49. It
            // has the same structure as the colors and effects chains.
            return (T) new FiltersVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.filtersRepoProvider.get());
          case 18:
            // Draws on more bindings than any other case: the shared image loader, sticker loader,
            // sticker, fonts, link-preview, Apple music, projects and templates repositories,
            // rate-us trigger, music files manager, project counter and template content provider.
            // It also gets fresh objects from cacheCustomSongUseCase(), getSongByIdUseCase() and
            // filesManager(). If nothing else has asked for them yet, the first editor builds the
            // projects chain through ids 54, 55, 50, 14 and 56.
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
            // The fonts repository (id 7) is the one FontlyApp already reached through
            // BundledContentInitializer. The editor, this screen and the template content provider
            // therefore all share it.
            return (T) new FontsVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.getFontsRepoProvider.get());
          case 20:
            // Receives the FreeFeatureUsageConfig binding (id 59), which the BuyModule factory
            // produces from the memoized FontlyAdsConfig.
            return (T) new FreeDownloadVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.provideAdsConfigProvider.get());
          case 21:
            return (T) new GalleryVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          case 22:
            return (T) new LanguageVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          case 23:
            // lastUsedTabSettingsRepo() creates a repository per LastUsedTabVm from the
            // application context.
            return (T) new LastUsedTabVm(viewModelCImpl.lastUsedTabSettingsRepo());
          case 24:
            // Shares the projects repository (id 54) with FontlyEditorVM, so both screens work
            // against one repository object.
            return (T) new LatestProjectsVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.getProjectsRepoProvider.get());
          case 25:
            return (T) new LogoChooseVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 26:
            // The MediaFilesManager at id 61 is memoized, so every MediaDownloadVm uses the same
            // one. Only the OkHttp client is requested again for each view model.
            return (T) new MediaDownloadVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.mediaFilesManagerProvider.get(),
                ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2));
          case 27:
            // Shares MusicFilesManager (id 33) with ChooseTrackVM, FontlyEditorVM and
            // cacheCustomSongUseCase().
            return (T) new MusicPlayerVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.musicFilesManagerProvider.get());
          case 28:
            // Gets the OneSignalWrapper from id 12, the same object injected into FontlyApp at
            // startup.
            return (T) new NotificationActionVM(singletonCImpl.oneSignalWrapperProvider.get());
          case 29:
            // The shared ChatRepo (id 62) pulls in the chat database, the OpenAIWrapper (id 63)
            // and the ThreadsFileManager (id 67). The last two are also used by ThreadsRepo at id
            // 73.
            return (T) new OldChatVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.chatRepoProvider.get(), viewModelCImpl.savedStateHandle);
          case 30:
            // The image and video Pexels screens (cases 30 and 31) share one repository, id 68,
            // built over the Pexels API at id 69.
            return (T) new PexelsImagesVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.providePexelsRepoProvider.get());
          case 31:
            return (T) new PexelsVideoVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.providePexelsRepoProvider.get());
          case 32:
            return (T) new PlayStateVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          case 33:
            // Shares the RateUsTrigger (id 53) with FontlyEditorVM, so both see the same trigger
            // object.
            return (T) new RateUsVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.rateUsTriggerProvider.get());
          case 34:
            return (T) new ReceivedImageVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 35:
            return (T) new ReceivedTextVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 36:
            // sDRepo() is not cached, so each SDCreateImageVm and SDProjectsVm gets its own
            // SDRepo. Those repositories share the cached SDChatDb, the garlero FilesManager (id
            // 70) and the RunWare generator behind imageGenerator(). This case also passes the
            // SDAiConfig from id 72.
            return (T) new SDCreateImageVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.sDRepo(), singletonCImpl.adAiRemoteConfigProvider.get());
          case 37:
            return (T) new SDProjectsVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.sDRepo());
          case 38:
            // Cases 38 to 42 take no constructor arguments, so get() only calls each constructor.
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
            // Receives the fontly data FilesManager from filesManager(), built new for this view
            // model, and not the garlero FilesManager held at id 70.
            return (T) new StickerChooseViewModel(viewModelCImpl.savedStateHandle,
                singletonCImpl.filesManager());
          case 44:
            // The sticker repository (id 51) is the same one the editor and the template content
            // provider (id 58) read.
            return (T) new StickerVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.getStickerRepoProvider.get(),
                ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2));
          case 45:
            // Shares the two data stores with FillinTaskVM and the tasks repository with the other
            // task screens. The SavedStateHandle is this view model's own.
            return (T) new TasksVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                viewModelCImpl.savedStateHandle, singletonCImpl.favsDataStoreProvider.get(),
                singletonCImpl.recentLanguagesDataStoreProvider.get(),
                singletonCImpl.provideUserTasksRepositoryProvider.get());
          case 46:
            // getTemplatesForCategoryUseCase() is new per view model but reads the shared
            // CustomTemplatesRepo.
            return (T) new TemplatesCategoryVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                viewModelCImpl.savedStateHandle, viewModelCImpl.getTemplatesForCategoryUseCase());
          case 47:
            return (T) new TemplatesGridVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                viewModelCImpl.getAllCategoriesAndTemplatesUseCase());
          case 48:
            // Shares the sticker loader (id 50) with FontlyEditorVM and with the projects database
            // built in projectsDB().
            return (T) new TextEditVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.getSoftwareUriStickerLoaderProvider.get());
          case 49:
            // ThreadsRepo (id 73) is memoized and shares the OpenAIWrapper and ThreadsFileManager
            // with ChatRepo.
            return (T) new ThreadsVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.threadsRepoProvider.get());
          case 50:
            // Three fresh use cases: one over the shared IxnerexMusicRepo and two over the shared
            // AppleMusicRepo.
            return (T) new TrackListVM(viewModelCImpl.getSongsUseCase(),
                viewModelCImpl.getAppleSongsForGenreUseCase(), viewModelCImpl.findAppleSongsUseCase());
          case 51:
            return (T) new TutorialViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          case 52:
            // The Unsplash repository (id 74) wraps the Unsplash API at id 75, both built once per
            // singleton component.
            return (T) new UnsplashVm(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.provideUnsplashRepoProvider.get());
          // Reached only for an id outside 0 to 52. The initialize methods use only ids in that
          // range, so reaching this branch means a provider field was wired with a wrong id.
          default: throw new AssertionError(id);
        }
      }

    }
  }

  /**
   * Application-wide component. Its Provider fields are shared by every child component created
   * from it, so each child resolves these dependencies through the same provider objects.
   *
   * Extends the Hilt SingletonC component, so one instance serves the whole application process.
   * The constructor is private, so instances can only be made from inside the outer class.
   *
   * Bindings either sit behind a memoized Provider field, so one shared instance is kept, or
   * behind a private method, which calls its factory again on every call.
   */
  private static final class SingletonCImpl extends FontlyApp_HiltComponents.SingletonC {

    /**
     * Declaration order here does not follow id order. The id that builds each field is set in
     * initialize to initialize4; for example, this field uses id 11 and is read only while
     * building FontsContentRepoImpl (id 8).
     */
    private Provider<BundledFontsConfig> bindHardcodedFontsConfigProvider;

    private Provider<FontlyBillingConfig> fontlyBillingConfigProvider;

    private Provider<FontlyAdsConfig> fontlyAdsConfigProvider;

    private Provider<SDAiConfig> adAiRemoteConfigProvider;

    private Provider<OpenAiConfig> aiRemoteConfigProvider;

    private Provider<FontlyOpenAiParamsProvider> fontlyOpenAiParamsProvider;

    /**
     * Read by FillinTaskVM and TasksVM, so both screens write favourites through one
     * FavsDataStore.
     */
    private Provider<FavsDataStore> favsDataStoreProvider;

    private Provider<CustomTemplatesNetworkConfig> customTemplatesNetworkConfigProvider;

    /**
     * Holds com.garlero.rolly.common.files.FilesManager (id 70). It is a different class from the
     * com.ixnerex.fontly.data.FilesManager that filesManager() builds anew on each call. Only
     * sDRepo() reads this field.
     */
    private Provider<FilesManager> filesManagerProvider;

    /**
     * Read only in injectMainActivity2, so every MainActivity injected by this component receives
     * the same ActivityProvider.
     */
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

    private Provider<LinkPreviewRepoImpl> linkPreviewRepoImplProvider;

    /**
     * Interface fields like this one are what consumers read. The matching Impl field (id 30 here)
     * builds the concrete class once, and this field's id (29) passes that object through the
     * link-preview RepoModule factory.
     */
    private Provider<LinkPreviewRepo> getPreviewRepoProvider;

    private Provider<FontsContentRepoImpl> fontsContentRepoImplProvider;

    private Provider<ProjectsRepoImpl> projectsRepoImplProvider;

    /**
     * Read only by id 17, which derives the Apple API token provider from it.
     */
    private Provider<RemoteConfig> getRemoteConfigProvider;

    private Provider<TextTranslatorImpl> textTranslatorImplProvider;

    private Provider<RecentLanguagesDataStore> recentLanguagesDataStoreProvider;

    private Provider<Json> provideJsonProvider;

    private Provider<OneSignalWrapper> oneSignalWrapperProvider;

    /**
     * One RemoteConfigImplOpen (id 19) feeds four module factories: getRemoteConfig (id 18),
     * getRemoteGarleroConfig (id 26), aiRemoteConfig (id 66) and adAiRemoteConfig (id 72). All
     * remote-config views therefore sit on a single object.
     */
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

    /**
     * Shared by ChatRepo (id 62), TextTranslatorImpl (id 71) and ThreadsRepo (id 73), so every
     * chat and translation path uses one OpenAIWrapper.
     */
    private Provider<OpenAIWrapper> openAIWrapperProvider;

    private Provider<MediaFilesManager> mediaFilesManagerProvider;

    /**
     * The color database is built once. bookmarkedColorDao() asks it for a DAO every time a
     * ColorPickerViewModel is created.
     */
    private Provider<ColorDatabase> provideColorDatabaseProvider;

    private Provider<MusicFilesManager> musicFilesManagerProvider;

    private Provider<MusicRepoImpl> musicRepoImplProvider;

    private Provider<AppleApiTokenProvider> provideAppleApiTokenProvider;

    private Provider<IxnerexMusicRepo> getMusicRepoProvider;

    private Provider<AppleMusicRepo> getAppleMusicRepoProvider;

    private Provider<StickerContentRepoImpl> stickerContentRepoImplProvider;

    private Provider<ResourceDrawableLoader> getResourceDrawableLoaderProvider;

    private Provider<ProjectNumberProvider> getProjectCounterProvider;

    /**
     * Read by FontlyBillingConfig (id 25), FontlyAdsConfig (id 60), getAppsInfoUseCase() and
     * ChooseTrackVM. All of them share the object made from RemoteConfigImplOpen.
     */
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

    /**
     * Read by four view model cases (10, 12, 16, 45). Its id 40 is the only caller of
     * userTasksRepositoryImpl().
     */
    private Provider<UserTasksRepository> provideUserTasksRepositoryProvider;

    private final FontlyModule fontlyModule;

    /**
     * The numeric suffixes on these module fields do not match the Builder's. The constructor
     * maps, for example, Builder.apiModule6 (com.ixnerex.fontly.data.di) into this apiModule2 and
     * Builder.repoModule (the music module) into repoModule2.
     */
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

    /**
     * Source of the Context and Application passed to most bindings. It is the only module that
     * Builder.build() will not create when unset.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * A self reference kept as a field so code inside this class can name the component
     * explicitly.
     *
     * Handed to every SwitchingProvider so it can reach the other provider fields of this same
     * component when it builds an object.
     *
     * This self-reference is handed to every SwitchingProvider and child builder, so all of them
     * point at this one component.
     *
     * A self-reference under the same name the nested provider uses, so code in either class can
     * reach fields as singletonCImpl.x.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Stores each module, then runs the four initialize methods in turn. No provider's get() is
     * called during construction. Each SwitchingProvider reads the singleton's fields only when
     * get() runs, by which time all four methods have finished, so the assignment order inside
     * them does not matter.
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
      this.buyNowModule = buyNowModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.apiModule = apiModuleParam;
      this.aiModule = aiModuleParam;
      this.dbModule = dbModuleParam;
      this.repoModule = repoModuleParam5;
      // apiModuleParam6 is the com.ixnerex.fontly.data.di module. As apiModule2 it is read by
      // every getOkHttp call and by the fonts, colors, effects and filters API factories.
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
      // Together the four calls assign ids 0 to 75 exactly once: initialize covers 0 to 23 and 26,
      // initialize2 covers 24 to 49 except 26, initialize3 covers 50 to 73 and 75, and initialize4
      // covers 74.
      initialize(aiModuleParam, apiModuleParam, apiModuleParam2, apiModuleParam3, apiModuleParam4, apiModuleParam5, apiModuleParam6, apiModuleParam7, applicationContextModuleParam, buyModuleParam, buyNowModuleParam, chatModuleParam, commonModuleParam, contentModuleParam, dbModuleParam, dbModuleParam2, dbModuleParam3, dbModuleParam4, dbModuleParam5, dbModuleParam6, dbModuleParam7, dbModuleParam8, fontlyModuleParam, imageLoaderModuleParam, networkModuleParam, openAIModuleParam, repoModuleParam, repoModuleParam2, repoModuleParam3, repoModuleParam4, repoModuleParam5, repoModuleParam6, sDDbModuleParam, tasksDbModuleParam);
      initialize2(aiModuleParam, apiModuleParam, apiModuleParam2, apiModuleParam3, apiModuleParam4, apiModuleParam5, apiModuleParam6, apiModuleParam7, applicationContextModuleParam, buyModuleParam, buyNowModuleParam, chatModuleParam, commonModuleParam, contentModuleParam, dbModuleParam, dbModuleParam2, dbModuleParam3, dbModuleParam4, dbModuleParam5, dbModuleParam6, dbModuleParam7, dbModuleParam8, fontlyModuleParam, imageLoaderModuleParam, networkModuleParam, openAIModuleParam, repoModuleParam, repoModuleParam2, repoModuleParam3, repoModuleParam4, repoModuleParam5, repoModuleParam6, sDDbModuleParam, tasksDbModuleParam);
      initialize3(aiModuleParam, apiModuleParam, apiModuleParam2, apiModuleParam3, apiModuleParam4, apiModuleParam5, apiModuleParam6, apiModuleParam7, applicationContextModuleParam, buyModuleParam, buyNowModuleParam, chatModuleParam, commonModuleParam, contentModuleParam, dbModuleParam, dbModuleParam2, dbModuleParam3, dbModuleParam4, dbModuleParam5, dbModuleParam6, dbModuleParam7, dbModuleParam8, fontlyModuleParam, imageLoaderModuleParam, networkModuleParam, openAIModuleParam, repoModuleParam, repoModuleParam2, repoModuleParam3, repoModuleParam4, repoModuleParam5, repoModuleParam6, sDDbModuleParam, tasksDbModuleParam);
      initialize4(aiModuleParam, apiModuleParam, apiModuleParam2, apiModuleParam3, apiModuleParam4, apiModuleParam5, apiModuleParam6, apiModuleParam7, applicationContextModuleParam, buyModuleParam, buyNowModuleParam, chatModuleParam, commonModuleParam, contentModuleParam, dbModuleParam, dbModuleParam2, dbModuleParam3, dbModuleParam4, dbModuleParam5, dbModuleParam6, dbModuleParam7, dbModuleParam8, fontlyModuleParam, imageLoaderModuleParam, networkModuleParam, openAIModuleParam, repoModuleParam, repoModuleParam2, repoModuleParam3, repoModuleParam4, repoModuleParam5, repoModuleParam6, sDDbModuleParam, tasksDbModuleParam);
    }

    /**
     * Uses the memoized FirebaseAuthInterceptor (id 3, built over FirebaseTokenProvider id 4) and
     * the network config from AiModule (id 5). It is called only while building
     * CustomTemplatesRepo (id 2), so in practice it runs once per component.
     */
    private CustomTemplatesApi customTemplatesApi() {
      return ApiModule_CustomTemplatesApiFactory.customTemplatesApi(apiModule, firebaseAuthInterceptorProvider.get(), customTemplatesNetworkConfigProvider.get());
    }

    /**
     * Hands the context to the customtemplates DbModule factory. Its single caller is
     * templatesDao(), which is reached only from the memoized id 2.
     */
    private CustomTemplatesDB customTemplatesDB() {
      return DbModule_GetTemplatesDbFactory.getTemplatesDb(dbModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private TemplatesDao templatesDao() {
      return DbModule_TemplatesDaoFactory.templatesDao(dbModule, customTemplatesDB());
    }

    /**
     * Builds a new com.ixnerex.fontly.data.FilesManager on every call from the context and an
     * OkHttp client. The callers are ids 8, 41 and 47 plus FontlyEditorVM and
     * StickerChooseViewModel, so none of them share an instance.
     */
    private com.ixnerex.fontly.data.FilesManager filesManager() {
      return new com.ixnerex.fontly.data.FilesManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), ApiModule_GetOkHttpFactory.getOkHttp(apiModule2));
    }

    /**
     * Called only while building FontsContentRepoImpl (id 8), so one settings repository sits
     * behind the fonts repository.
     */
    private CustomFontSettingsRepo customFontSettingsRepo() {
      return new CustomFontSettingsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The music DbModule factory builds the database. musicDao() is its only caller, and
     * musicDao() is reached only from MusicRepoImpl (id 16).
     */
    private MusicDB musicDB() {
      return DbModule_GetContentDbFactory.getContentDb(dbModule3, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private MusicDao musicDao() {
      return DbModule_GetBackgroundDaoFactory.getBackgroundDao(dbModule3, musicDB());
    }

    /**
     * Built through the music ApiModule's getBackgroundApi factory with the token provider from id
     * 17. Only MusicRepoImpl (id 16) calls it.
     */
    private IxnerexMusicApi ixnerexMusicApi() {
      return ApiModule_GetBackgroundApiFactory.getBackgroundApi(apiModule3, provideAppleApiTokenProvider.get());
    }

    /**
     * Not cached itself. The stable-ai RepoModule factory receives the memoized
     * RunWareImageGenerator each time. Callers are AiImageScreenVM (case 0) and sDRepo().
     */
    private ImageGenerator imageGenerator() {
      return RepoModule_ProvideImageGeneratorFactory.provideImageGenerator(repoModule3, runWareImageGeneratorProvider.get());
    }

    /**
     * The backgrounds database and DAO below are reached only from BackgroundContentRepoImpl (id
     * 32), so each is built once per component.
     */
    private BackGroundsDB backGroundsDB() {
      return com.ixnerex.backgrounds.di.DbModule_GetContentDbFactory.getContentDb(dbModule4, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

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
     * Asks the memoized ColorDatabase for a DAO on each call. ColorPickerViewModel (case 7) is the
     * only caller.
     */
    private BookmarkedColorDao bookmarkedColorDao() {
      return ColorDatabaseModule_ProvideBookmarkedColorDaoFactory.provideBookmarkedColorDao(provideColorDatabaseProvider.get());
    }

    private UserTaskDb userTaskDb() {
      return TasksDbModule_GetUserTaskDbFactory.getUserTaskDb(tasksDbModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private UserTaskDao userTaskDao() {
      return TasksDbModule_GetUserTaskDaoFactory.getUserTaskDao(tasksDbModule, userTaskDb());
    }

    /**
     * Reached only from id 40, which is memoized. The tasks database and DAO behind it are
     * therefore built once per component even though userTaskDb() and userTaskDao() are not
     * cached.
     */
    private UserTasksRepositoryImpl userTasksRepositoryImpl() {
      return new UserTasksRepositoryImpl(userTaskDao(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The sticker database and DAO are reached only from StickerContentRepoImpl (id 52).
     */
    private StickersContentDB stickersContentDB() {
      return com.garlero.staticsticker.data.di.DbModule_GetContentDbFactory.getContentDb(dbModule5, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private StickerDao stickerDao() {
      return DbModule_GetStickerDaoFactory.getStickerDao(dbModule5, stickersContentDB());
    }

    /**
     * Needs the sticker loader (id 50, which itself needs the image loader at id 14) and the
     * resource drawable loader (id 56). The first call forces all three to be built.
     */
    private ProjectsDB projectsDB() {
      return DbModule_GetProjectsDbFactory.getProjectsDb(dbModule6, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getSoftwareUriStickerLoaderProvider.get(), getResourceDrawableLoaderProvider.get());
    }

    /**
     * Called only by ProjectsRepoImpl (id 55), so the projects database is built once per
     * component.
     */
    private ProjectsDao projectsDao() {
      return DbModule_GetProjectsDaoFactory.getProjectsDao(dbModule6, projectsDB());
    }

    /**
     * The old-chat database and DAO are reached only from ChatRepo (id 62).
     */
    private ChatDb chatDb() {
      return DbModule_GetChatDbFactory.getChatDb(dbModule7, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ChatDao chatDao() {
      return DbModule_GetChatsDaoFactory.getChatsDao(dbModule7, chatDb());
    }

    /**
     * The OpenAIModule factory receives the memoized RollyTokenManagerImpl (id 64). Only
     * OpenAIWrapper (id 63) asks for this.
     */
    private RollyTokenManager rollyTokenManager() {
      return OpenAIModule_GetRollyTokenManagerFactory.getRollyTokenManager(openAIModule, rollyTokenManagerImplProvider.get());
    }

    /**
     * AiModule wraps the memoized FontlyOpenAiParamsProvider (id 65), which reads the OpenAiConfig
     * at id 66. Only OpenAIWrapper (id 63) calls it.
     */
    private OpenAiParamsProvider openAiParamsProvider() {
      return AiModule_ProvideOpenAiUrlProviderFactory.provideOpenAiUrlProvider(aiModule, fontlyOpenAiParamsProvider.get());
    }

    /**
     * Null until the first sDChatDb() call. It is guarded by that synchronized method instead of a
     * DoubleCheck provider.
     */
    private SDChatDb sDChatDbInstance;

    /**
     * Built once with the application context and kept, so every SDRepo made by sDRepo() shares
     * one database.
     */
    private synchronized SDChatDb sDChatDb() {
      if (sDChatDbInstance == null) {
        sDChatDbInstance = SDDbModule_GetChatDbFactory.getChatDb(sDDbModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      }
      return sDChatDbInstance;
    }

    /**
     * A DAO is requested from the cached database on every sDRepo() call.
     */
    private SDChatDao sDChatDao() {
      return SDDbModule_GetChatsDaoFactory.getChatsDao(sDDbModule, sDChatDb());
    }

    /**
     * The ChatModule factory receives the memoized TextTranslatorImpl (id 71), which itself holds
     * the shared OpenAIWrapper (id 63).
     */
    private TextTranslator textTranslator() {
      return ChatModule_ProvideTextTranslatorFactory.provideTextTranslator(chatModule, textTranslatorImplProvider.get());
    }

    /**
     * Not cached. Each call runs the stable-ai ApiModule's getSDApi factory again and builds a new
     * translator and image generator wrapper, all over the shared garlero FilesManager (id 70),
     * the cached SDChatDb and the application context. SDCreateImageVm and SDProjectsVm are the
     * callers.
     */
    private SDRepo sDRepo() {
      return RepoModule_GetSDRepoFactory.getSDRepo(repoModule3, ApiModule_GetSDApiFactory.getSDApi(apiModule7), filesManagerProvider.get(), sDChatDao(), textTranslator(), imageGenerator(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The threads database and DAO are reached only from ThreadsRepo (id 73).
     */
    private ThreadsDb threadsDb() {
      return com.garlero.rolly.chat.threads.data.db.DbModule_GetChatDbFactory.getChatDb(dbModule8, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ThreadsDao threadsDao() {
      return DbModule_GetThreadsDaoFactory.getThreadsDao(dbModule8, threadsDb());
    }

    /**
     * Ids are not assigned in numeric order. Each field is paired with the id whose case in
     * SwitchingProvider.get() builds its type; for example, getWrapperProvider uses id 0, whose
     * case reads apphudWrapperImplProvider (id 1).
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
      // DoubleCheck.provider wraps each SwitchingProvider with double-checked locking, so
      // concurrent first calls still produce one instance per field.
      this.apphudWrapperImplProvider = DoubleCheck.provider(new SwitchingProvider<ApphudWrapperImpl>(singletonCImpl, 1));
      this.getWrapperProvider = DoubleCheck.provider(new SwitchingProvider<ApphudWrapper>(singletonCImpl, 0));
      this.firebaseTokenProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseTokenProvider>(singletonCImpl, 4));
      this.firebaseAuthInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAuthInterceptor>(singletonCImpl, 3));
      this.customTemplatesNetworkConfigProvider = DoubleCheck.provider(new SwitchingProvider<CustomTemplatesNetworkConfig>(singletonCImpl, 5));
      // Building id 2 pulls in ids 3, 4 and 5 through customTemplatesApi(), plus a database and
      // DAO through templatesDao().
      this.customTemplatesRepoProvider = DoubleCheck.provider(new SwitchingProvider<CustomTemplatesRepo>(singletonCImpl, 2));
      this.getContentDbProvider = DoubleCheck.provider(new SwitchingProvider<ContentDB>(singletonCImpl, 10));
      this.getContentDaoProvider = DoubleCheck.provider(new SwitchingProvider<FontsDao>(singletonCImpl, 9));
      this.bindHardcodedFontsConfigProvider = DoubleCheck.provider(new SwitchingProvider<BundledFontsConfig>(singletonCImpl, 11));
      this.fontsContentRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<FontsContentRepoImpl>(singletonCImpl, 8));
      this.getFontsRepoProvider = DoubleCheck.provider(new SwitchingProvider<FontsContentRepo>(singletonCImpl, 7));
      // Id 6 needs the fonts repository (id 7), which needs FontsContentRepoImpl (id 8), its DAO
      // (id 9), the content database (id 10) and the bundled fonts config (id 11). Asking for the
      // initializer builds that whole chain.
      this.bundledContentInitializerProvider = DoubleCheck.provider(new SwitchingProvider<BundledContentInitializer>(singletonCImpl, 6));
      this.oneSignalWrapperProvider = DoubleCheck.provider(new SwitchingProvider<OneSignalWrapper>(singletonCImpl, 12));
      this.activityProvider = DoubleCheck.provider(new SwitchingProvider<ActivityProvider>(singletonCImpl, 13));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 14));
      this.remoteConfigImplOpenProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigImplOpen>(singletonCImpl, 19));
      this.getRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfig>(singletonCImpl, 18));
      this.provideAppleApiTokenProvider = DoubleCheck.provider(new SwitchingProvider<AppleApiTokenProvider>(singletonCImpl, 17));
      this.musicRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<MusicRepoImpl>(singletonCImpl, 16));
      this.getMusicRepoProvider = DoubleCheck.provider(new SwitchingProvider<IxnerexMusicRepo>(singletonCImpl, 15));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 22));
      this.provideRunWareApiProvider = DoubleCheck.provider(new SwitchingProvider<RunWareApi>(singletonCImpl, 21));
      this.provideTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<RunWareTokenManager>(singletonCImpl, 23));
      this.runWareImageGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<RunWareImageGenerator>(singletonCImpl, 20));
      this.getRemoteGarleroConfigProvider = DoubleCheck.provider(new SwitchingProvider<GarleroRemoteConfig>(singletonCImpl, 26));
    }

    /**
     * Assigns ids 24 to 49 except 26: billing and paywall bindings, link preview, backgrounds,
     * Apple music, the color, effects and filters chains, the tasks repository and the two data
     * stores.
     */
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
      this.fontlyBillingConfigProvider = DoubleCheck.provider(new SwitchingProvider<FontlyBillingConfig>(singletonCImpl, 25));
      this.provideBillingConfigProvider = DoubleCheck.provider(new SwitchingProvider<BillingConfig>(singletonCImpl, 24));
      this.apphudPaywalltoPaywallDataConverterImplProvider = DoubleCheck.provider(new SwitchingProvider<ApphudPaywalltoPaywallDataConverterImpl>(singletonCImpl, 28));
      this.getConverterProvider = DoubleCheck.provider(new SwitchingProvider<ApphudPaywalltoPayWallDataConverter>(singletonCImpl, 27));
      this.linkPreviewRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<LinkPreviewRepoImpl>(singletonCImpl, 30));
      this.getPreviewRepoProvider = DoubleCheck.provider(new SwitchingProvider<LinkPreviewRepo>(singletonCImpl, 29));
      this.backgroundContentRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<BackgroundContentRepoImpl>(singletonCImpl, 32));
      this.getBackGroundRepoProvider = DoubleCheck.provider(new SwitchingProvider<BackgroundContentRepo>(singletonCImpl, 31));
      this.musicFilesManagerProvider = DoubleCheck.provider(new SwitchingProvider<MusicFilesManager>(singletonCImpl, 33));
      this.appleRepoRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<AppleRepoRepoImpl>(singletonCImpl, 35));
      this.getAppleMusicRepoProvider = DoubleCheck.provider(new SwitchingProvider<AppleMusicRepo>(singletonCImpl, 34));
      this.provideColorDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ColorDatabase>(singletonCImpl, 36));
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

    /**
     * Assigns ids 50 to 73 and 75: sticker loading, projects, templates, ads, media files, the
     * OpenAI and chat chain, Pexels, the garlero FilesManager, the translator, SD config, threads
     * and the Unsplash API.
     */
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
      this.provideTemplateContentProvider = DoubleCheck.provider(new SwitchingProvider<TemplateContentProvider>(singletonCImpl, 58));
      this.fontlyAdsConfigProvider = DoubleCheck.provider(new SwitchingProvider<FontlyAdsConfig>(singletonCImpl, 60));
      this.provideAdsConfigProvider = DoubleCheck.provider(new SwitchingProvider<FreeFeatureUsageConfig>(singletonCImpl, 59));
      this.mediaFilesManagerProvider = DoubleCheck.provider(new SwitchingProvider<MediaFilesManager>(singletonCImpl, 61));
      this.rollyTokenManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<RollyTokenManagerImpl>(singletonCImpl, 64));
      this.aiRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<OpenAiConfig>(singletonCImpl, 66));
      this.fontlyOpenAiParamsProvider = DoubleCheck.provider(new SwitchingProvider<FontlyOpenAiParamsProvider>(singletonCImpl, 65));
      this.openAIWrapperProvider = DoubleCheck.provider(new SwitchingProvider<OpenAIWrapper>(singletonCImpl, 63));
      this.threadsFileManagerProvider = DoubleCheck.provider(new SwitchingProvider<ThreadsFileManager>(singletonCImpl, 67));
      this.chatRepoProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepo>(singletonCImpl, 62));
      this.providePexelsApiProvider = DoubleCheck.provider(new SwitchingProvider<PexelsApi>(singletonCImpl, 69));
      this.providePexelsRepoProvider = DoubleCheck.provider(new SwitchingProvider<IPexelsRepo>(singletonCImpl, 68));
      this.filesManagerProvider = DoubleCheck.provider(new SwitchingProvider<FilesManager>(singletonCImpl, 70));
      this.textTranslatorImplProvider = DoubleCheck.provider(new SwitchingProvider<TextTranslatorImpl>(singletonCImpl, 71));
      this.adAiRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<SDAiConfig>(singletonCImpl, 72));
      this.threadsRepoProvider = DoubleCheck.provider(new SwitchingProvider<ThreadsRepo>(singletonCImpl, 73));
      this.provideUnsplashApiProvider = DoubleCheck.provider(new SwitchingProvider<UnsplashApi>(singletonCImpl, 75));
    }

    /**
     * Assigns the last remaining id, 74, for the Unsplash repository. Its API at id 75 was already
     * assigned in initialize3.
     */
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
      this.provideUnsplashRepoProvider = DoubleCheck.provider(new SwitchingProvider<IUnsplashRepo>(singletonCImpl, 74));
    }

    /**
     * Hilt uses this to inject the application object. The work happens in injectFontlyApp2.
     */
    @Override
    public void injectFontlyApp(FontlyApp fontlyApp) {
      injectFontlyApp2(fontlyApp);
    }

    /**
     * Returns an empty set, so nothing is bound to disable Hilt's fragment getContext fix.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call gives a new builder bound to this singleton. The caller must supply a
     * SavedStateHandleHolder before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder(
        ) {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call gives a new builder. A Service must be set before build(), and the resulting
     * component holds only this singleton.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The get() calls here run as the application is injected and build the Apphud wrapper (ids 0
     * and 1), the custom templates repository with its API, interceptor, token provider and
     * database (ids 2 to 5), the bundled content initializer with the fonts chain (ids 6 to 11),
     * and the OneSignal wrapper (id 12). None of the four chains reads another.
     */
    private FontlyApp injectFontlyApp2(FontlyApp instance) {
      FontlyApp_MembersInjector.injectApphudWrapper(instance, getWrapperProvider.get());
      FontlyApp_MembersInjector.injectCustomTemplatesRepo(instance, customTemplatesRepoProvider.get());
      FontlyApp_MembersInjector.injectBundledContentInitializer(instance, bundledContentInitializerProvider.get());
      FontlyApp_MembersInjector.injectOneSignalWrapper(instance, oneSignalWrapperProvider.get());
      return instance;
    }

    /**
     * A SwitchingProvider carries only the component and an integer id. All providers in this
     * component share the same component reference and differ only in that id.
     *
     * Resolves every binding through one class keyed by an integer id, so one small Provider type
     * serves all the objects in this component. The id is fixed when the provider is built and
     * never changes afterwards.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The one component every provider of this class points to, used to reach modules, other
       * provider fields and helper methods inside get().
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * The id is fixed at construction and is the only per-provider state. Two providers built
       * with the same id are indistinguishable here.
       *
       * Selects the case in get(). It must match the binding that the receiving field expects,
       * because nothing here checks the type.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each id selects one binding of the singleton component.
        switch (id) {
          // Interface bindings such as this one pass the memoized implementation from another id
          // into a module method. Here BuyNowModule receives ApphudWrapperImpl from id 1.
          case 0:
          return (T) BuyNowModule_GetWrapperFactory.getWrapper(singletonCImpl.buyNowModule, singletonCImpl.apphudWrapperImplProvider.get());

          case 1:
          return (T) new ApphudWrapperImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2:
          // Both helpers are uncached, but this case runs once because id 2 sits behind
          // DoubleCheck.
          return (T) new CustomTemplatesRepo(singletonCImpl.customTemplatesApi(), singletonCImpl.templatesDao());

          case 3:
          return (T) new FirebaseAuthInterceptor(singletonCImpl.firebaseTokenProvider.get());

          case 4:
          // Takes no arguments. FirebaseAuthInterceptor at id 3 holds the single instance.
          return (T) new FirebaseTokenProvider();

          case 5:
          return (T) AiModule_CustomTemplatesNetworkConfigFactory.customTemplatesNetworkConfig(singletonCImpl.aiModule);

          case 6:
          // Asking for id 6 cascades into ids 7 to 11 on first use, which happens in
          // injectFontlyApp2.
          return (T) new BundledContentInitializer(singletonCImpl.getFontsRepoProvider.get());

          case 7:
          return (T) RepoModule_GetFontsRepoFactory.getFontsRepo(singletonCImpl.repoModule, singletonCImpl.fontsContentRepoImplProvider.get());

          case 8:
          // Gets a fonts API from apiModule2, the shared fonts DAO (id 9), a new FilesManager from
          // filesManager(), a new settings repository and the bundled fonts config (id 11).
          return (T) new FontsContentRepoImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), ApiModule_GetFontsApiFactory.getFontsApi(singletonCImpl.apiModule2), singletonCImpl.getContentDaoProvider.get(), singletonCImpl.filesManager(), singletonCImpl.customFontSettingsRepo(), singletonCImpl.bindHardcodedFontsConfigProvider.get());

          case 9:
          // The DAO comes from the memoized ContentDB at id 10, so the fonts DAO and database are
          // each built once.
          return (T) DbModule_GetContentDaoFactory.getContentDao(singletonCImpl.dbModule2, singletonCImpl.getContentDbProvider.get());

          case 10:
          return (T) com.ixnerex.fontly.data.di.DbModule_GetContentDbFactory.getContentDb(singletonCImpl.dbModule2, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11:
          return (T) FontlyModule_BindHardcodedFontsConfigFactory.bindHardcodedFontsConfig(singletonCImpl.fontlyModule);

          case 12:
          return (T) new OneSignalWrapper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13:
          // A no-argument object shared by every MainActivity through injectMainActivity2.
          return (T) new ActivityProvider();

          case 14:
          // The single image loader is read by MainActivity, FontlyEditorVM and the sticker loader
          // at id 50.
          return (T) ImageLoaderModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.imageLoaderModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15:
          // Exposes MusicRepoImpl (id 16) as the IxnerexMusicRepo type that the use cases expect.
          return (T) RepoModule_GetMusicRepoFactory.getMusicRepo(singletonCImpl.repoModule2, singletonCImpl.musicRepoImplProvider.get());

          case 16:
          // Built from musicDao() and ixnerexMusicApi(), which are called only here, plus the
          // application context.
          return (T) new MusicRepoImpl(singletonCImpl.musicDao(), singletonCImpl.ixnerexMusicApi(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17:
          // The token provider is derived from the RemoteConfig binding at id 18, which wraps the
          // shared RemoteConfigImplOpen at id 19. Both music APIs read this one token provider.
          return (T) ContentModule_ProvideAppleApiTokenProviderFactory.provideAppleApiTokenProvider(singletonCImpl.contentModule, singletonCImpl.getRemoteConfigProvider.get());

          case 18:
          return (T) ContentModule_GetRemoteConfigFactory.getRemoteConfig(singletonCImpl.contentModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 19:
          return (T) new RemoteConfigImplOpen();

          case 20:
          // Id 20 combines the RunWare API (id 21, built from the Json at id 22 and an OkHttp
          // client) with the token manager (id 23).
          return (T) new RunWareImageGenerator(singletonCImpl.provideRunWareApiProvider.get(), singletonCImpl.provideTokenManagerProvider.get());

          case 21:
          return (T) NetworkModule_ProvideRunWareApiFactory.provideRunWareApi(singletonCImpl.provideJsonProvider.get(), ApiModule_GetOkHttpFactory.getOkHttp(singletonCImpl.apiModule2));

          case 22:
          // The Json instance is memoized at this id and only the RunWare API factory reads it.
          return (T) NetworkModule_ProvideJsonFactory.provideJson();

          case 23:
          return (T) NetworkModule_ProvideTokenManagerFactory.provideTokenManager();

          case 24:
          // Billing here and ads at id 59 each wrap a Fontly config. Both of those configs, at ids
          // 25 and 60, read the same remote Garlero config from id 26.
          return (T) BuyModule_ProvideBillingConfigFactory.provideBillingConfig(singletonCImpl.buyModule, singletonCImpl.fontlyBillingConfigProvider.get());

          case 25:
          // The billing config wraps the memoized remote Garlero config, so billing and ads
          // settings read one shared object.
          return (T) new FontlyBillingConfig(singletonCImpl.getRemoteGarleroConfigProvider.get());

          case 26:
          // Uses the same RemoteConfigImplOpen object as ids 18, 66 and 72.
          return (T) ContentModule_GetRemoteGarleroConfigFactory.getRemoteGarleroConfig(singletonCImpl.contentModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 27:
          return (T) BuyNowModule_GetConverterFactory.getConverter(singletonCImpl.buyNowModule, singletonCImpl.apphudPaywalltoPaywallDataConverterImplProvider.get());

          case 28:
          // A no-argument converter, exposed through BuyNowModule as the interface at id 27.
          return (T) new ApphudPaywalltoPaywallDataConverterImpl();

          case 29:
          return (T) RepoModule_GetPreviewRepoFactory.getPreviewRepo(singletonCImpl.repoModule4, singletonCImpl.linkPreviewRepoImplProvider.get());

          case 30:
          // The link-preview ApiModule (apiModule4) supplies all five APIs. Each factory is called
          // once, because id 30 is memoized.
          return (T) new LinkPreviewRepoImpl(ApiModule_GetLinkPreviewApiFactory.getLinkPreviewApi(singletonCImpl.apiModule4), ApiModule_GetInstaApiFactory.getInstaApi(singletonCImpl.apiModule4), ApiModule_GetTwitterApiFactory.getTwitterApi(singletonCImpl.apiModule4), ApiModule_GetYoutubeApiFactory.getYoutubeApi(singletonCImpl.apiModule4), ApiModule_GetAppstoreApiFactory.getAppstoreApi(singletonCImpl.apiModule4));

          case 31:
          return (T) RepoModule_GetBackGroundRepoFactory.getBackGroundRepo(singletonCImpl.repoModule5, singletonCImpl.backgroundContentRepoImplProvider.get());

          case 32:
          // Combines the backgrounds ApiModule's API, the context and backgroundDao(), whose
          // database exists only for this repository.
          return (T) new BackgroundContentRepoImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), com.ixnerex.backgrounds.di.ApiModule_GetBackgroundApiFactory.getBackgroundApi(singletonCImpl.apiModule5), singletonCImpl.backgroundDao());

          case 33:
          return (T) new MusicFilesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 34:
          return (T) RepoModule_GetAppleMusicRepoFactory.getAppleMusicRepo(singletonCImpl.repoModule2, singletonCImpl.appleRepoRepoImplProvider.get());

          case 35:
          return (T) new AppleRepoRepoImpl(singletonCImpl.appleApi(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36:
          // Called statically with only the context and no module instance. The database it
          // returns is shared through id 36.
          return (T) ColorDatabaseModule_ProvideColorDatabaseFactory.provideColorDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 37:
          // Uses the shared ColorsDao (id 38) and a colors API from apiModule2.
          return (T) new ColorsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getColorsDaoProvider.get(), ApiModule_GetColorsApiFactory.getColorsApi(singletonCImpl.apiModule2));

          case 38:
          return (T) DbModule_GetColorsDaoFactory.getColorsDao(singletonCImpl.dbModule2, singletonCImpl.getColorsDbProvider.get());

          case 39:
          return (T) DbModule_GetColorsDbFactory.getColorsDb(singletonCImpl.dbModule2, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 40:
          // userTasksRepositoryImpl() builds the database, DAO and implementation; this case runs
          // once per component.
          return (T) TasksModule_ProvideUserTasksRepositoryFactory.provideUserTasksRepository(singletonCImpl.userTasksRepositoryImpl());

          case 41:
          return (T) new EffectsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getEffectsDaoProvider.get(), ApiModule_GetEffectsApiFactory.getEffectsApi(singletonCImpl.apiModule2), singletonCImpl.filesManager());

          case 42:
          return (T) DbModule_GetEffectsDaoFactory.getEffectsDao(singletonCImpl.dbModule2, singletonCImpl.getEffectsDbProvider.get());

          case 43:
          return (T) DbModule_GetEffectsDbFactory.getEffectsDb(singletonCImpl.dbModule2, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 44:
          // FontlyModule supplies the predefined prompt list that EmptyChatScreenViewModel reads.
          return (T) FontlyModule_ProvidePredefinedItemsFactory.providePredefinedItems(singletonCImpl.fontlyModule);

          case 45:
          // One FavsDataStore per component, created from the application context.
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
          // Built from the image loader (id 14), so asking for the sticker loader first also
          // builds the image loader if it does not exist yet.
          return (T) ImageLoaderModule_GetSoftwareUriStickerLoaderFactory.getSoftwareUriStickerLoader(singletonCImpl.imageLoaderModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideImageLoaderProvider.get());

          case 51:
          return (T) RepoModule_GetStickerRepoFactory.getStickerRepo(singletonCImpl.repoModule6, singletonCImpl.stickerContentRepoImplProvider.get());

          case 52:
          // Combines a stickers API from the staticsticker ApiModule (apiModule6) with
          // stickerDao(), which is called only here.
          return (T) new StickerContentRepoImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), ApiModule_GetStickersApiFactory.getStickersApi(singletonCImpl.apiModule6), singletonCImpl.stickerDao());

          case 53:
          return (T) new RateUsTrigger();

          case 54:
          // Exposes ProjectsRepoImpl (id 55) as ProjectsRepo through FontlyModule.
          return (T) FontlyModule_GetProjectsRepoFactory.getProjectsRepo(singletonCImpl.fontlyModule, singletonCImpl.projectsRepoImplProvider.get());

          case 55:
          // projectsDao() is called only here, so the projects database is built once.
          return (T) new ProjectsRepoImpl(singletonCImpl.projectsDao());

          case 56:
          return (T) ImageLoaderModule_GetResourceDrawableLoaderFactory.getResourceDrawableLoader(singletonCImpl.imageLoaderModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 57:
          // The CommonModule factory supplies the project counter from the application context.
          // FontlyEditorVM is its only reader.
          return (T) CommonModule_GetProjectCounterProviderFactory.getProjectCounterProvider(singletonCImpl.commonModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 58:
          // Depends on both the fonts repository (id 7) and the sticker repository (id 51), so it
          // is built after them on first use.
          return (T) ContentModule_ProvideTemplateContentProviderFactory.provideTemplateContentProvider(singletonCImpl.contentModule, singletonCImpl.getFontsRepoProvider.get(), singletonCImpl.getStickerRepoProvider.get());

          case 59:
          // Exposes the memoized FontlyAdsConfig as FreeFeatureUsageConfig, the type
          // FreeDownloadVM takes.
          return (T) BuyModule_ProvideAdsConfigFactory.provideAdsConfig(singletonCImpl.buyModule, singletonCImpl.fontlyAdsConfigProvider.get());

          case 60:
          return (T) new FontlyAdsConfig(singletonCImpl.getRemoteGarleroConfigProvider.get());

          case 61:
          return (T) new MediaFilesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 62:
          // chatDao() is called only here. The OpenAIWrapper and ThreadsFileManager are shared
          // with ThreadsRepo.
          return (T) new ChatRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.chatDao(), singletonCImpl.openAIWrapperProvider.get(), singletonCImpl.threadsFileManagerProvider.get());

          case 63:
          // Both arguments come from uncached helpers that wrap memoized objects (ids 64 and 65).
          // This case itself runs once.
          return (T) new OpenAIWrapper(singletonCImpl.rollyTokenManager(), singletonCImpl.openAiParamsProvider());

          case 64:
          return (T) new RollyTokenManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 65:
          // Reads the OpenAiConfig at id 66, which comes from the shared RemoteConfigImplOpen.
          return (T) new FontlyOpenAiParamsProvider(singletonCImpl.aiRemoteConfigProvider.get());

          case 66:
          return (T) ContentModule_AiRemoteConfigFactory.aiRemoteConfig(singletonCImpl.contentModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 67:
          return (T) new ThreadsFileManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 68:
          // NetworkModule here is com.garlero.images.di.NetworkModule, and it builds the Pexels
          // repository over the API at id 69.
          return (T) NetworkModule_ProvidePexelsRepoFactory.providePexelsRepo(singletonCImpl.networkModule, singletonCImpl.providePexelsApiProvider.get());

          case 69:
          return (T) NetworkModule_ProvidePexelsApiFactory.providePexelsApi(singletonCImpl.networkModule);

          case 70:
          // This is the garlero FilesManager, built only from the context. sDRepo() is its only
          // reader.
          return (T) new FilesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 71:
          // The translator holds the shared OpenAIWrapper, and textTranslator() wraps it for
          // SDRepo.
          return (T) new TextTranslatorImpl(singletonCImpl.openAIWrapperProvider.get());

          case 72:
          // SDAiConfig comes from the shared RemoteConfigImplOpen and is passed to
          // SDCreateImageVm.
          return (T) ContentModule_AdAiRemoteConfigFactory.adAiRemoteConfig(singletonCImpl.contentModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 73:
          // threadsDao() is called only here, so the threads database is built once.
          return (T) new ThreadsRepo(singletonCImpl.openAIWrapperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.threadsDao(), singletonCImpl.threadsFileManagerProvider.get());

          case 74:
          // The Unsplash repository at id 74 is built over the API at id 75.
          return (T) NetworkModule_ProvideUnsplashRepoFactory.provideUnsplashRepo(singletonCImpl.networkModule, singletonCImpl.provideUnsplashApiProvider.get());

          case 75:
          return (T) NetworkModule_ProvideUnsplashApiFactory.provideUnsplashApi(singletonCImpl.networkModule);

          // Each id from 0 to 75 is covered above. Any other value throws AssertionError when
          // get() runs.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for a view that an activity hosts directly, without a fragment. It keeps three
   * ancestor references and adds no bindings.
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
   * Handed out by ActivityCImpl.viewComponentBuilder(). A view must be supplied before build().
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
      // checkNotNull throws NullPointerException immediately on a null view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Obtained from ActivityCImpl, either directly or inside the InternalFactoryFactory. Both
   * savedStateHandle and viewModelLifecycle must be set before build().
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
      // checkNotNull throws NullPointerException on a null handle, so a missing handle surfaces at
      // this setter.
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
      // Each requirement check throws IllegalStateException if its setter was never called, so a
      // handle alone is not enough.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() allocates a new ViewModelCImpl along with its own 53 SwitchingProviders.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }
  
  /**
   * Collects module objects before the singleton component exists. Setters may be called in any
   * order and repeated, and the last non-null value is kept.
   */
  public static final class Builder {
    /**
     * Field suffixes follow this class's own numbering. build() passes the fields positionally to
     * SingletonCImpl, whose constructor assigns them to differently numbered fields.
     */
    private AiModule aiModule;
  
    private ApiModule apiModule;
  
    private com.garlero.music.di.ApiModule apiModule2;
  
    private com.garlero.stableai.di.ApiModule apiModule3;
  
    private com.garlero.staticsticker.data.di.ApiModule apiModule4;
  
    private com.ixnerex.backgrounds.di.ApiModule apiModule5;
  
    private com.ixnerex.fontly.data.di.ApiModule apiModule6;
  
    private com.ixnerex.linkpreview.linkpreview.api.ApiModule apiModule7;
  
    private ApplicationContextModule applicationContextModule;
  
    private BuyModule buyModule;
  
    private BuyNowModule buyNowModule;
  
    private ChatModule chatModule;
  
    private CommonModule commonModule;
  
    private ContentModule contentModule;
  
    private DbModule dbModule;
  
    private com.garlero.music.di.DbModule dbModule2;
  
    private com.garlero.rolly.chat.oldchat.data.db.DbModule dbModule3;
  
    private com.garlero.rolly.chat.threads.data.db.DbModule dbModule4;
  
    private com.garlero.staticsticker.data.di.DbModule dbModule5;
  
    private com.ixnerex.backgrounds.di.DbModule dbModule6;
  
    private com.ixnerex.fontly.data.di.DbModule dbModule7;
  
    private com.ixnerex.fontly.di.DbModule dbModule8;
  
    private FontlyModule fontlyModule;
  
    private ImageLoaderModule imageLoaderModule;
  
    private NetworkModule networkModule;
  
    private OpenAIModule openAIModule;
  
    private com.garlero.music.di.RepoModule repoModule;
  
    private com.garlero.stableai.di.RepoModule repoModule2;
  
    private com.garlero.staticsticker.data.di.RepoModule repoModule3;
  
    private com.ixnerex.backgrounds.di.RepoModule repoModule4;
  
    private RepoModule repoModule5;
  
    private com.ixnerex.linkpreview.RepoModule repoModule6;
  
    private SDDbModule sDDbModule;
  
    private TasksDbModule tasksDbModule;
  
    private Builder() {
    }
  
    public Builder aiModule(AiModule aiModule) {
      // checkNotNull throws NullPointerException on null. Each setter below behaves the same way.
      this.aiModule = Preconditions.checkNotNull(aiModule);
      return this;
    }
  
    /**
     * The apiModule overloads differ only in parameter type. The music ApiModule goes to
     * apiModule2, the customtemplates one (the imported ApiModule) to apiModule, and the rest to
     * the fields numbered 3 to 7.
     */
    public Builder apiModule(com.garlero.music.di.ApiModule apiModule) {
      this.apiModule2 = Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    @Deprecated
    public Builder apiModule(com.garlero.leonardo.di.ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    public Builder apiModule(com.garlero.customtemplates.di.ApiModule apiModule) {
      // The imported ApiModule is the customtemplates module, which SingletonCImpl uses for
      // customTemplatesApi().
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    public Builder apiModule(com.ixnerex.linkpreview.linkpreview.api.ApiModule apiModule) {
      this.apiModule7 = Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    public Builder apiModule(com.ixnerex.backgrounds.di.ApiModule apiModule) {
      this.apiModule5 = Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    public Builder apiModule(com.garlero.stableai.di.ApiModule apiModule) {
      this.apiModule3 = Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    public Builder apiModule(com.ixnerex.fontly.data.di.ApiModule apiModule) {
      this.apiModule6 = Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    public Builder apiModule(com.garlero.staticsticker.data.di.ApiModule apiModule) {
      this.apiModule4 = Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }
  
    public Builder buyModule(BuyModule buyModule) {
      this.buyModule = Preconditions.checkNotNull(buyModule);
      return this;
    }
  
    public Builder buyNowModule(BuyNowModule buyNowModule) {
      this.buyNowModule = Preconditions.checkNotNull(buyNowModule);
      return this;
    }
  
    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }
  
    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }
  
    public Builder contentModule(ContentModule contentModule) {
      this.contentModule = Preconditions.checkNotNull(contentModule);
      return this;
    }
  
    @Deprecated
    public Builder dbModule(com.garlero.network.di.DbModule dbModule) {
      Preconditions.checkNotNull(dbModule);
      return this;
    }
  
    /**
     * The imported DbModule is the customtemplates module. It supplies the templates database and
     * DAO.
     */
    public Builder dbModule(com.garlero.customtemplates.di.DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }
  
    public Builder dbModule(com.garlero.staticsticker.data.di.DbModule dbModule) {
      this.dbModule5 = Preconditions.checkNotNull(dbModule);
      return this;
    }
  
    public Builder dbModule(com.ixnerex.backgrounds.di.DbModule dbModule) {
      this.dbModule6 = Preconditions.checkNotNull(dbModule);
      return this;
    }
  
    public Builder dbModule(com.ixnerex.fontly.data.di.DbModule dbModule) {
      this.dbModule7 = Preconditions.checkNotNull(dbModule);
      return this;
    }
  
    public Builder dbModule(com.ixnerex.fontly.di.DbModule dbModule) {
      this.dbModule8 = Preconditions.checkNotNull(dbModule);
      return this;
    }
  
    public Builder dbModule(com.garlero.rolly.chat.oldchat.data.db.DbModule dbModule) {
      this.dbModule3 = Preconditions.checkNotNull(dbModule);
      return this;
    }
  
    /**
     * The music DbModule is stored as dbModule2 here and becomes dbModule3 in SingletonCImpl.
     */
    public Builder dbModule(com.garlero.music.di.DbModule dbModule) {
      this.dbModule2 = Preconditions.checkNotNull(dbModule);
      return this;
    }
  
    public Builder dbModule(com.garlero.rolly.chat.threads.data.db.DbModule dbModule) {
      this.dbModule4 = Preconditions.checkNotNull(dbModule);
      return this;
    }
  
    public Builder fontlyModule(FontlyModule fontlyModule) {
      this.fontlyModule = Preconditions.checkNotNull(fontlyModule);
      return this;
    }
  
    public Builder imageLoaderModule(ImageLoaderModule imageLoaderModule) {
      this.imageLoaderModule = Preconditions.checkNotNull(imageLoaderModule);
      return this;
    }
  
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  
    public Builder openAIModule(OpenAIModule openAIModule) {
      this.openAIModule = Preconditions.checkNotNull(openAIModule);
      return this;
    }
  
    /**
     * The link-preview RepoModule is stored as repoModule6 here and becomes repoModule4 in
     * SingletonCImpl.
     */
    public Builder repoModule(com.ixnerex.linkpreview.RepoModule repoModule) {
      this.repoModule6 = Preconditions.checkNotNull(repoModule);
      return this;
    }
  
    public Builder repoModule(com.ixnerex.backgrounds.di.RepoModule repoModule) {
      this.repoModule4 = Preconditions.checkNotNull(repoModule);
      return this;
    }
  
    public Builder repoModule(com.garlero.staticsticker.data.di.RepoModule repoModule) {
      this.repoModule3 = Preconditions.checkNotNull(repoModule);
      return this;
    }
  
    /**
     * The unqualified RepoModule is the imported com.ixnerex.fontly.data.di type. It lands in
     * repoModule5, not repoModule.
     */
    public Builder repoModule(RepoModule repoModule) {
      this.repoModule5 = Preconditions.checkNotNull(repoModule);
      return this;
    }
  
    /**
     * The music RepoModule is the one stored in repoModule. SingletonCImpl keeps it as
     * repoModule2.
     */
    public Builder repoModule(com.garlero.music.di.RepoModule repoModule) {
      this.repoModule = Preconditions.checkNotNull(repoModule);
      return this;
    }
  
    public Builder repoModule(com.garlero.stableai.di.RepoModule repoModule) {
      this.repoModule2 = Preconditions.checkNotNull(repoModule);
      return this;
    }
  
    public Builder sDDbModule(SDDbModule sDDbModule) {
      this.sDDbModule = Preconditions.checkNotNull(sDDbModule);
      return this;
    }
  
    public Builder tasksDbModule(TasksDbModule tasksDbModule) {
      this.tasksDbModule = Preconditions.checkNotNull(tasksDbModule);
      return this;
    }

    /**
     * Every module left unset is replaced by a no-argument instance. Only applicationContextModule
     * has no default, because it carries the application, so build() throws IllegalStateException
     * if it was never set.
     */
    public FontlyApp_HiltComponents.SingletonC build() {
      if (aiModule == null) {
        this.aiModule = new AiModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (apiModule2 == null) {
        this.apiModule2 = new com.garlero.music.di.ApiModule();
      }
      if (apiModule3 == null) {
        this.apiModule3 = new com.garlero.stableai.di.ApiModule();
      }
      if (apiModule4 == null) {
        this.apiModule4 = new com.garlero.staticsticker.data.di.ApiModule();
      }
      if (apiModule5 == null) {
        this.apiModule5 = new com.ixnerex.backgrounds.di.ApiModule();
      }
      if (apiModule6 == null) {
        this.apiModule6 = new com.ixnerex.fontly.data.di.ApiModule();
      }
      if (apiModule7 == null) {
        this.apiModule7 = new com.ixnerex.linkpreview.linkpreview.api.ApiModule();
      }
      // This check sits among the defaults. A missing context module therefore fails only after
      // the api modules have been defaulted, but before any component is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (buyModule == null) {
        this.buyModule = new BuyModule();
      }
      if (buyNowModule == null) {
        this.buyNowModule = new BuyNowModule();
      }
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (contentModule == null) {
        this.contentModule = new ContentModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (dbModule2 == null) {
        this.dbModule2 = new com.garlero.music.di.DbModule();
      }
      if (dbModule3 == null) {
        this.dbModule3 = new com.garlero.rolly.chat.oldchat.data.db.DbModule();
      }
      if (dbModule4 == null) {
        this.dbModule4 = new com.garlero.rolly.chat.threads.data.db.DbModule();
      }
      if (dbModule5 == null) {
        this.dbModule5 = new com.garlero.staticsticker.data.di.DbModule();
      }
      if (dbModule6 == null) {
        this.dbModule6 = new com.ixnerex.backgrounds.di.DbModule();
      }
      if (dbModule7 == null) {
        this.dbModule7 = new com.ixnerex.fontly.data.di.DbModule();
      }
      if (dbModule8 == null) {
        this.dbModule8 = new com.ixnerex.fontly.di.DbModule();
      }
      if (fontlyModule == null) {
        this.fontlyModule = new FontlyModule();
      }
      if (imageLoaderModule == null) {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (openAIModule == null) {
        this.openAIModule = new OpenAIModule();
      }
      if (repoModule == null) {
        this.repoModule = new com.garlero.music.di.RepoModule();
      }
      if (repoModule2 == null) {
        this.repoModule2 = new com.garlero.stableai.di.RepoModule();
      }
      if (repoModule3 == null) {
        this.repoModule3 = new com.garlero.staticsticker.data.di.RepoModule();
      }
      if (repoModule4 == null) {
        this.repoModule4 = new com.ixnerex.backgrounds.di.RepoModule();
      }
      if (repoModule5 == null) {
        this.repoModule5 = new RepoModule();
      }
      if (repoModule6 == null) {
        this.repoModule6 = new com.ixnerex.linkpreview.RepoModule();
      }
      if (sDDbModule == null) {
        this.sDDbModule = new SDDbModule();
      }
      if (tasksDbModule == null) {
        this.tasksDbModule = new TasksDbModule();
      }
      // Argument order must match the SingletonCImpl constructor's parameter list. The constructor
      // then copies each module into its own numbered field.
      return new SingletonCImpl(aiModule, apiModule, apiModule2, apiModule3, apiModule4, apiModule5,
          apiModule6, apiModule7, applicationContextModule, buyModule, buyNowModule, chatModule, commonModule,
          contentModule, dbModule, dbModule2, dbModule3, dbModule4, dbModule5, dbModule6, dbModule7,
          dbModule8, fontlyModule, imageLoaderModule, networkModule, openAIModule, repoModule, repoModule2,
          repoModule3, repoModule4, repoModule5, repoModule6, sDDbModule, tasksDbModule);
    }
  }

  /**
   * Handed out by ActivityCImpl.fragmentComponentBuilder(). A Fragment must be supplied before
   * build().
   */
  private static final class FragmentCBuilder implements FontlyApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // checkNotNull throws NullPointerException on a null fragment at this setter.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Fragment-level component. It keeps its three ancestors and passes them, together with itself,
   * to view builders.
   */
  private static final class FragmentCImpl extends FontlyApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * LogoChooseFragment receives nothing from this component, so the method sets no members.
     */
    @Override
    public void injectLogoChooseFragment(LogoChooseFragment logoChooseFragment) {
    }

    /**
     * Delegates to the activity component, so fragments use the same view model key set and a new
     * ViewModelCBuilder on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component on, so views inside the fragment can reach all four levels.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Handed out by ActivityRetainedCImpl.activityComponentBuilder(). An Activity must be supplied
   * before build().
   */
  private static final class ActivityCBuilder implements FontlyApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-level component. It injects MainActivity and hands out builders for fragments, views
   * and view models, each carrying the singleton and retained components.
   */
  private static final class ActivityCImpl extends FontlyApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference handed to child builders alongside the singleton and retained components.
     *
     * A reference to itself under the same field name the other components use, so child builders
     * receive the activity component the same way they receive their other parents.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Hilt's entry point for MainActivity. The work happens in injectMainActivity2.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Each call pairs the key map from getViewModelKeys() with a new ViewModelCBuilder. Hilt's
     * factory uses the keys to tell which view model classes it can create through a ViewModelC.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * New on every call, over the shared music repository. injectMainActivity2 is its only caller.
     */
    private GetSongByIdUseCase getSongByIdUseCase() {
      return new GetSongByIdUseCase(singletonCImpl.getMusicRepoProvider.get());
    }

    /**
     * Builds a new 53-entry map on each call. It lists the same view model classes as
     * ViewModelCImpl.getHiltViewModelMap(), and each Boolean value comes from that view model's
     * KeyModule.provide().
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(53).put(AiImageScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AiImageScreenVM_HiltModules.KeyModule.provide()).put(ApphudBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ApphudBillingViewModel_HiltModules.KeyModule.provide()).put(AppsVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppsVm_HiltModules.KeyModule.provide()).put(BackgroundVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BackgroundVm_HiltModules.KeyModule.provide()).put(BuyNowRequestPremiumContentVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuyNowRequestPremiumContentVM_HiltModules.KeyModule.provide()).put(ChooseMediaVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChooseMediaVM_HiltModules.KeyModule.provide()).put(ChooseTrackVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChooseTrackVM_HiltModules.KeyModule.provide()).put(ColorPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ColorPickerViewModel_HiltModules.KeyModule.provide()).put(ColorsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ColorsVM_HiltModules.KeyModule.provide()).put(ConsentVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConsentVM_HiltModules.KeyModule.provide()).put(CreateUserTaskVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CreateUserTaskVM_HiltModules.KeyModule.provide()).put(CropImgVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CropImgVM_HiltModules.KeyModule.provide()).put(DiscoverTasksVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DiscoverTasksVM_HiltModules.KeyModule.provide()).put(EffectsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EffectsVM_HiltModules.KeyModule.provide()).put(EmptyChatScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EmptyChatScreenViewModel_HiltModules.KeyModule.provide()).put(FetchImagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FetchImagesViewModel_HiltModules.KeyModule.provide()).put(FillinTaskVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FillinTaskVM_HiltModules.KeyModule.provide()).put(FiltersVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FiltersVM_HiltModules.KeyModule.provide()).put(FontlyEditorVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FontlyEditorVM_HiltModules.KeyModule.provide()).put(FontsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FontsVM_HiltModules.KeyModule.provide()).put(FreeDownloadVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FreeDownloadVM_HiltModules.KeyModule.provide()).put(GalleryVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GalleryVM_HiltModules.KeyModule.provide()).put(LanguageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LanguageVM_HiltModules.KeyModule.provide()).put(LastUsedTabVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LastUsedTabVm_HiltModules.KeyModule.provide()).put(LatestProjectsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LatestProjectsVM_HiltModules.KeyModule.provide()).put(LogoChooseVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LogoChooseVM_HiltModules.KeyModule.provide()).put(MediaDownloadVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MediaDownloadVm_HiltModules.KeyModule.provide()).put(MusicPlayerVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MusicPlayerVM_HiltModules.KeyModule.provide()).put(NotificationActionVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationActionVM_HiltModules.KeyModule.provide()).put(OldChatVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OldChatVm_HiltModules.KeyModule.provide()).put(PexelsImagesVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PexelsImagesVm_HiltModules.KeyModule.provide()).put(PexelsVideoVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PexelsVideoVm_HiltModules.KeyModule.provide()).put(PlayStateVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlayStateVM_HiltModules.KeyModule.provide()).put(RateUsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RateUsVM_HiltModules.KeyModule.provide()).put(ReceivedImageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReceivedImageVM_HiltModules.KeyModule.provide()).put(ReceivedTextVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReceivedTextVM_HiltModules.KeyModule.provide()).put(SDCreateImageVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SDCreateImageVm_HiltModules.KeyModule.provide()).put(SDProjectsVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SDProjectsVm_HiltModules.KeyModule.provide()).put(SelectCollageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectCollageVM_HiltModules.KeyModule.provide()).put(SelectMediaVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectMediaVM_HiltModules.KeyModule.provide()).put(SelectMusicVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectMusicVM_HiltModules.KeyModule.provide()).put(SelectStickerVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectStickerVM_HiltModules.KeyModule.provide()).put(ShareLogoVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShareLogoVM_HiltModules.KeyModule.provide()).put(StickerChooseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StickerChooseViewModel_HiltModules.KeyModule.provide()).put(StickerVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StickerVM_HiltModules.KeyModule.provide()).put(TasksVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TasksVM_HiltModules.KeyModule.provide()).put(TemplatesCategoryVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TemplatesCategoryVM_HiltModules.KeyModule.provide()).put(TemplatesGridVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TemplatesGridVM_HiltModules.KeyModule.provide()).put(TextEditVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TextEditVM_HiltModules.KeyModule.provide()).put(ThreadsVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ThreadsVm_HiltModules.KeyModule.provide()).put(TrackListVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TrackListVM_HiltModules.KeyModule.provide()).put(TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TutorialViewModel_HiltModules.KeyModule.provide()).put(UnsplashVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UnsplashVm_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder each time, bound to this activity's singleton and retained
      // components.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call gives a new builder that carries this activity component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Each call gives a new builder for views hosted directly by this activity.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The activity provider and image loader are shared singletons. The GetSongByIdUseCase is a
     * new object for each injected activity, over the shared music repository.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectActivityProvider(instance, singletonCImpl.activityProvider.get());
      MainActivity_MembersInjector.injectLoader(instance, singletonCImpl.provideImageLoaderProvider.get());
      MainActivity_MembersInjector.injectGetSongByIdUseCase(instance, getSongByIdUseCase());
      return instance;
    }
  }

  /**
   * Handed out by SingletonCImpl.retainedComponentBuilder(). A SavedStateHandleHolder must be
   * supplied before build().
   */
  private static final class ActivityRetainedCBuilder implements FontlyApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // checkNotNull throws NullPointerException on a null holder at this setter.
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Retained component between the singleton and activity levels. It owns the
   * ActivityRetainedLifecycle and hands out activity builders.
   */
  private static final class ActivityRetainedCImpl extends FontlyApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so each retained component returns the same lifecycle object on
     * every call.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Only id 0 is used in this component. It gives the lifecycle provider its single binding.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder gets this retained component, so activities built from it share the
      // retained lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Memoized per retained component. The first call builds the lifecycle and later calls
      // return it.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider keyed by id for this component, with a single case. It follows the same pattern as
     * the other SwitchingProvider classes.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids other than 0 reach the default branch and throw AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Handed out by SingletonCImpl.serviceComponentBuilder(). A Service must be supplied before
   * build().
   */
  private static final class ServiceCBuilder implements FontlyApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level component. It holds only the singleton reference and declares no injection
   * methods.
   */
  private static final class ServiceCImpl extends FontlyApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }
}
