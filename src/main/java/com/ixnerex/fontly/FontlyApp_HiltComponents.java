/*
 * Declares the Dagger component tree that Hilt uses to inject the app: a singleton root, a child
 * kept for each activity's retained scope, and under those the components for activities,
 * ViewModels, fragments, views and services. A parent reaches a child only through a builder
 * module in its own module list. That module's subcomponents attribute makes the child part of the
 * parent's graph, and its @Binds exposes the child's builder under Hilt's generic builder type.
 * Bindings flow downward, so anything a parent provides can be injected into any descendant, but
 * not the reverse. The injector and entry-point interfaces each class implements are how Hilt's
 * managers and the injected Android classes pull objects out of the matching component.
 */
package com.ixnerex.fontly;

import com.garlero.apphudbuy.ApphudBillingViewModel_HiltModules;
import com.garlero.apphudbuy.BuyNowModule;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM_HiltModules;
import com.garlero.apphudbuy.ConsentVM_HiltModules;
import com.garlero.apphudbuy.FreeDownloadVM_HiltModules;
import com.garlero.apphudbuy.rateus.RateUsVM_HiltModules;
import com.garlero.chooselogo.LogoChooseVM_HiltModules;
import com.garlero.chooselogo.compose.ShareLogoVM_HiltModules;
import com.garlero.chooselogo.fragments.LogoChooseFragment_GeneratedInjector;
import com.garlero.choosemedia.ChooseMediaVM_HiltModules;
import com.garlero.choosemedia.gallery.GalleryVM_HiltModules;
import com.garlero.choosemedia.ui.MediaDownloadVm_HiltModules;
import com.garlero.choosemedia.ui.SelectMediaVM_HiltModules;
import com.garlero.choosesticker.StickerChooseViewModel_HiltModules;
import com.garlero.colorlist.ColorPickerViewModel_HiltModules;
import com.garlero.colorlist.di.ColorDatabaseModule;
import com.garlero.customtemplates.di.ApiModule;
import com.garlero.customtemplates.di.DbModule;
import com.garlero.imagecrop.nav.CropImgVM_HiltModules;
import com.garlero.images.di.NetworkModule;
import com.garlero.images.pexels.PexelsImagesVm_HiltModules;
import com.garlero.images.pexels.PexelsVideoVm_HiltModules;
import com.garlero.images.unsplash.UnsplashVm_HiltModules;
import com.garlero.music.di.RepoModule;
import com.garlero.music.ui.ChooseTrackVM_HiltModules;
import com.garlero.music.ui.PlayStateVM_HiltModules;
import com.garlero.music.ui.TrackListVM_HiltModules;
import com.garlero.music.ui.compose.SelectMusicVM_HiltModules;
import com.garlero.music.ui.player.MusicPlayerVM_HiltModules;
import com.garlero.openai.di.OpenAIModule;
import com.garlero.rolly.chat.oldchat.OldChatVm_HiltModules;
import com.garlero.rolly.chat.oldchat.di.ChatModule;
import com.garlero.rolly.chat.threads.data.ThreadsVm_HiltModules;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel_HiltModules;
import com.garlero.rolly.image.ui.image.AiImageScreenVM_HiltModules;
import com.garlero.rolly.tasks.data.db.TasksDbModule;
import com.garlero.rolly.tasks.di.TasksModule;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM_HiltModules;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM_HiltModules;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM_HiltModules;
import com.garlero.rolly.tasks.ui.lang.LanguageVM_HiltModules;
import com.garlero.rolly.tasks.ui.select.TasksVM_HiltModules;
import com.garlero.settings.ui.AppsVm_HiltModules;
import com.garlero.stableai.SDCreateImageVm_HiltModules;
import com.garlero.stableai.SDProjectsVm_HiltModules;
import com.garlero.stableai.db.SDDbModule;
import com.garlero.staticsticker.StickerVM_HiltModules;
import com.garlero.staticsticker.ui.SelectStickerVM_HiltModules;
import com.garlero.textedit.TextEditVM_HiltModules;
import com.ixnerex.backgrounds.ui.BackgroundVm_HiltModules;
import com.ixnerex.commonandroid.FetchImagesViewModel_HiltModules;
import com.ixnerex.commonandroid.di.CommonModule;
import com.ixnerex.commonandroid.di.ImageLoaderModule;
import com.ixnerex.fontly.data.LastUsedTabVm_HiltModules;
import com.ixnerex.fontly.di.AiModule;
import com.ixnerex.fontly.di.ContentModule;
import com.ixnerex.fontly.di.FontlyModule;
import com.ixnerex.fontly.ui.ReceivedImageVM_HiltModules;
import com.ixnerex.fontly.ui.ReceivedTextVM_HiltModules;
import com.ixnerex.fontly.ui.buy.BuyModule;
import com.ixnerex.fontly.ui.editor.FontlyEditorVM_HiltModules;
import com.ixnerex.fontly.ui.navigation.SelectCollageVM_HiltModules;
import com.ixnerex.fontly.ui.onesignal.NotificationActionVM_HiltModules;
import com.ixnerex.fontly.ui.projects.LatestProjectsVM_HiltModules;
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM_HiltModules;
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM_HiltModules;
import com.ixnerex.onboarding.TutorialViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules, and the private constructor
 * keeps it from being instantiated.
 */
public final class FontlyApp_HiltComponents {
  private FontlyApp_HiltComponents() {
  }

  @Singleton
  @Component(
      modules = {
          AiModule.class,
          ApiModule.class,
          com.garlero.leonardo.di.ApiModule.class,
          com.garlero.music.di.ApiModule.class,
          com.garlero.stableai.di.ApiModule.class,
          com.garlero.staticsticker.data.di.ApiModule.class,
          com.ixnerex.backgrounds.di.ApiModule.class,
          com.ixnerex.fontly.data.di.ApiModule.class,
          com.ixnerex.linkpreview.linkpreview.api.ApiModule.class,
          ApplicationContextModule.class,
          BuyModule.class,
          BuyNowModule.class,
          ChatModule.class,
          ColorDatabaseModule.class,
          CommonModule.class,
          ContentModule.class,
          DbModule.class,
          com.garlero.music.di.DbModule.class,
          com.garlero.network.di.DbModule.class,
          com.garlero.rolly.chat.oldchat.data.db.DbModule.class,
          com.garlero.rolly.chat.threads.data.db.DbModule.class,
          com.garlero.staticsticker.data.di.DbModule.class,
          com.ixnerex.backgrounds.di.DbModule.class,
          com.ixnerex.fontly.data.di.DbModule.class,
          com.ixnerex.fontly.di.DbModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          FontlyModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ImageLoaderModule.class,
          NetworkModule.class,
          com.garlero.runware.di.NetworkModule.class,
          OpenAIModule.class,
          RepoModule.class,
          com.garlero.stableai.di.RepoModule.class,
          com.garlero.staticsticker.data.di.RepoModule.class,
          com.ixnerex.backgrounds.di.RepoModule.class,
          com.ixnerex.fontly.data.di.RepoModule.class,
          com.ixnerex.linkpreview.RepoModule.class,
          SDDbModule.class,
          TasksDbModule.class,
          TasksModule.class
      }
  )
  public abstract static class SingletonC implements FontlyApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Listed in SingletonC, so ActivityRetainedC becomes a child of the root, and code asking for
   * ActivityRetainedComponentBuilder receives ActivityRetainedC.Builder.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC, so each activity component is a child of the retained one and
   * sees its ViewModel keys and lifecycle bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also listed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC: a ViewModel
   * can use retained and singleton bindings, but nothing from the activity component itself.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed in ActivityC, so views attached to an activity get a component beneath it.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Listed in ActivityC, so each fragment's component is a child of its activity's component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Listed in FragmentC, so a view built inside a fragment can also inject fragment-level
   * bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed directly in SingletonC, so services sit outside the activity branch and see only
   * app-wide bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Component built for each ViewModel that Hilt's factory creates, as a child of
   * ActivityRetainedC. Each BindsModule contributes the binding that constructs one ViewModel, and
   * a ViewModel missing here cannot be built by the factory. Each ViewModel listed also has its
   * KeyModule in ActivityRetainedC, so adding or removing one means editing both lists together.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule is the one entry not tied to a single
   * ViewModel.
   */
  @Subcomponent(
      modules = {
          AiImageScreenVM_HiltModules.BindsModule.class,
          ApphudBillingViewModel_HiltModules.BindsModule.class,
          AppsVm_HiltModules.BindsModule.class,
          BackgroundVm_HiltModules.BindsModule.class,
          BuyNowRequestPremiumContentVM_HiltModules.BindsModule.class,
          ChooseMediaVM_HiltModules.BindsModule.class,
          ChooseTrackVM_HiltModules.BindsModule.class,
          ColorPickerViewModel_HiltModules.BindsModule.class,
          ColorsVM_HiltModules.BindsModule.class,
          ConsentVM_HiltModules.BindsModule.class,
          CreateUserTaskVM_HiltModules.BindsModule.class,
          CropImgVM_HiltModules.BindsModule.class,
          DiscoverTasksVM_HiltModules.BindsModule.class,
          EffectsVM_HiltModules.BindsModule.class,
          EmptyChatScreenViewModel_HiltModules.BindsModule.class,
          FetchImagesViewModel_HiltModules.BindsModule.class,
          FillinTaskVM_HiltModules.BindsModule.class,
          FiltersVM_HiltModules.BindsModule.class,
          FontlyEditorVM_HiltModules.BindsModule.class,
          FontsVM_HiltModules.BindsModule.class,
          FreeDownloadVM_HiltModules.BindsModule.class,
          GalleryVM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LanguageVM_HiltModules.BindsModule.class,
          LastUsedTabVm_HiltModules.BindsModule.class,
          LatestProjectsVM_HiltModules.BindsModule.class,
          LogoChooseVM_HiltModules.BindsModule.class,
          MediaDownloadVm_HiltModules.BindsModule.class,
          MusicPlayerVM_HiltModules.BindsModule.class,
          NotificationActionVM_HiltModules.BindsModule.class,
          OldChatVm_HiltModules.BindsModule.class,
          PexelsImagesVm_HiltModules.BindsModule.class,
          PexelsVideoVm_HiltModules.BindsModule.class,
          PlayStateVM_HiltModules.BindsModule.class,
          RateUsVM_HiltModules.BindsModule.class,
          ReceivedImageVM_HiltModules.BindsModule.class,
          ReceivedTextVM_HiltModules.BindsModule.class,
          SDCreateImageVm_HiltModules.BindsModule.class,
          SDProjectsVm_HiltModules.BindsModule.class,
          SelectCollageVM_HiltModules.BindsModule.class,
          SelectMediaVM_HiltModules.BindsModule.class,
          SelectMusicVM_HiltModules.BindsModule.class,
          SelectStickerVM_HiltModules.BindsModule.class,
          ShareLogoVM_HiltModules.BindsModule.class,
          StickerChooseViewModel_HiltModules.BindsModule.class,
          StickerVM_HiltModules.BindsModule.class,
          TasksVM_HiltModules.BindsModule.class,
          TemplatesCategoryVM_HiltModules.BindsModule.class,
          TemplatesGridVM_HiltModules.BindsModule.class,
          TextEditVM_HiltModules.BindsModule.class,
          ThreadsVm_HiltModules.BindsModule.class,
          TrackListVM_HiltModules.BindsModule.class,
          TutorialViewModel_HiltModules.BindsModule.class,
          UnsplashVm_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Reached by the ViewModel factory through ViewModelComponentBuilder via the binding in
    // ViewModelCBuilderModule; it adds no methods of its own.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component under ActivityRetainedC. Its two builder modules link the fragment and
   * view children, and the activity modules supply the activity and its default ViewModel
   * factories. MainActivity_GeneratedInjector is the only activity injector it implements, so
   * MainActivity is the one activity it fills. The entry points let the ViewModel factory and the
   * fragment and view managers reach it.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Obtained through ActivityComponentBuilder from ActivityRetainedC, by the binding in
    // ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Per-fragment component, child of ActivityC, whose single module links ViewWithFragmentC. It
   * implements only LogoChooseFragment's injector, so that is the fragment type it fills. The
   * fragment entry point hands the fragment its default ViewModel factory.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements LogoChooseFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Reached through FragmentComponentBuilder, bound in FragmentCBuilderModule inside ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf for views attached straight to the activity. It installs no modules and has no children,
   * so it only sees what ActivityC and its ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder in ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Leaf for views built inside a fragment. With no modules of its own, it sees FragmentC's
   * bindings plus everything above them.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder in ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Kept across configuration changes of one activity and parent to both ActivityC and ViewModelC,
   * so objects scoped here are shared by the recreated activity instances and their ViewModels.
   * The KeyModule entries register which ViewModel classes Hilt can build, matching the
   * BindsModule list in ViewModelC one for one. The lifecycle and SavedStateHandle modules supply
   * the retained-lifecycle and saved-state bindings.
   */
  @Subcomponent(
      modules = {
          AiImageScreenVM_HiltModules.KeyModule.class,
          ApphudBillingViewModel_HiltModules.KeyModule.class,
          AppsVm_HiltModules.KeyModule.class,
          BackgroundVm_HiltModules.KeyModule.class,
          BuyNowRequestPremiumContentVM_HiltModules.KeyModule.class,
          ChooseMediaVM_HiltModules.KeyModule.class,
          ChooseTrackVM_HiltModules.KeyModule.class,
          ColorPickerViewModel_HiltModules.KeyModule.class,
          ColorsVM_HiltModules.KeyModule.class,
          ConsentVM_HiltModules.KeyModule.class,
          CreateUserTaskVM_HiltModules.KeyModule.class,
          CropImgVM_HiltModules.KeyModule.class,
          DiscoverTasksVM_HiltModules.KeyModule.class,
          EffectsVM_HiltModules.KeyModule.class,
          EmptyChatScreenViewModel_HiltModules.KeyModule.class,
          FetchImagesViewModel_HiltModules.KeyModule.class,
          FillinTaskVM_HiltModules.KeyModule.class,
          FiltersVM_HiltModules.KeyModule.class,
          FontlyEditorVM_HiltModules.KeyModule.class,
          FontsVM_HiltModules.KeyModule.class,
          FreeDownloadVM_HiltModules.KeyModule.class,
          GalleryVM_HiltModules.KeyModule.class,
          LanguageVM_HiltModules.KeyModule.class,
          LastUsedTabVm_HiltModules.KeyModule.class,
          LatestProjectsVM_HiltModules.KeyModule.class,
          LogoChooseVM_HiltModules.KeyModule.class,
          MediaDownloadVm_HiltModules.KeyModule.class,
          MusicPlayerVM_HiltModules.KeyModule.class,
          NotificationActionVM_HiltModules.KeyModule.class,
          OldChatVm_HiltModules.KeyModule.class,
          PexelsImagesVm_HiltModules.KeyModule.class,
          PexelsVideoVm_HiltModules.KeyModule.class,
          PlayStateVM_HiltModules.KeyModule.class,
          RateUsVM_HiltModules.KeyModule.class,
          ReceivedImageVM_HiltModules.KeyModule.class,
          ReceivedTextVM_HiltModules.KeyModule.class,
          SDCreateImageVm_HiltModules.KeyModule.class,
          SDProjectsVm_HiltModules.KeyModule.class,
          SelectCollageVM_HiltModules.KeyModule.class,
          SelectMediaVM_HiltModules.KeyModule.class,
          SelectMusicVM_HiltModules.KeyModule.class,
          SelectStickerVM_HiltModules.KeyModule.class,
          ShareLogoVM_HiltModules.KeyModule.class,
          StickerChooseViewModel_HiltModules.KeyModule.class,
          StickerVM_HiltModules.KeyModule.class,
          TasksVM_HiltModules.KeyModule.class,
          TemplatesCategoryVM_HiltModules.KeyModule.class,
          TemplatesGridVM_HiltModules.KeyModule.class,
          TextEditVM_HiltModules.KeyModule.class,
          ThreadsVm_HiltModules.KeyModule.class,
          TrackListVM_HiltModules.KeyModule.class,
          TutorialViewModel_HiltModules.KeyModule.class,
          UnsplashVm_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained from SingletonC through ActivityRetainedComponentBuilder, the binding made in
    // ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service component directly under SingletonC. It has no modules and implements no service
   * injector, so it offers only app-wide bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder in ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
