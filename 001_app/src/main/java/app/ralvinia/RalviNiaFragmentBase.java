package app.ralvinia;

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

import com.dordenix.garvelor.ui.feed.list.RalviNiaFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import i7.a_2;

import m7.f;

import p7.b_2;
import p7.c_2;
import p7.d_2;

/**
 * Hilt base for {@link RalviNiaFragment}: wraps the context in the fragment component
 * and injects the fragment on its first attach.
 */
public abstract class RalviNiaFragmentBase extends Fragment implements b_2 {
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning componentContext even after the host context becomes
     * null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the double-checked read in getComponentManager never sees a half-built manager.
     */
    public volatile f componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public RalviNiaFragmentBase() {}

    public RalviNiaFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    public f createComponentManager() {
        return new f(this);
    }

    private void initContext() {
        // Runs at most once per instance; componentContext is never reset, even across detach.
        if (componentContext == null) {
            componentContext = f.b(super.getContext(), this);
            contextInjected = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before first attach with no host, returns null rather than building a wrapper from null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return l7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectRalviNiaFragment() {
        // Both onAttach overloads call this, and androidx runs both on one attach; the flag
        // injects once. It is set before the call, so a throwing injection is not retried.
        if (!injected) {
            injected = true;
            ((RalviNiaInjector) f()).injectRalviNia((RalviNiaFragment) d_2.a(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes on the first attach; on a later attach f.d(componentContext) must be this same
        // activity.
        c_2.c(contextWrapper == null || f.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context is wrapped before injection so getContext returns the wrapper while
        // injection runs.
        initContext();
        injectRalviNiaFragment();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectRalviNiaFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the context from f.c instead of the plain host inflater's context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(f.c(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }

}
