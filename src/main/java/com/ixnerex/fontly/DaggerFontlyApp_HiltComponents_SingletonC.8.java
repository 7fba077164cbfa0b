package com.ixnerex.fontly;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import com.garlero.apphudbuy.BuyNowModule;
import com.garlero.chooselogo.fragments.LogoChooseFragment;
import com.garlero.customtemplates.di.ApiModule;
import com.garlero.customtemplates.di.DbModule;
import com.garlero.images.di.NetworkModule;
import com.garlero.music.domain.usecase.GetSongByIdUseCase;
import com.garlero.openai.di.OpenAIModule;
import com.garlero.rolly.chat.oldchat.di.ChatModule;
import com.garlero.rolly.tasks.data.db.TasksDbModule;
import com.garlero.stableai.db.SDDbModule;
import com.ixnerex.commonandroid.di.CommonModule;
import com.ixnerex.commonandroid.di.ImageLoaderModule;
import com.ixnerex.fontly.data.di.RepoModule;
import com.ixnerex.fontly.di.AiModule;
import com.ixnerex.fontly.di.ContentModule;
import com.ixnerex.fontly.di.FontlyModule;
import com.ixnerex.fontly.ui.buy.BuyModule;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Root of the component tree. The singleton component is built once from Builder, and each child
 * component (retained, activity, fragment, view, service) holds references to its ancestors so it
 * can reach their bindings.
 */
@SuppressWarnings("unchecked")
public final class DaggerFontlyApp_HiltComponents_SingletonC {
  
  /**
   * Collects module instances before the singleton component is built. Each setter rejects null
   * with NullPointerException. A setter may be called again, and the last value wins.
   */
  public static final class Builder {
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
      this.aiModule = Preconditions.checkNotNull(aiModule);
      return this;
    }
  
    /**
     * The numbered fields do not follow the order of the overloads. This music ApiModule is stored
     * in apiModule2, while the customtemplates one goes into apiModule. Check the target field
     * when adding or moving an overload.
     */
    public Builder apiModule(com.garlero.music.di.ApiModule apiModule) {
      this.apiModule2 = Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    /**
     * This overload only null-checks its argument and stores nothing. The module passed here has
     * no effect on the built component.
     */
    @Deprecated
    public Builder apiModule(com.garlero.leonardo.di.ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    public Builder apiModule(com.garlero.customtemplates.di.ApiModule apiModule) {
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
  
    /**
     * Like the deprecated apiModule overload, this only checks for null, and the instance is
     * discarded.
     */
    @Deprecated
    public Builder dbModule(com.garlero.network.di.DbModule dbModule) {
      Preconditions.checkNotNull(dbModule);
      return this;
    }
  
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

    public FontlyApp_HiltComponents.SingletonC build() {
      // Every other module is optional. If a module was not supplied, build() creates it with its
      // no-argument constructor, so a module passed to a setter replaces that default.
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
      // ApplicationContextModule is the only module with no default. build() throws
      // IllegalStateException if applicationContextModule(...) was never called.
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
      // The arguments must stay in the same order as the SingletonCImpl constructor parameters.
      // Several share a simple type name, such as the ApiModule, DbModule and RepoModule classes
      // from different packages, so a swap would surface only as a type error.
      return new SingletonCImpl(aiModule, apiModule, apiModule2, apiModule3, apiModule4, apiModule5,
          apiModule6, apiModule7, applicationContextModule, buyModule, buyNowModule, chatModule, commonModule,
          contentModule, dbModule, dbModule2, dbModule3, dbModule4, dbModule5, dbModule6, dbModule7,
          dbModule8, fontlyModule, imageLoaderModule, networkModule, openAIModule, repoModule, repoModule2,
          repoModule3, repoModule4, repoModule5, repoModule6, sDDbModule, tasksDbModule);
    }
  }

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
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.FragmentC build() {
      // A fragment is required. build() throws IllegalStateException if fragment(...) was not
      // called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class FragmentCImpl extends FontlyApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference passed to the view-with-fragment builder, so child components can reach this
     * fragment component's bindings.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectLogoChooseFragment(LogoChooseFragment logoChooseFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory, so a fragment sees the same ViewModel keys and the
      // same retained-scope ViewModel builder as its host activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a fresh builder bound to this fragment component and its ancestors.
      // Nothing is cached here.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  private static final class ActivityCImpl extends FontlyApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference handed to child builders alongside the singleton and retained components.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelCBuilder is created on every call, but it is tied to activityRetainedCImpl.
      // ViewModels built through it therefore share the retained component rather than this
      // activity component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    private GetSongByIdUseCase getSongByIdUseCase() {
      // A new use case is built on every call. The repository comes from the singleton component's
      // provider, so all use cases share whatever scope that provider applies.
      return new GetSongByIdUseCase(singletonCImpl.getMusicRepoProvider.get());
    }
  }

  private static final class ActivityRetainedCBuilder implements FontlyApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public FontlyApp_HiltComponents.ActivityRetainedC build() {
      // A SavedStateHandleHolder is required. build() throws IllegalStateException if
      // savedStateHandleHolder(...) was not called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  private static final class ActivityRetainedCImpl extends FontlyApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to SwitchingProvider and ActivityCBuilder, so they resolve against
     * this retained component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck wraps the provider so the lifecycle object is created on the first get() and
      // the same instance is returned afterwards. This makes it one instance per
      // ActivityRetainedCImpl. Without the wrapper, each call to getActivityRetainedLifecycle()
      // would produce a new lifecycle.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a new activity builder over the same singleton and retained components.
      // Activity components made from one retained component share its lifecycle instance.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the instance cached by the DoubleCheck provider, so repeated calls on one retained
      // component yield the same object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * This one class stands for each binding of this component, dispatched by id. Creation is
     * deferred until get() is called.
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
        // The id chooses which binding to build. Only 0 is defined here. Any other id throws
        // AssertionError, so a new binding needs both a case here and a matching id where the
        // provider is created in initialize().
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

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
      // A service is required. build() throws IllegalStateException if service(...) was not
      // called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ServiceCImpl extends FontlyApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }
}
