package com.example.chatgpt.data.remote;

import javax.inject.Provider;

import app.media.NetworkStatus;

/**
 * Each get() pulls fresh values from both providers and builds a new RemoteData; nothing is
 * cached.
 */
public final class RemoteData_Factory implements Provider {
  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  private final Provider<NetworkStatus> networkConnectivityProvider;

  public RemoteData_Factory(Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<NetworkStatus> networkConnectivityProvider) {
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  @Override
  public RemoteData get() {
    return newInstance(serviceGeneratorProvider.get(), networkConnectivityProvider.get());
  }

  public static RemoteData_Factory create(Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<NetworkStatus> networkConnectivityProvider) {
    return new RemoteData_Factory(serviceGeneratorProvider, networkConnectivityProvider);
  }

  /**
   * Arguments go to the RemoteData constructor in the same order.
   */
  public static RemoteData newInstance(ServiceGenerator serviceGenerator,
      NetworkStatus networkConnectivity) {
    return new RemoteData(serviceGenerator, networkConnectivity);
  }
}
