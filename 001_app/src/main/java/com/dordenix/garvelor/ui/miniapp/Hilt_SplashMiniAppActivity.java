/*
 * Base activity that injects its dependencies through Hilt once a context becomes available, and
 * supplies a view model factory able to build Hilt view models. The component manager is created
 * lazily under a lock and shared by every generatedComponent call, while the injected flag limits
 * injection to a single run.
 */
package com.dordenix.garvelor.ui.miniapp;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import splash.GeneratedInjector;

public abstract class Hilt_SplashMiniAppActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked locking in getComponentManager sees a fully built manager
     * without taking the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SplashMiniAppActivity() {
        registerInjector();
    }

    public Hilt_SplashMiniAppActivity(int layoutId) {
        super(layoutId);
        registerInjector();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final void registerInjector() {
        // Fires when the context becomes available during onCreate, so injected fields are ready
        // once super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SplashMiniAppActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models are built by Hilt and others fall back to
        // the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((GeneratedInjector) generatedComponent()).injectSplashMiniAppActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
