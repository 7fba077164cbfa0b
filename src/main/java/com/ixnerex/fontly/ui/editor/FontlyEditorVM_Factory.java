/*
 * Builds FontlyEditorVM instances by holding one provider per constructor argument and resolving
 * all seventeen of them each time get is called. The two static create methods assemble a factory
 * from either javax.inject or Dagger providers. The javax variant first wraps each provider
 * through Providers.asDaggerProvider. Both get and outside callers funnel into newInstance, the
 * single place that invokes the view model constructor, so the argument order there must follow
 * that constructor's parameter list.
 */
package com.ixnerex.fontly.ui.editor;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import coil.ImageLoader;

import com.garlero.apphudbuy.rateus.RateUsTrigger;
import com.garlero.customtemplates.CustomTemplatesRepo;
import com.garlero.engine.scene.sticker.StickerLoader;
import com.garlero.engine.templates.TemplateContentProvider;
import com.garlero.music.core.AppleMusicRepo;
import com.garlero.music.data.MusicFilesManager;
import com.garlero.music.domain.usecase.CacheCustomSongUseCase;
import com.garlero.music.domain.usecase.GetSongByIdUseCase;
import com.garlero.staticsticker.core.repo.StickerContentRepo;
import com.ixnerex.commonandroid.content.ProjectNumberProvider;
import com.ixnerex.fontly.core.repo.FontsContentRepo;
import com.ixnerex.fontly.data.FilesManager;
import com.ixnerex.fontly.data.ProjectsRepo;
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FontlyEditorVM_Factory implements Factory<FontlyEditorVM> {
  /**
   * Each provider is stored at construction and only queried inside get, so no dependency is
   * resolved until a view model is actually requested. All of these fields are final and assigned
   * exactly once by the constructor.
   */
  private final Provider<Application> appProvider;

  private final Provider<ImageLoader> loaderProvider;

  private final Provider<StickerLoader> uriCollageImagesLoaderProvider;

  private final Provider<StickerContentRepo> contentRepoProvider;

  private final Provider<FontsContentRepo> fontsRepoProvider;

  private final Provider<LinkPreviewRepo> linkPreviewRepoProvider;

  private final Provider<AppleMusicRepo> appleMusicRepoProvider;

  private final Provider<RateUsTrigger> rateUsTriggerProvider;

  private final Provider<MusicFilesManager> musicFilesManagerProvider;

  private final Provider<CacheCustomSongUseCase> cacheCustomSongUseCaseProvider;

  private final Provider<ProjectsRepo> projectsRepoProvider;

  private final Provider<ProjectNumberProvider> projectNumberProvider;

  private final Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider;

  private final Provider<CustomTemplatesRepo> customTemplatesRepoProvider;

  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<FilesManager> filesManProvider;

  private final Provider<TemplateContentProvider> templateContentProvider;

  /**
   * Stores the providers without calling any of them. A null provider is not caught here and only
   * surfaces as a NullPointerException when get dereferences it.
   */
  public FontlyEditorVM_Factory(Provider<Application> appProvider,
      Provider<ImageLoader> loaderProvider,
      Provider<StickerLoader> uriCollageImagesLoaderProvider,
      Provider<StickerContentRepo> contentRepoProvider,
      Provider<FontsContentRepo> fontsRepoProvider,
      Provider<LinkPreviewRepo> linkPreviewRepoProvider,
      Provider<AppleMusicRepo> appleMusicRepoProvider,
      Provider<RateUsTrigger> rateUsTriggerProvider,
      Provider<MusicFilesManager> musicFilesManagerProvider,
      Provider<CacheCustomSongUseCase> cacheCustomSongUseCaseProvider,
      Provider<ProjectsRepo> projectsRepoProvider,
      Provider<ProjectNumberProvider> projectNumberProvider,
      Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider,
      Provider<CustomTemplatesRepo> customTemplatesRepoProvider,
      Provider<SavedStateHandle> stateProvider, Provider<FilesManager> filesManProvider,
      Provider<TemplateContentProvider> templateContentProvider) {
    // The constructor only assigns fields, so building a factory is cheap and does not touch any
    // dependency.
    this.appProvider = appProvider;
    this.loaderProvider = loaderProvider;
    this.uriCollageImagesLoaderProvider = uriCollageImagesLoaderProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.fontsRepoProvider = fontsRepoProvider;
    this.linkPreviewRepoProvider = linkPreviewRepoProvider;
    this.appleMusicRepoProvider = appleMusicRepoProvider;
    this.rateUsTriggerProvider = rateUsTriggerProvider;
    this.musicFilesManagerProvider = musicFilesManagerProvider;
    this.cacheCustomSongUseCaseProvider = cacheCustomSongUseCaseProvider;
    this.projectsRepoProvider = projectsRepoProvider;
    this.projectNumberProvider = projectNumberProvider;
    this.getSongByIdUseCaseProvider = getSongByIdUseCaseProvider;
    this.customTemplatesRepoProvider = customTemplatesRepoProvider;
    this.stateProvider = stateProvider;
    this.filesManProvider = filesManProvider;
    this.templateContentProvider = templateContentProvider;
  }

  /**
   * Calls every provider once, in constructor-parameter order, and hands the resolved values to
   * newInstance. Nothing is cached in this factory, so each call yields a new FontlyEditorVM;
   * whether its dependencies are shared or fresh depends on how each provider is scoped. If any
   * provider throws, the exception propagates and no view model is built.
   */
  @Override
  public FontlyEditorVM get() {
    return newInstance(appProvider.get(), loaderProvider.get(), uriCollageImagesLoaderProvider.get(), contentRepoProvider.get(), fontsRepoProvider.get(), linkPreviewRepoProvider.get(), appleMusicRepoProvider.get(), rateUsTriggerProvider.get(), musicFilesManagerProvider.get(), cacheCustomSongUseCaseProvider.get(), projectsRepoProvider.get(), projectNumberProvider.get(), getSongByIdUseCaseProvider.get(), customTemplatesRepoProvider.get(), stateProvider.get(), filesManProvider.get(), templateContentProvider.get());
  }

  /**
   * Overload for callers holding plain javax.inject providers; each one is adapted to Dagger's
   * Provider type before the constructor is called, with argument positions unchanged.
   */
  public static FontlyEditorVM_Factory create(javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<ImageLoader> loaderProvider,
      javax.inject.Provider<StickerLoader> uriCollageImagesLoaderProvider,
      javax.inject.Provider<StickerContentRepo> contentRepoProvider,
      javax.inject.Provider<FontsContentRepo> fontsRepoProvider,
      javax.inject.Provider<LinkPreviewRepo> linkPreviewRepoProvider,
      javax.inject.Provider<AppleMusicRepo> appleMusicRepoProvider,
      javax.inject.Provider<RateUsTrigger> rateUsTriggerProvider,
      javax.inject.Provider<MusicFilesManager> musicFilesManagerProvider,
      javax.inject.Provider<CacheCustomSongUseCase> cacheCustomSongUseCaseProvider,
      javax.inject.Provider<ProjectsRepo> projectsRepoProvider,
      javax.inject.Provider<ProjectNumberProvider> projectNumberProvider,
      javax.inject.Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider,
      javax.inject.Provider<CustomTemplatesRepo> customTemplatesRepoProvider,
      javax.inject.Provider<SavedStateHandle> stateProvider,
      javax.inject.Provider<FilesManager> filesManProvider,
      javax.inject.Provider<TemplateContentProvider> templateContentProvider) {
    // The wrappers are built in parameter order, so this factory resolves the same dependencies in
    // the same slots as one made from Dagger providers.
    return new FontlyEditorVM_Factory(Providers.asDaggerProvider(appProvider), Providers.asDaggerProvider(loaderProvider), Providers.asDaggerProvider(uriCollageImagesLoaderProvider), Providers.asDaggerProvider(contentRepoProvider), Providers.asDaggerProvider(fontsRepoProvider), Providers.asDaggerProvider(linkPreviewRepoProvider), Providers.asDaggerProvider(appleMusicRepoProvider), Providers.asDaggerProvider(rateUsTriggerProvider), Providers.asDaggerProvider(musicFilesManagerProvider), Providers.asDaggerProvider(cacheCustomSongUseCaseProvider), Providers.asDaggerProvider(projectsRepoProvider), Providers.asDaggerProvider(projectNumberProvider), Providers.asDaggerProvider(getSongByIdUseCaseProvider), Providers.asDaggerProvider(customTemplatesRepoProvider), Providers.asDaggerProvider(stateProvider), Providers.asDaggerProvider(filesManProvider), Providers.asDaggerProvider(templateContentProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers; they are passed straight to the
   * constructor without wrapping.
   */
  public static FontlyEditorVM_Factory create(Provider<Application> appProvider,
      Provider<ImageLoader> loaderProvider,
      Provider<StickerLoader> uriCollageImagesLoaderProvider,
      Provider<StickerContentRepo> contentRepoProvider,
      Provider<FontsContentRepo> fontsRepoProvider,
      Provider<LinkPreviewRepo> linkPreviewRepoProvider,
      Provider<AppleMusicRepo> appleMusicRepoProvider,
      Provider<RateUsTrigger> rateUsTriggerProvider,
      Provider<MusicFilesManager> musicFilesManagerProvider,
      Provider<CacheCustomSongUseCase> cacheCustomSongUseCaseProvider,
      Provider<ProjectsRepo> projectsRepoProvider,
      Provider<ProjectNumberProvider> projectNumberProvider,
      Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider,
      Provider<CustomTemplatesRepo> customTemplatesRepoProvider,
      Provider<SavedStateHandle> stateProvider, Provider<FilesManager> filesManProvider,
      Provider<TemplateContentProvider> templateContentProvider) {
    return new FontlyEditorVM_Factory(appProvider, loaderProvider, uriCollageImagesLoaderProvider, contentRepoProvider, fontsRepoProvider, linkPreviewRepoProvider, appleMusicRepoProvider, rateUsTriggerProvider, musicFilesManagerProvider, cacheCustomSongUseCaseProvider, projectsRepoProvider, projectNumberProvider, getSongByIdUseCaseProvider, customTemplatesRepoProvider, stateProvider, filesManProvider, templateContentProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, skipping the providers
   * entirely. Because get also goes through here, this is the only place that calls the
   * FontlyEditorVM constructor. No argument is checked, so any null passed in reaches that
   * constructor unchanged.
   */
  public static FontlyEditorVM newInstance(Application app, ImageLoader loader,
      StickerLoader uriCollageImagesLoader, StickerContentRepo contentRepo,
      FontsContentRepo fontsRepo, LinkPreviewRepo linkPreviewRepo, AppleMusicRepo appleMusicRepo,
      RateUsTrigger rateUsTrigger, MusicFilesManager musicFilesManager,
      CacheCustomSongUseCase cacheCustomSongUseCase, ProjectsRepo projectsRepo,
      ProjectNumberProvider projectNumberProvider, GetSongByIdUseCase getSongByIdUseCase,
      CustomTemplatesRepo customTemplatesRepo, SavedStateHandle state, FilesManager filesMan,
      TemplateContentProvider templateContentProvider) {
    // Arguments are forwarded by position in the same order as the fields, the constructor, both
    // create overloads and get. Adding or removing a dependency means changing all of them
    // together.
    return new FontlyEditorVM(app, loader, uriCollageImagesLoader, contentRepo, fontsRepo, linkPreviewRepo, appleMusicRepo, rateUsTrigger, musicFilesManager, cacheCustomSongUseCase, projectsRepo, projectNumberProvider, getSongByIdUseCase, customTemplatesRepo, state, filesMan, templateContentProvider);
  }
}
