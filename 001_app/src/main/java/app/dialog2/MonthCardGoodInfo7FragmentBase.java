/*
 * Connects a BaseBottomSheetDialogFragment subclass to a Hilt fragment component. On attach it
 * wraps the host context, builds the component manager on first use and injects through
 * MonthCardGoodInfo7Injector a single time. getContext and onGetLayoutInflater then hand out
 * component-aware wrappers, so code using them resolves through this component. The wrapper, the
 * manager and the injected flag are shared state that is set during the first attach and kept
 * afterwards.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseBottomSheetDialogFragment;

import com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo7DialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MonthCardGoodInfo7FragmentBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context. initComponentContext fills it only while it is null, so
     * every later call reuses the first wrapper.
     */
    public ContextWrapper componentContext;
    /**
     * Records whether the fragment-context fix is disabled for the host. When this is true,
     * getContext keeps returning the wrapper after detach.
     */
    public boolean contextInitialized;
    /**
     * Volatile, so a thread that reads a non-null manager outside the lock sees a fully built
     * object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager<Object>
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While detached, only hand out the wrapper when contextInitialized is set
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Reached when the fragment is attached, or when it is detached with contextInitialized
        // true. For example, a fragment that is detached with the flag false returns null above
        // and never gets here.
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets DefaultViewModelFactories choose the factory for this fragment and passes the
        // superclass default along to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The outer check skips the lock once the manager exists. The
        // inner check stops two racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook. getComponentManager calls it under the lock, and only while no manager
     * exists yet.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before injecting, so the second onAttach overload in the same attach does
     * nothing. The explicit cast fails with a ClassCastException if this is not a
     * MonthCardGoodInfo7DialogFragment.
     */
    public void injectIfNecessary() {
        if (!this.injected) {
            this.injected = true;
            ((MonthCardGoodInfo7Injector) generatedComponent()).injectMonthCardGoodInfo7Dialog((MonthCardGoodInfo7DialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        // The androidx onAttach(Context) calls onAttach(Activity) when the host is an activity.
        // The overload below may therefore have already built the wrapper and injected, and the
        // next two calls then do nothing.
        super.onAttach(context);
        initComponentContext();
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call builds a fresh wrapper around the superclass inflater, so views inflated
        // through it see the component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initComponentContext runs, so the check compares against a wrapper left
        // over from an earlier attach. For example, a retained fragment re-attached to a new
        // activity fails.
        ContextWrapper contextWrapper = this.componentContext;
        // Passes only when no wrapper exists yet or FragmentComponentManager.findActivity on it yields this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNecessary();
    }
}
