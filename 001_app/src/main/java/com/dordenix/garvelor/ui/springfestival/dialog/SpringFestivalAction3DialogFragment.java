/*
 * Shows a dialog for a teaching video: the title, description and video cover come from a
 * SpringFestivalDialogResponse carried in the navigation arguments. Tapping the dialog body posts
 * a SpringFestivalEvent, records a "goNext" analytics event and navigates to the video detail
 * screen. The close button and cancelling the dialog each record a "close" event. The cancel
 * listener is attached in onViewCreated and removed in onDestroyView, so it lasts only as long as
 * the view. Each tracked lifecycle override calls super first and then reports the change to
 * FragmentTrackHelper.
 */
package com.dordenix.garvelor.ui.springfestival.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import databinding.DialogSpringFestivalAction3Binding;

import springfestival.SpringFestivalDirections;

import kotlin.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo;
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse;
import com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoDetailData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import kotlin.collections.CollectionsKt;

import event.SpringFestivalEvent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;

import app.data.repository.SensorsAnalytics;

public final class SpringFestivalAction3DialogFragment extends DialogFragment {
    /**
     * Holds the SpringFestivalActionDialogArgs, not a view model, and is read through
     * getViewModel. The Bundle is only fetched when the value is read, so the arguments must be
     * set before the view is created.
     */
    public final NavArgsLazy viewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SpringFestivalActionDialogArgs.class), new SpringFestivalAction3DialogFragment$ArgumentsProvider(this));

    public SpringFestivalAction3DialogFragment() {
        // style 2 is STYLE_NO_FRAME, the theme is an app style resource
        setStyle(2, 2132017402);
    }

    /**
     * When the response has no video, only the click is tracked and the dialog stays open.
     * Otherwise the event is posted before navigating, so subscribers hear about it before the
     * detail screen opens.
     */
    @SensorsDataInstrumented
    public static final void onRootClick(SpringFestivalDialogResponse springFestivalDialogResponse, SpringFestivalAction3DialogFragment springFestivalAction3DialogFragment, View view) {
        Intrinsics.checkNotNullParameter(springFestivalDialogResponse, "$info");
        Intrinsics.checkNotNullParameter(springFestivalAction3DialogFragment, "this$0");
        if (springFestivalDialogResponse.getVideo() != null) {
            SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "teachingVideo"), new Pair<>("clickResult", "goNext"));
            EventBus.getDefault().post(new SpringFestivalEvent(3, 0));
            // The detail data gets a one-element list and start index 0, so the detail screen
            // opens on this single video, tagged with the same "teachingVideo" string the
            // analytics use.
            FragmentKt.findNavController(springFestivalAction3DialogFragment).navigate(SpringFestivalDirections.Companion.toVideoDetail(new SpringFestivalVideoDetailData(CollectionsKt.listOf(springFestivalDialogResponse.getVideo()), "teachingVideo", 0)));
        }
        // This runs on both branches, so a tap with no video is still counted as a click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Records the close before navigateUp pops this dialog's destination, so the event is sent
     * even though the fragment is then leaving.
     */
    @SensorsDataInstrumented
    public static final void onCloseClick(SpringFestivalAction3DialogFragment springFestivalAction3DialogFragment, View view) {
        Intrinsics.checkNotNullParameter(springFestivalAction3DialogFragment, "this$0");
        SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "teachingVideo"), new Pair<>("clickResult", "close"));
        FragmentKt.findNavController(springFestivalAction3DialogFragment).navigateUp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Gives a back press or an outside tap the same "close" record as the close button. It does
     * not navigate, because cancelling already dismisses the dialog.
     */
    public static final void onDialogCancel(DialogInterface dialogInterface) {
        SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "teachingVideo"), new Pair<>("clickResult", "close"));
    }

    /**
     * The first call reads the arguments, and it throws if the fragment was opened without any.
     */
    public final SpringFestivalActionDialogArgs getViewModel() {
        return (SpringFestivalActionDialogArgs) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the root is handed back to the fragment, which attaches
        // it itself.
        DialogSpringFestivalAction3Binding inflate = DialogSpringFestivalAction3Binding.inflate(layoutInflater, viewGroup, false);
        // getDialog can be null when the fragment is not shown as a dialog, so the setting is
        // applied only when a dialog exists. Outside taps then cancel, which goes through
        // onDialogCancel.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        SpringFestivalDialogResponse dialogResponse = getViewModel().getResponse();
        inflate.titleView.setText(dialogResponse.getTitle());
        inflate.descView.setText(dialogResponse.getDesc());
        RequestManager requestManager = Glide.with(this);
        SpringFestivalVideo video = dialogResponse.getVideo();
        // With no video, null is passed to Glide, which treats a null model as a failed load
        // rather than throwing.
        requestManager.load(video == null ? null : video.getCover()).into(inflate.coverView);
        // The listener captures the response read here, so clicks use the arguments as they were
        // when the view was created.
        inflate.getRoot().setOnClickListener(view -> onRootClick(dialogResponse, this, view));
        inflate.closeButton.setOnClickListener(view -> onCloseClick(this, view));
        return inflate.getRoot();
    }

    /**
     * Pairs with onViewCreated: once the view is gone, a later cancel of the dialog records
     * nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnCancelListener((DialogInterface.OnCancelListener) null);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z10) {
        super.onHiddenChanged(z10);
        FragmentTrackHelper.trackOnHiddenChanged(this, z10);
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
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This is set after the view exists, not in onCreateView, and is cleared again in
            // onDestroyView.
            dialog.setOnCancelListener(dialogInterface -> onDialogCancel(dialogInterface));
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z10) {
        super.setUserVisibleHint(z10);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z10);
    }
}
