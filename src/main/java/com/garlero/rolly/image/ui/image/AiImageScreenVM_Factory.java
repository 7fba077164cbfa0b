/*
 * Builds an AiImageScreenVM from an ImageGenerator that is fetched from its provider on every get
 * call, so each call produces a new view model. The two create overloads differ only in the
 * provider type they accept; get delegates to newInstance.
 */
package com.garlero.rolly.image.ui.image;

import com.garlero.rolly.common.files.ImageGenerator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AiImageScreenVM_Factory implements Factory<AiImageScreenVM> {
  private final Provider<ImageGenerator> imageGeneratorProvider;

  public AiImageScreenVM_Factory(Provider<ImageGenerator> imageGeneratorProvider) {
    this.imageGeneratorProvider = imageGeneratorProvider;
  }

  @Override
  public AiImageScreenVM get() {
    return newInstance(imageGeneratorProvider.get());
  }

  public static AiImageScreenVM_Factory create(
      javax.inject.Provider<ImageGenerator> imageGeneratorProvider) {
    return new AiImageScreenVM_Factory(Providers.asDaggerProvider(imageGeneratorProvider));
  }

  public static AiImageScreenVM_Factory create(
      Provider<ImageGenerator> imageGeneratorProvider) {
    return new AiImageScreenVM_Factory(imageGeneratorProvider);
  }

  /**
   * Direct construction path that takes the generator itself, so no provider is needed.
   */
  public static AiImageScreenVM newInstance(ImageGenerator imageGenerator) {
    return new AiImageScreenVM(imageGenerator);
  }
}
