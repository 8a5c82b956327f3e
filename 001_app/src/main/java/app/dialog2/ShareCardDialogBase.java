package app.dialog2;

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

import com.dordenix.garvelor.ui.dialog.ShareCardDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import i7.a_2;

import p7.b_2;
import p7.c_2;
import p7.d_2;

/**
 * Base for ShareCardDialogFragment. injectOnce casts d_2.a(this) to that type, so a subclass of
 * another type fails there.
 */
public abstract class ShareCardDialogBase extends DialogFragment implements b_2 {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * Volatile so the unlocked read in componentManager() sees a fully built instance.
     */
    public volatile m7.f componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ShareCardDialogBase() {
    }

    public ShareCardDialogBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper at most once. Later calls keep the first wrapper even if the base context
     * changes.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = m7.f.b(super.getContext(), this);
            contextReady = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object f() {
        return componentManager().f();
    }

    /**
     * AndroidX's onAttach(Context) also calls onAttach(Activity), so both overrides can run for
     * one attach.
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes false to c_2.c only when an existing wrapper maps to a different activity.
        c_2.c(
                contextWrapper == null || m7.f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // contextReady is only set together with contextWrapper. When it is true, the stored
        // wrapper is returned even after super's context is gone.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return l7.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void injectOnce() {
        // The flag is set before injecting, so repeated attaches or a throwing injection never
        // inject twice.
        if (!injected) {
            injected = true;
            ((ShareCardInjector) f()).inject((ShareCardDialogFragment) d_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned, so the inherited one keeps its own context.
        return result.cloneInContext(m7.f.c(result, this));
    }

    public final m7.f componentManager() {
        if (componentManager == null) {
            // Only one thread can create the instance, and later calls reuse it.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public m7.f createComponentManager() {
        return new m7.f(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each tracked override below calls super before recording the event.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
