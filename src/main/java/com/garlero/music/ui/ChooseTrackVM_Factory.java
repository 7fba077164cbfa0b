/*
 * Dagger factory for ChooseTrackVM that holds one provider per constructor argument. On each get
 * call it asks every provider for a value and builds a new view model. The static create overloads
 * build the factory from either Dagger or javax.inject providers. newInstance is the single place
 * where the constructor is called.
 */
package com.garlero.music.ui;

import android.content.Context;
import com.garlero.music.data.MusicFilesManager;
import com.garlero.music.domain.usecase.CustomSongDownloadedUseCase;
import com.garlero.music.domain.usecase.GetGenresUseCase;
import com.garlero.music.domain.usecase.SetSongDownloadedUseCase;
import com.garlero.music.domain.usecase.apple.GetAppleGenresUseCase;
import com.garlero.remoteconfig.GarleroRemoteConfig;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChooseTrackVM_Factory implements Factory<ChooseTrackVM> {
  /**
   * Supplies the Context argument. The application context qualifier sits on the view model's
   * parameter, so the binding behind this provider decides which Context arrives.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MusicFilesManager> filesManagerProvider;

  /**
   * These are the genre use cases for the two catalogues; the view model runs
   * GetAppleGenresUseCase only once its genres flow switches to ITUNES.
   */
  private final Provider<GetGenresUseCase> getGenresUseCaseProvider;

  /**
   * These two use cases store a downloaded track: the first marks a catalogue song as downloaded,
   * and the second stores an Apple or picked song as a custom song.
   */
  private final Provider<SetSongDownloadedUseCase> setSongDownloadedUseCaseProvider;

  private final Provider<CustomSongDownloadedUseCase> customSongDownloadedUseCaseProvider;

  private final Provider<GetAppleGenresUseCase> getAppleGenresUseCaseProvider;

  /**
   * Remote config whose Apple token value decides the view model's availableModes.
   */
  private final Provider<GarleroRemoteConfig> remoteConfigProvider;

  /**
   * The client used for downloads; whether each get returns the same client depends on the scope
   * of its binding, not on this factory.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The arguments must keep the order of the view model's constructor, because get passes them on
   * by position through newInstance.
   */
  public ChooseTrackVM_Factory(Provider<Context> contextProvider, Provider<MusicFilesManager> filesManagerProvider, Provider<GetGenresUseCase> getGenresUseCaseProvider, Provider<SetSongDownloadedUseCase> setSongDownloadedUseCaseProvider, Provider<CustomSongDownloadedUseCase> customSongDownloadedUseCaseProvider, Provider<GetAppleGenresUseCase> getAppleGenresUseCaseProvider, Provider<GarleroRemoteConfig> remoteConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.getGenresUseCaseProvider = getGenresUseCaseProvider;
    this.setSongDownloadedUseCaseProvider = setSongDownloadedUseCaseProvider;
    this.customSongDownloadedUseCaseProvider = customSongDownloadedUseCaseProvider;
    this.getAppleGenresUseCaseProvider = getAppleGenresUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ChooseTrackVM get() {
    // The providers are asked again on every call, so unscoped dependencies such as the use cases
    // come out fresh for each view model.
    return newInstance(contextProvider.get(), filesManagerProvider.get(), getGenresUseCaseProvider.get(), setSongDownloadedUseCaseProvider.get(), customSongDownloadedUseCaseProvider.get(), getAppleGenresUseCaseProvider.get(), remoteConfigProvider.get(), okHttpClientProvider.get());
  }

  public static ChooseTrackVM_Factory create(Provider<Context> contextProvider, Provider<MusicFilesManager> filesManagerProvider, Provider<GetGenresUseCase> getGenresUseCaseProvider, Provider<SetSongDownloadedUseCase> setSongDownloadedUseCaseProvider, Provider<CustomSongDownloadedUseCase> customSongDownloadedUseCaseProvider, Provider<GetAppleGenresUseCase> getAppleGenresUseCaseProvider, Provider<GarleroRemoteConfig> remoteConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ChooseTrackVM_Factory(contextProvider, filesManagerProvider, getGenresUseCaseProvider, setSongDownloadedUseCaseProvider, customSongDownloadedUseCaseProvider, getAppleGenresUseCaseProvider, remoteConfigProvider, okHttpClientProvider);
  }

  /**
   * Adapts each javax.inject provider with Providers.asDaggerProvider and then stores it as the
   * other overload does.
   */
  public static ChooseTrackVM_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<MusicFilesManager> filesManagerProvider, javax.inject.Provider<GetGenresUseCase> getGenresUseCaseProvider, javax.inject.Provider<SetSongDownloadedUseCase> setSongDownloadedUseCaseProvider, javax.inject.Provider<CustomSongDownloadedUseCase> customSongDownloadedUseCaseProvider, javax.inject.Provider<GetAppleGenresUseCase> getAppleGenresUseCaseProvider, javax.inject.Provider<GarleroRemoteConfig> remoteConfigProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new ChooseTrackVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(filesManagerProvider), Providers.asDaggerProvider(getGenresUseCaseProvider), Providers.asDaggerProvider(setSongDownloadedUseCaseProvider), Providers.asDaggerProvider(customSongDownloadedUseCaseProvider), Providers.asDaggerProvider(getAppleGenresUseCaseProvider), Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(okHttpClientProvider));
  }

  /**
   * Takes plain values, so a view model can be built without any providers; the argument order
   * matches the constructor's.
   */
  public static ChooseTrackVM newInstance(Context context, MusicFilesManager filesManager, GetGenresUseCase getGenresUseCase, SetSongDownloadedUseCase setSongDownloadedUseCase, CustomSongDownloadedUseCase customSongDownloadedUseCase, GetAppleGenresUseCase getAppleGenresUseCase, GarleroRemoteConfig remoteConfig, OkHttpClient okHttpClient) {
    return new ChooseTrackVM(context, filesManager, getGenresUseCase, setSongDownloadedUseCase, customSongDownloadedUseCase, getAppleGenresUseCase, remoteConfig, okHttpClient);
  }
}
