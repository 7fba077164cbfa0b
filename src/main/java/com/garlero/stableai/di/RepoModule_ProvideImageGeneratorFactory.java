/*
 * Supplies the ImageGenerator binding. get takes a RunWareImageGenerator from its provider and
 * passes it to RepoModule.provideImageGenerator, and that method's result is what consumers of
 * ImageGenerator, such as the SDRepo factory, receive. The provider is asked again on each call,
 * so whether the same generator is reused depends on that provider.
 */
package com.garlero.stableai.di;

import com.garlero.rolly.common.files.ImageGenerator;
import com.garlero.runware.RunWareImageGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RepoModule_ProvideImageGeneratorFactory implements Factory<ImageGenerator> {
  private final RepoModule module;

  private final Provider<RunWareImageGenerator> imageGeneratorProvider;

  public RepoModule_ProvideImageGeneratorFactory(RepoModule module,
      Provider<RunWareImageGenerator> imageGeneratorProvider) {
    this.module = module;
    this.imageGeneratorProvider = imageGeneratorProvider;
  }

  @Override
  public ImageGenerator get() {
    return provideImageGenerator(module, imageGeneratorProvider.get());
  }

  public static RepoModule_ProvideImageGeneratorFactory create(RepoModule module,
      javax.inject.Provider<RunWareImageGenerator> imageGeneratorProvider) {
    // Wraps the javax.inject provider into Dagger's Provider type; otherwise it is the same as the
    // other overload.
    return new RepoModule_ProvideImageGeneratorFactory(module, Providers.asDaggerProvider(imageGeneratorProvider));
  }

  public static RepoModule_ProvideImageGeneratorFactory create(RepoModule module,
      Provider<RunWareImageGenerator> imageGeneratorProvider) {
    return new RepoModule_ProvideImageGeneratorFactory(module, imageGeneratorProvider);
  }

  public static ImageGenerator provideImageGenerator(RepoModule instance,
      RunWareImageGenerator imageGenerator) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideImageGenerator(imageGenerator));
  }
}
