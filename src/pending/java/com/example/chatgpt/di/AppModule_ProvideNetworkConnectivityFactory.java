package com.example.chatgpt.di;

import android.content.Context;

import javax.inject.Provider;

import app.media.NetworkStatus;

import checks.NullChecks;

/**
 * Each get() resolves the Context provider, then asks the module; this factory keeps no result
 * between calls.
 */
public final class AppModule_ProvideNetworkConnectivityFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetworkConnectivityFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatus get() {
    return provideNetworkConnectivity(module, contextProvider.get());
  }

  public static AppModule_ProvideNetworkConnectivityFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNetworkConnectivityFactory(module, contextProvider);
  }

  /**
   * Static so a caller already holding a module and a Context can skip the factory.
   */
  public static NetworkStatus provideNetworkConnectivity(AppModule instance, Context context) {
    return NullChecks.checkNotNull(instance.provideNetworkConnectivity(context));
  }
}
