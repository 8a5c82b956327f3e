/*
 * Base dialog-style activity that runs Hilt injection for HomeOneStepDialogActivity. The
 * constructor registers a context-available listener, so inject runs as soon as the activity has a
 * context and passes the activity to the component's onDialogReady, one time per instance. The
 * component is held by an ActivityComponentManager created lazily under componentManagerLock and
 * reused afterward. onCreate then fetches the SavedStateHandleHolder and supplies default
 * view-model creation extras if it is invalid, and onDestroy clears the holder when there is one.
 */
package com.dordenix.garvelor.ui.feed.onestep;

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

import option.HomeOneStepCallback;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HomeOneStepDialogActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager published inside the synchronized block is seen fully built by
     * the unlocked null check.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Becomes true on the first inject call, and any later call returns without reaching the
     * component.
     */
    public boolean injected = false;

    public Hilt_HomeOneStepDialogActivity() {
        super();

        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Places the superclass factory inside Hilt's activity factory so view models created here
        // can receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    private void registerContextListener() {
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

    private void injectIfNeeded() {
        // A holder is fetched only when the application implements GeneratedComponentManager; otherwise the field stays
        // null.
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
        // Runs after super.onCreate, which has already fired the context-available event and so
        // has already injected, letting the holder come from a ready component.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager, because injectIfNeeded
        // then never assigns it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public void inject() {
        if (!injected) {
            // Set before onDialogReady is called so a re-entrant inject call cannot deliver the
            // activity twice.
            injected = true;
            ((HomeOneStepCallback) generatedComponent()).onDialogReady((HomeOneStepDialogActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
