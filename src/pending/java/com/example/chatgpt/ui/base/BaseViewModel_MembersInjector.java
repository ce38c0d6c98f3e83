package com.example.chatgpt.ui.base;

import com.example.chatgpt.usecase.errors.ErrorManager;

import javax.inject.Provider;

import inject.MembersInjector;

/**
 * Fills errorManager after construction, so the field must stay reachable from this package for
 * the direct assignment.
 */
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public BaseViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<BaseViewModel> create(Provider<ErrorManager> errorManagerProvider) {
    return new BaseViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // Every injection takes a new value from the provider; reusing an injector does not reuse the
    // manager.
    injectErrorManager(instance, errorManagerProvider.get());
  }

  public static void injectErrorManager(BaseViewModel instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }
}
