/*
 * Base Fragment that sets up Hilt member injection. It wraps the host Context so that code using
 * the fragment's context or inflater can reach its component. It builds the
 * FragmentComponentManager lazily and only once. On the first attach it casts itself to IMFragment
 * and injects it through IMFragmentInjector. The wrapper is created before injection runs. Its
 * lifecycle overrides also report view creation, visibility, resume and pause to the Sensors Data
 * fragment tracker.
 */
package app.garvelor.args;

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

import com.dordenix.garvelor.ui.contact.im.IMFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectedFragment extends Fragment implements GeneratedComponentManager<Object> {

    // ContextWrapper for injection.
    public ContextWrapper contextWrapper;
    // Result of the context check made when the wrapper is created.
    public boolean contextChecked;

    /**
     * volatile lets the double-checked locking in getComponentManager publish a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Locked only while componentManager is first created.
     */
    public final Object componentLock = new Object();
    /**
     * Makes injectIfNeeded run the injector at most once, even across repeated onAttach calls.
     */
    public boolean injected = false;

    public BaseInjectedFragment() {
        super();
    }

    public BaseInjectedFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Lazy initialization of the ContextWrapper that seeds
    // the Context for inwards injection of the Fragment.
    private void ensureContext() {
        // The wrapper is built once. Later calls keep the first host context even if
        // super.getContext() changes.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context right after the wrapper is built. getContext relies
            // on this flag once the fragment is detached.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the fragment is detached, the old wrapper is still returned only if contextChecked
        // was set true. Otherwise the result is null, as a plain Fragment would give.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            ensureContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the fragment's own default factory to Hilt, which wraps it for ViewModel
        // creation.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists. The
        // inner check stops two threads that both saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; getComponentManager calls it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        // The flag is set before the injector runs, so a repeated attach never injects twice. If
        // injection throws, it is not retried.
        if (!injected) {
            injected = true;
            // The component must implement IMFragmentInjector and this object must be an
            // IMFragment, or these casts throw ClassCastException.
            IMFragmentInjector injector = (IMFragmentInjector) generatedComponent();
            IMFragment fragment = (IMFragment) UnsafeCasts.unsafeCast(this);
            injector.injectIMFragment(fragment);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapper is read before ensureContext so the check sees the one from an earlier
        // attach. Re-attaching to a different activity fails, because that cached wrapper would
        // still point at the old one.
        final ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");

        // The context comes first, so the component has a host before injection.
        ensureContext();
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Same order as the Activity overload, but without the same-activity check.
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper, so views inflated through it get a context that
        // reaches this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // 以下代码是用于视图曝光采集
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tracking runs after super, once the view exists.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visibility change is reported after the framework has applied it.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
