package app.options;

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
import com.dordenix.garvelor.ui.profile.options.single.SingleScrollOptionDialog;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import p7.c_2;
import p7.d_2;

/**
 * Base bottom sheet that injects {@link SingleScrollOptionDialog} when attached and reports lifecycle events to analytics.
 */
public abstract class HiltBottomSheetDialogFragment extends BottomSheetDialogFragment implements p7.b_2 {

    /**
     * Volatile because componentManager() reads it without the lock; without it, a thread could
     * see a partly built manager.
     */
    public volatile m7.f componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ContextWrapper baseContext;
    public boolean contextAvailable;

    public HiltBottomSheetDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public HiltBottomSheetDialogFragment() {
        super();
    }

    /**
     * Runs its body once: after baseContext is set, the wrapper and contextAvailable are never
     * rebuilt, even if the host context changes.
     */
    private void ensureContextWrapper() {
        if (baseContext == null) {
            baseContext = m7.f.b(super.getContext(), /* fragment= */ this);
            contextAvailable = i7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object f() {
        return componentManager().f();
    }

    @Override
    public Context getContext() {
        // Null only if the framework context is gone and contextAvailable was false when the
        // wrapper was built; otherwise the cached wrapper is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return l7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Checked once without the lock and again inside it, so concurrent first calls still create
     * only one manager.
     */
    public final m7.f componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this fragment. Subclasses may override it.
     */
    public m7.f createComponentManager() {
        return new m7.f(this);
    }

    public void inject() {
        if (!injected) {
            // Flag is set before the injector runs, so a second onAttach skips injection; an
            // injection that throws is not attempted again.
            injected = true;
            ((SingleScrollOptionInjector) f())
                    .inject((SingleScrollOptionDialog) d_2.a(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // On the first attach baseContext is null, so this passes; after that, m7.f.d of the
        // existing wrapper must be the same activity.
        c_2.c(contextWrapper == null || m7.f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the context from m7.f.c so that inflated views use it
        // instead of the original context.
        return layoutInflater.cloneInContext(m7.f.c(layoutInflater, this));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
