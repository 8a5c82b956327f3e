package app.moments.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.moments.PreviewMomentChildPhotoDialog;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Base dialog class that injects into PreviewMomentChildPhotoDialog. It keeps one wrapped context
 * and one component manager per instance.
 */
public abstract class HiltDialogFragment extends DialogFragment implements p7.b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Volatile is required for the double-checked locking in getComponentManager to publish the
     * manager safely across threads.
     */
    public volatile m7.f componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays true once set, so injection happens at most once per instance.
     */
    public boolean injected = false;
    public boolean usesHiltContext;

    /**
     * Sets contextWrapper and usesHiltContext only on the first call. Later calls leave both
     * untouched, even with a new host.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = m7.f.b(super.getContext(), this);
            usesHiltContext = i7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only when super has no context and usesHiltContext was never set true by
        // initContext. Otherwise it initialises lazily and returns the wrapper.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return l7.a_2.b(this, super.getDefaultViewModelProviderFactory());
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

    /**
     * Overridable factory, called under componentLock the first time the manager is needed.
     */
    public m7.f createComponentManager() {
        return new m7.f(this);
    }

    /**
     * Called from both onAttach overloads. The flag prevents a second injection, and the cast
     * requires f() to yield a ChildPhotoDialogInjector.
     */
    public void injectMembers() {
        if (!this.injected) {
            // Marked before the call, so an exception during injection leaves the flag true.
            this.injected = true;
            ((ChildPhotoDialogInjector) f()).injectChildPhotoDialog((PreviewMomentChildPhotoDialog) p7.d_2.a(this));
        }
    }

    @CallSuper
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // cloneInContext yields a new inflater; the one from super is not modified.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(m7.f.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onPause() {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public HiltDialogFragment() {
    }

    /**
     * Forwards the layout id to DialogFragment unchanged.
     */
    public HiltDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @MainThread
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A re-attach is allowed only if no wrapper exists yet or m7.f.d of the existing wrapper
        // equals this activity. The message states Hilt fragments must not be retained.
        p7.c_2.c(contextWrapper == null || m7.f.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }
}
