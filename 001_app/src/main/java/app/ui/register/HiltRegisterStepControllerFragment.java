package app.ui.register;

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

import com.dordenix.garvelor.ui.register.RegisterStepControllerFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import i7.a_2;

import p7.b_2;
import p7.c_2;
import p7.d_2;

/**
 * A fragment that injects its dependencies when it is attached.
 */
public abstract class HiltRegisterStepControllerFragment extends Fragment implements b_2 {
    public ContextWrapper hostContext;
    public boolean contextInitialized;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    public volatile m7.f componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject runs, so injection is never retried, even if inject throws.
     */
    public boolean injected = false;

    public HiltRegisterStepControllerFragment() {
    }

    public HiltRegisterStepControllerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Wraps the host context once, on first use.
    private void initContext() {
        if (hostContext == null) {
            hostContext = m7.f.b(super.getContext(), this);
            contextInitialized = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public Context getContext() {
        // Without a host context, stay null unless contextInitialized is set.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        // Reached with no super context only after initContext set both fields, so the first
        // wrapper keeps being returned.
        initContext();
        return hostContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return l7.a_2.b(this,

                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component manager of this Fragment, creating it once.
     */
    public final m7.f getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so concurrent first calls create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager of this Fragment.
     */
    public m7.f createComponentManager() {
        return new m7.f(this);
    }

    /**
     * Injects this fragment once.
     */

    public void injectFragment() {
        // Casts throw ClassCastException if f() or d_2.a(this) returns an unexpected type.
        if (!injected) {
            injected = true;
            ((RegisterStepControllerInjector) f()).inject((RegisterStepControllerFragment) d_2.a(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // androidx onAttach(Context) also calls onAttach(Activity) for activity hosts; the null
        // check and injected flag keep each step to once.
        initContext();
        injectFragment();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked before initContext so it sees any earlier wrapper; on first attach hostContext
        // is null, so the condition holds.
        c_2.c(hostContext == null
                        || m7.f.d(hostContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone bound to the context from m7.f.c, not super's inflater.
        return inflater.cloneInContext(m7.f.c(inflater, this));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Overrides below call super first, then FragmentTrackHelper.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
