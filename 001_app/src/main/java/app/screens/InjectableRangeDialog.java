package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.feed.search.SearchDemandRangeSelectorDialog;

import app.dialog.BaseBottomSheetDialogFragment;
import m7.f;

/**
 * Base for SearchDemandRangeSelectorDialog: lazy component manager plus one injection on first
 * attach.
 */
public abstract class InjectableRangeDialog extends BaseBottomSheetDialogFragment implements p7.b_2 {
    public ContextWrapper componentContext;
    public boolean needsContextFix;
    public volatile f componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The body runs only while componentContext is null, so the first attach fixes the context and
     * needsContextFix.
     */
    private void initContextOnce() {
        if (componentContext == null) {
            componentContext = f.b(super.getContext(), this);
            needsContextFix = i7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public Context getContext() {
        // Before attach, with needsContextFix false, return null rather than wrapping null.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextOnce();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return l7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on componentLock; only one manager is ever assigned.
     */
    public final f getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f createComponentManager() {
        return new f(this);
    }

    /**
     * Called from both onAttach overloads; the flag keeps injection to one run.
     */
    public void injectOnce() {
        if (!injected) {
            // Set first, so a throwing injection is not retried.
            injected = true;
            ((SearchRangeInjector) f()).injectSearchDemandRangeSelectorDialog((SearchDemandRangeSelectorDialog) p7.d_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater super_LayoutInflator = super.onGetLayoutInflater(savedInstanceState);
        Context wrappedContext = f.c(super_LayoutInflator, this);
        return super_LayoutInflator.cloneInContext(wrappedContext);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextOnce();
        injectOnce();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach or when f.d(componentContext) is the new activity.
        p7.c_2.c(componentContext == null || f.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextOnce();
        injectOnce();
    }
}
