/*
 * Base activity that runs Hilt injection for ActionActivity. The constructor registers a
 * context-available listener, so inject runs when the activity first gets its context and passes
 * the activity to the component's onActivityReady. The component comes from an
 * ActivityComponentManager that is created lazily and then reused. onCreate then fetches the
 * SavedStateHandleHolder and gives it view-model creation extras if it is invalid, and onDestroy
 * clears that holder.
 */
package com.dordenix.garvelor.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.main.ActionActivityCallback;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ActionActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that another thread reading outside the lock sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so a second context-available event does not inject again.
   */
  public boolean injected = false;

  public Hilt_ActionActivity() {
    super();

    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in the factory Hilt supplies for this activity, so injected
    // view models can be created.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Lazily creates the component manager, using double-checked locking.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final void injectIfNeeded() {
    // The holder is fetched only when the application implements GeneratedComponentManager<Object>; otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // By this point super.onCreate has dispatched the context-available event, so injection has
    // already run.
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, because injectIfNeeded then
    // skips the fetch.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public void inject() {
    if (!injected) {
      // Set before the callback so that a re-entrant call cannot inject twice.
      injected = true;
      ((ActionActivityCallback) generatedComponent()).onActivityReady((ActionActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
