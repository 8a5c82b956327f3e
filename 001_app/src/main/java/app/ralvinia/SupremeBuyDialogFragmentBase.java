package app.ralvinia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendBuyDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import i7.a_2;

import m7.f;

import p7.b_2;
import p7.c_2;
import p7.d_2;

/**
 * Hilt base for {@link SupremeFirstRecommendBuyDialogFragment}: wraps the context in the fragment
 * component and injects the dialog on its first attach.
 */
public abstract class SupremeBuyDialogFragmentBase extends BottomSheetDialogFragment implements b_2 {
    /**
     * Once set, getContext and requireContext return this wrapper instead of the host context.
     */
    public ContextWrapper componentContext;
    public boolean contextInjected;
    public volatile f componentManager;
    public final Object componentLock = new Object();
    /**
     * Not reset on dismiss, so showing the same dialog instance again never re-injects it.
     */
    public boolean injected = false;

    public SupremeBuyDialogFragmentBase() {}

    /**
     * Forwards the layout id to the bottom-sheet dialog fragment superclass.
     */
    public SupremeBuyDialogFragmentBase(int contentLayoutId) {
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
        if (componentContext == null) {
            componentContext = f.b(super.getContext(), this);
            contextInjected = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only while no host context exists and contextInjected has not been set.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    public final f getComponentManager() {
        // Fast path without locking once the manager exists; the lock is taken only on first
        // creation.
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

    public void injectSupremeBuyDialog() {
        if (!injected) {
            // Set first so re-entry during injection, or a later attach, skips injecting again.
            injected = true;
            ((BuyDialogInjector) f()).injectBuyDialog((SupremeFirstRecommendBuyDialogFragment) d_2.a(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Requires componentContext to be null or f.d(componentContext) to be this activity;
        // otherwise it fails.
        c_2.c(contextWrapper == null || f.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectSupremeBuyDialog();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Injection follows initContext so fields are injected while getContext already returns
        // the wrapper.
        injectSupremeBuyDialog();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Returns a clone; the inflater passed from super is not modified.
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
