package com.example.chatgpt.di;

import android.content.Context;

import com.example.chatgpt.data.local.LocalData;

import javax.inject.Provider;

import checks.NullChecks;

/**
 * Each get() resolves the Context provider first, then asks the module, so every call may yield a
 * new LocalData.
 */
public final class AppModule_ProvideLocalRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocalRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalData get() {
    return provideLocalRepository(module, contextProvider.get());
  }

  public static AppModule_ProvideLocalRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLocalRepositoryFactory(module, contextProvider);
  }

  /**
   * Static so a caller already holding a module and a Context can skip the factory.
   */
  public static LocalData provideLocalRepository(AppModule instance, Context context) {
    return NullChecks.checkNotNull(instance.provideLocalRepository(context));
  }
}
