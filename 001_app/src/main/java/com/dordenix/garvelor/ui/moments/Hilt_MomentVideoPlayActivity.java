/*
 * Hilt base for MomentVideoPlayActivity that gives each instance its own dependency component and
 * performs member injection once. Both constructors register a listener that calls inject when a
 * Context becomes available. inject casts the lazily created component to VideoPlayInjector and
 * passes this as a MomentVideoPlayActivity. During onCreate a saved-state holder is captured, and
 * given creation extras if invalid, when the application is a component manager. onDestroy clears
 * it.
 */
package com.dordenix.garvelor.ui.moments;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.moments.injection.VideoPlayInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MomentVideoPlayActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Read without the lock in getComponentManager, so it must be volatile for safe publication.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Left null when the application does not implement GeneratedComponentManager.
   */
  public SavedStateHandleHolder retainedHelper;

  /**
   * Guard that makes repeated inject calls no-ops.
   */
  public boolean injected = false;

  public Hilt_MomentVideoPlayActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires when the activity gains its Context, which is when inject can build the
    // component.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  private void setupViewModelHelper() {
    // Both the instanceof test and isInvalid must pass before extras are set.
    if (getApplication() instanceof GeneratedComponentManager
        && (retainedHelper = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
      retainedHelper.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes default ViewModel creation through Hilt's activity factory, with the superclass
    // factory as fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking ensures createComponentManager runs once per instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook, called at most once from getComponentManager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupViewModelHelper();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (retainedHelper != null) {
      // Clears the holder captured in onCreate when the activity is destroyed.
      retainedHelper.clear();
    }
  }

  // Injects the activity's members only once.
  public void inject() {
    // Setting the flag before injecting blocks re-entry and retries after an exception.
    if (!injected) {
      injected = true;
      ((VideoPlayInjector) generatedComponent()).injectVideoPlayActivity((MomentVideoPlayActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Same registration as the no-argument constructor, passing the layout id to AppCompatActivity.
   */
  public Hilt_MomentVideoPlayActivity(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
