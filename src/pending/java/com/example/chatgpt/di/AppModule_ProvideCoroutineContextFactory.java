package com.example.chatgpt.di;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import checks.NullChecks;

/**
 * The module is held for the factory's lifetime, and each get() calls it again with no caching
 * here.
 */
public final class AppModule_ProvideCoroutineContextFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideCoroutineContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContext get() {
    return provideCoroutineContext(module);
  }

  public static AppModule_ProvideCoroutineContextFactory create(AppModule module) {
    return new AppModule_ProvideCoroutineContextFactory(module);
  }

  /**
   * Static so a caller holding the module can get the context without a factory.
   */
  public static CoroutineContext provideCoroutineContext(AppModule instance) {
    return NullChecks.checkNotNull(instance.provideCoroutineContext());
  }
}
