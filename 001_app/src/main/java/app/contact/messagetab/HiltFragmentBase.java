package app.contact.messagetab;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import i7.a_2;

import p7.b_2;
import p7.c_2;
import p7.d_2;

/**
 * Base for MessageTabFragment. It wraps the context and injects on first attach, and reports
 * lifecycle events to FragmentTrackHelper.
 */
public abstract class HiltFragmentBase extends Fragment implements b_2 {
    public ContextWrapper contextWrapper;
    public boolean contextChecked;
    /**
     * volatile so a thread passing the unlocked check sees a fully constructed value.
     */
    public volatile m7.f componentManager;
    public final Object componentLock;
    public boolean injected;

    public HiltFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * The wrapper is made once and kept. contextChecked changes only here, so true means a wrapper
     * exists.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = m7.f.b(super.getContext(), this);
            this.contextChecked = a_2.a(super.getContext());
        }
    }

    @Override // p7.b_2
    public final Object f() {
        return getComponentManager().f();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only when detached and a_2.a gave false. Otherwise the first wrapper
        // outlives detach.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return l7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, or when m7.f.d of the wrapper is this activity. Reattaching a
        // retained fragment to another activity fails.
        c_2.c(contextWrapper == null || m7.f.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    // Lazily creates the component manager with double-checked locking.
    public final m7.f getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public m7.f createComponentManager() {
        return new m7.f(this);
    }

    public void injectFragment() {
        // injected flips before the call: a second attach skips it, and a throwing injection is
        // never retried. Unsynchronized; main thread.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) f()).inject((MessageTabFragment) d_2.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        // The super call reaches onAttach(Activity) for activity hosts, which has already done
        // both steps.
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext leaves the parent inflater as it was.
        return onGetLayoutInflater.cloneInContext(m7.f.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onPause() {
        // super runs first so the state change lands before tracking.
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }
}
