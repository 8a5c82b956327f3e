/*
 * Abstract Fragment base that injects Hilt dependencies into its PreviewMomentPhotoDialog subclass
 * and forwards lifecycle events to FragmentTrackHelper. Attaching runs initContext to create a
 * context wrapper once, then injectMembers, which casts the component from the lazily created
 * FragmentComponentManager to PhotoDialogInjector and injects this instance. The wrapper, manager
 * and injected flag are kept for the object's life, and later attaches reuse them.
 */
package app.moments.injection;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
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

import com.dordenix.garvelor.ui.moments.PreviewMomentPhotoDialog;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class HiltPhotoFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * volatile so the unlocked check in getComponentManager sees a manager completely constructed
     * by whichever thread created it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectMembers; never cleared, so a detach and re-attach does not inject again.
     */
    public boolean injected = false;
    /**
     * Stored together with the wrapper; getContext reads it to decide whether a null base context
     * still yields the wrapper.
     */
    public boolean usesHiltContext;

    /**
     * Only the first call does work, so the wrapper and flag come from the first base context
     * seen.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Example: detached with usesHiltContext false gives null; detached with it true gives the
     * kept wrapper, since the flag is only true once the wrapper exists.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    /**
     * Returns Hilt's fragment factory built around the superclass factory, so ViewModels for this
     * fragment go through Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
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
     * getComponentManager invokes this at most once per instance inside componentLock; a subclass
     * can override it.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * generatedComponent() must return a PhotoDialogInjector, or the cast throws ClassCastException.
     */
    public void injectMembers() {
        if (!this.injected) {
            // Flag is set before the call, so a failed injection is not retried on the next
            // attach.
            this.injected = true;
            ((PhotoDialogInjector) generatedComponent()).injectPhotoDialog((PreviewMomentPhotoDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * In androidx, Fragment.onAttach(Context) calls onAttach(Activity) for an activity host, so
     * the later steps here usually find their work done.
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    /**
     * Creates a new Hilt wrapper around the inflater on each call, independent of contextWrapper,
     * for views inflated by this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Each tracked override calls super before reporting the event to FragmentTrackHelper.
     */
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

    public HiltPhotoFragment() {
    }

    /**
     * Passes the content layout id to Fragment; injection still waits for onAttach.
     */
    public HiltPhotoFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before initContext: attached first to activity A and then to B, findActivity of
        // the old wrapper gives A, not B, and checkState throws.
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeat attach, FragmentComponentManager.findActivity of the kept wrapper must be this activity, because
        // initContext will not build a new one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }
}
