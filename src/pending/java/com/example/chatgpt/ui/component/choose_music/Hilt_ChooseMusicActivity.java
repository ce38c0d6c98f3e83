package com.example.chatgpt.ui.component.choose_music;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.example.chatgpt.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

import music.ChooseMusicActivityComponent;

import viewmodel.HiltViewModelFactory;

import components.ContextUnwrapper;
import components.GeneratedComponent;

/**
 * Injects ChooseMusicActivity through its component once a context exists.
 */
public abstract class Hilt_ChooseMusicActivity extends BaseActivity implements GeneratedComponent {
  public volatile a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ChooseMusicActivity() {
    super();
    // Registering in the constructor makes sure the listener is in place before the context
    // becomes available, so inject() is never missed.
    addContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().a();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory instead of replacing it.
    return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void addContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final a_2 getComponentManager() {
    // Double-checked locking: the volatile field lets other threads see the finished instance, and
    // the lock means only one is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public a_2 createComponentManager() {
    return new a_2(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated or re-entrant call does nothing.
      injected = true;
      ((ChooseMusicActivityComponent) generatedComponent())
          .injectChooseMusicActivity((ChooseMusicActivity) ContextUnwrapper.cast(this));
    }
  }
}
