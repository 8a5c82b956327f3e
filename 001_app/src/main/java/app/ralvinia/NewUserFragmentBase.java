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

import com.dordenix.garvelor.ui.feed.list.NewUserFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import i7.a_2;

import m7.f;

import p7.b_2;
import p7.c_2;
import p7.d_2;

/**
 * Hilt base for {@link NewUserFragment}: wraps the context in the fragment component
 * and injects the fragment on its first attach.
 */
public abstract class NewUserFragmentBase extends Fragment implements b_2 {
    public ContextWrapper componentContext;
    /**
     * Recorded at the first initContext and never recalculated, even if the host changes.
     */
    public boolean contextInjected;
    /**
     * Volatile pairs with componentLock; without it a racing thread could read a partly
     * constructed manager.
     */
    public volatile f componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public NewUserFragmentBase() {}

    /**
     * Passes the layout to Fragment, which inflates it in the default onCreateView.
     */
    public NewUserFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    /**
     * Called at most once per instance, from getComponentManager under componentLock.
     */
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
        // A detached fragment still returns componentContext when contextInjected was set true.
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

    public void injectNewUserFragment() {
        // The flag is raised before injecting, so a failure during injection is not retried on
        // reattach.
        if (!injected) {
            injected = true;
            ((NewUserInjector) f()).injectNewUser((NewUserFragment) d_2.a(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The check runs before initContext, while componentContext still reflects any earlier
        // attach.
        c_2.c(contextWrapper == null || f.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectNewUserFragment();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept in this order: wrap the context, then inject, matching the Activity overload.
        initContext();
        injectNewUserFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment see the context from f.c, not the host's.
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
