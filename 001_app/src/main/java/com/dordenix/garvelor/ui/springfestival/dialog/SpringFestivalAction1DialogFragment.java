/*
 * Shows a frameless festival popup whose title and link data come from a
 * SpringFestivalDialogResponse in the navigation arguments. The arguments are resolved lazily
 * through NavArgsLazy and SpringFestivalAction1ArgsProvider, first when onCreateView reads them.
 * Tapping the popup body opens the annual summary in WebActivity when url, share cover and title
 * are all present, then closes the popup. The close button and a dialog cancel record a "close"
 * result instead. The cancel listener is installed in onViewCreated and removed in onDestroyView.
 */
package com.dordenix.garvelor.ui.springfestival.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import databinding.DialogSpringFestivalAction1Binding;


import kotlin.Pair;

import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse;
import com.dordenix.garvelor.ui.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.data.repository.SensorsAnalytics;

public final class SpringFestivalAction1DialogFragment extends DialogFragment {

    /**
     * Holds a SpringFestivalActionDialogArgs built lazily from the fragment's arguments. Missing
     * arguments throw on first access.
     */
    private final NavArgsLazy viewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SpringFestivalActionDialogArgs.class), new SpringFestivalAction1ArgsProvider(this));

    public SpringFestivalAction1DialogFragment() {
        // Uses the same frameless style resource as the second action dialog. It must be set
        // before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132017402);
    }

    private final SpringFestivalActionDialogArgs getViewModel() {
        return (SpringFestivalActionDialogArgs) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final DialogSpringFestivalAction1Binding binding = DialogSpringFestivalAction1Binding.inflate(inflater, container, false);
        // The dialog already exists when onCreateView runs, so outside taps can be enabled here.
        // Such taps cancel the dialog and reach onDialogCancel.
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }

        // Read once per view creation. The title and the click handler both use this same
        // response.
        final SpringFestivalDialogResponse info = this.getViewModel().getResponse();
        binding.tvTitle.setText(info.getTitle());
        // The whole root is the tap target. The close button handles its own clicks, so only taps
        // elsewhere count as going on to the summary.
        binding.getRoot().setOnClickListener(view -> onAnnualSummaryClick(info, this, view));
        binding.btnClose.setOnClickListener(view -> onCloseClick(this, view));
        return binding.getRoot();
    }

    @SensorsDataInstrumented
    public static final void onAnnualSummaryClick(SpringFestivalDialogResponse $info, SpringFestivalAction1DialogFragment this_, View it) {
        Intrinsics.checkNotNullParameter($info, "$info");
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // All three fields are needed to build the web intent with share data. Example: with url
        // and title set but share cover null, tracking and launch are skipped, yet the popup still
        // closes below.
        if ($info.getUrl() != null && $info.getShareCover() != null && $info.getTitle() != null) {
            // A successful tap records two events: entry to the summary page from the popup, and
            // the popup's goNext result.
            SensorsAnalytics.INSTANCE.track("enterAnnualSummaryPage", new Pair<>("viewFromString", "popup"));
            SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "annualSummaryPage"), new Pair<>("clickResult", "goNext"));
            final WebActivity.WebActivityLauncher companion = WebActivity.WebActivityLauncher;
            final Context requireContext = this_.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            this_.startActivity(companion.createIntent(requireContext, $info.getUrl(), new WebActivity.ExtraWebData.ExtraWebDataBuilder().setShare($info.getShareCover(), $info.getTitle()).build()));
        }

        // Runs whether or not the summary was opened, so any body tap closes the popup.
        FragmentKt.findNavController(this_).navigateUp();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    public static final void onCloseClick(SpringFestivalAction1DialogFragment this_, View it) {
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // Records the same event as onDialogCancel, so closing by button and closing by cancel are
        // recorded alike.
        SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "annualSummaryPage"), new Pair<>("clickResult", "close"));
        FragmentKt.findNavController(this_).navigateUp();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cancel listener set in onViewCreated, so the dialog no longer calls back
        // into this fragment.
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
            // The handler is static and needs no fragment reference, only the fixed tracking
            // values.
            dialog.setOnCancelListener(it -> onDialogCancel(it));
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public static final void onDialogCancel(DialogInterface it) {
        // Only records the close result. Cancelling already dismisses the dialog, so no navigation
        // is needed.
        SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "annualSummaryPage"), new Pair<>("clickResult", "close"));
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
