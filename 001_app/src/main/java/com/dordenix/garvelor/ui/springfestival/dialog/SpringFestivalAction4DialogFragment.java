/*
 * Shows an article dialog with a title and a cover image, both taken from the
 * SpringFestivalDialogResponse in the navigation arguments. Tapping the body opens a WebActivity
 * on the response URL with share data, but only when both a URL and a share cover are present, and
 * then closes the dialog in every case. The close button and cancelling the dialog each record a
 * "close" analytics event. The cancel listener lives from onViewCreated to onDestroyView, and each
 * tracked lifecycle override calls super before reporting to FragmentTrackHelper.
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

import databinding.DialogSpringFestivalAction4Binding;


import kotlin.Pair;

import com.bumptech.glide.Glide;
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse;
import com.dordenix.garvelor.ui.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.data.repository.SensorsAnalytics;

public final class SpringFestivalAction4DialogFragment extends DialogFragment {
    /**
     * Holds the SpringFestivalActionDialogArgs and is read through getViewModel. The Bundle is
     * fetched on the first read, so the arguments must exist before onCreateView.
     */
    public final NavArgsLazy viewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SpringFestivalActionDialogArgs.class), new SpringFestivalAction4DialogFragment$ArgumentsProvider(this));

    public SpringFestivalAction4DialogFragment() {
        // style 2 is STYLE_NO_FRAME, the theme is an app style resource
        setStyle(2, 2132017402);
    }

    /**
     * Unlike the teaching-video dialog, this tap always dismisses the dialog. The web page and the
     * "goNext" event depend on the URL and share cover checks.
     */
    @SensorsDataInstrumented
    public static final void onRootClick(SpringFestivalDialogResponse springFestivalDialogResponse, SpringFestivalAction4DialogFragment springFestivalAction4DialogFragment, View view) {
        Intrinsics.checkNotNullParameter(springFestivalDialogResponse, "$info");
        Intrinsics.checkNotNullParameter(springFestivalAction4DialogFragment, "this$0");
        // If either value is null, no event is recorded and no page opens, but the dialog still
        // closes below.
        if (springFestivalDialogResponse.getUrl() != null && springFestivalDialogResponse.getShareCover() != null) {
            SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "userCaseArticle"), new Pair<>("clickResult", "goNext"));
            WebActivity.WebActivityLauncher companion = WebActivity.WebActivityLauncher;
            Context requireContext = springFestivalAction4DialogFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            String url = springFestivalDialogResponse.getUrl();
            WebActivity.ExtraWebData.ExtraWebDataBuilder builder = new WebActivity.ExtraWebData.ExtraWebDataBuilder();
            String shareCover = springFestivalDialogResponse.getShareCover();
            String title = springFestivalDialogResponse.getTitle();
            // A null title is passed as an empty string, so setShare always gets a string for the
            // title.
            if (title == null) {
                title = "";
            }
            // The activity is started from the fragment's context before navigateUp, so the page
            // opens while the dialog is being popped.
            springFestivalAction4DialogFragment.startActivity(companion.createIntent(requireContext, url, builder.setShare(shareCover, title).build()));
        }
        // This is reached on both branches, so tapping the body never leaves the dialog open.
        FragmentKt.findNavController(springFestivalAction4DialogFragment).navigateUp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Records the close, then navigateUp pops this dialog's destination.
     */
    @SensorsDataInstrumented
    public static final void onCloseClick(SpringFestivalAction4DialogFragment springFestivalAction4DialogFragment, View view) {
        Intrinsics.checkNotNullParameter(springFestivalAction4DialogFragment, "this$0");
        SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "userCaseArticle"), new Pair<>("clickResult", "close"));
        FragmentKt.findNavController(springFestivalAction4DialogFragment).navigateUp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A back press or an outside tap gets the same "close" record as the button. Cancelling
     * dismisses the dialog itself, so no navigation is needed here.
     */
    public static final void onDialogCancel(DialogInterface dialogInterface) {
        SensorsAnalytics.INSTANCE.track("springDailyPopUp", new Pair<>("type", "userCaseArticle"), new Pair<>("clickResult", "close"));
    }

    public final SpringFestivalActionDialogArgs getViewModel() {
        return (SpringFestivalActionDialogArgs) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DialogSpringFestivalAction4Binding inflate = DialogSpringFestivalAction4Binding.inflate(layoutInflater, viewGroup, false);
        // The check covers the case where the fragment is not shown as a dialog. When a dialog
        // exists, outside taps cancel it and reach onDialogCancel.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        SpringFestivalDialogResponse dialogResponse = getViewModel().getResponse();
        inflate.titleView.setText(dialogResponse.getTitle());
        // The image is the response's own cover, not a video cover; a null value goes to Glide as
        // a failed load.
        Glide.with(this).load(dialogResponse.getCover()).into(inflate.coverView);
        // Captures the response read above, so the click handler uses the arguments as they were
        // when the view was created.
        inflate.getRoot().setOnClickListener(view -> onRootClick(dialogResponse, this, view));
        inflate.closeButton.setOnClickListener(view -> onCloseClick(this, view));
        return inflate.getRoot();
    }

    /**
     * Clears the listener set in onViewCreated, so a cancel after the view is destroyed records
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
            // This is attached once the view exists and is removed in onDestroyView.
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
