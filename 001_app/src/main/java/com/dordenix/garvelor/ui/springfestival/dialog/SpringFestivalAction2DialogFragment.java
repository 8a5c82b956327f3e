/*
 * Shows a frameless festival popup with a title and a video cover taken from a
 * SpringFestivalDialogResponse in the navigation arguments, resolved lazily via
 * SpringFestivalAction2ArgsProvider. Tapping the popup body, when the response has a video,
 * records a goNext result, posts a SpringFestivalEvent on the default EventBus and navigates to
 * the video detail screen with the mapped video. The close button and a dialog cancel both record
 * a "close" result, but only the button navigates up. The cancel listener lives from onViewCreated
 * to onDestroyView.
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

import databinding.DialogSpringFestivalAction2Binding;

import springfestival.SpringFestivalDirections;

import kotlin.Pair;

import mapper.SpringFestivalVideoMapper;

import com.bumptech.glide.Glide;
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse;
import com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoDetailData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import event.SpringFestivalEvent;

import org.greenrobot.eventbus.EventBus;

import app.data.repository.SensorsAnalytics;

public final class SpringFestivalAction2DialogFragment extends DialogFragment {

    /**
     * Builds SpringFestivalActionDialogArgs from the fragment's arguments on first access.
     * onCreateView is the first reader, so missing arguments fail there.
     */
    private final NavArgsLazy viewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SpringFestivalActionDialogArgs.class), new SpringFestivalAction2ArgsProvider(this));

    public SpringFestivalAction2DialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132017402);
    }

    private final SpringFestivalActionDialogArgs getViewModel() {
        return (SpringFestivalActionDialogArgs) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final DialogSpringFestivalAction2Binding binding = DialogSpringFestivalAction2Binding.inflate(inflater, container, false);
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Enabled here because the dialog exists before onCreateView. Outside taps cancel the
            // dialog and reach onDialogCancel.
            dialog.setCanceledOnTouchOutside(true);
        }

        final SpringFestivalDialogResponse info = this.getViewModel().getResponse();
        binding.tvTitle.setText(info.getTitle());
        // With no video, the model passed to Glide is null. The request is bound to this
        // fragment's lifecycle.
        Glide.with(this).load(info.getVideo() == null ? null : info.getVideo().getCover()).into(binding.ivCover);
        // The root takes every tap except those the close button handles.
        binding.getRoot().setOnClickListener(view -> onBlessVideoClick(info, this, view));
        binding.btnClose.setOnClickListener(view -> onCloseClick(this, view));
        return binding.getRoot();
    }

    @SensorsDataInstrumented
    public static final void onBlessVideoClick(SpringFestivalDialogResponse $info, SpringFestivalAction2DialogFragment this_, View it) {
        Intrinsics.checkNotNullParameter($info, "$info");
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // With a null video, the tap is only reported as a click and the popup stays open.
        if ($info.getVideo() != null) {
            SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "blessVideo"), new Pair<>("clickResult", "goNext"));
            // Posted with fixed constructor values before navigating.
            EventBus.getDefault().post(new SpringFestivalEvent(2, 0));
            // Navigates forward from the popup rather than closing it. The detail data carries the
            // mapped video, the source "blessVideo" and 0.
            FragmentKt.findNavController(this_).navigate(SpringFestivalDirections.Companion.toVideoDetail(new SpringFestivalVideoDetailData(SpringFestivalVideoMapper.map($info.getVideo()), "blessVideo", 0)));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    public static final void onCloseClick(SpringFestivalAction2DialogFragment this_, View it) {
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // Records the same event as onDialogCancel, so button closes and cancel closes are
        // recorded alike.
        SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "blessVideo"), new Pair<>("clickResult", "close"));
        FragmentKt.findNavController(this_).navigateUp();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cancel listener from onViewCreated, so the dialog stops calling back after
        // the view is destroyed.
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnCancelListener(null);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnCancelListener(it -> onDialogCancel(it));
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public static final void onDialogCancel(DialogInterface it) {
        // Only records the close. Cancelling already dismisses the dialog, so no navigation is
        // needed.
        SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "blessVideo"), new Pair<>("clickResult", "close"));
    }

    /**
     * This override and the next three call super, then report the state change to the fragment
     * tracker.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
