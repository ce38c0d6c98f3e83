package com.example.chatgpt.ui.component.choose_photo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.example.chatgpt.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

import photo.PhotoActivityComponent;

import components.ContextUnwrapper;
import components.GeneratedComponent;

import viewmodel.HiltViewModelFactory;

/**
 * Injects PhotoActivity through its component once a context exists.
 */
public abstract class Hilt_PhotoActivity extends BaseActivity implements GeneratedComponent {
  public volatile a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PhotoActivity() {
    super();
    // The listener is added during construction, before the context is available, so injection
    // cannot be skipped.
    addContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().a();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed through as a fallback rather than discarded.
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
    // The null check runs twice: once without the lock for speed, once inside it so two threads
    // never both create an instance.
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
      // Setting the flag first limits injection to a single run, even if inject() is called again
      // during it.
      injected = true;
      ((PhotoActivityComponent) generatedComponent())
          .injectPhotoActivity((PhotoActivity) ContextUnwrapper.cast(this));
    }
  }
}
