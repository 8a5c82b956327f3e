/*
 * Promotion dialog that, once its view exists, tells its view model it was shown, wires the detail
 * button and logs cancels to Sensors analytics. Tapping detail records the tap, calls
 * setLoveForeverWeb, opens a WebActivity on the promotion page and pops the dialog off the
 * navigation stack. Tapping outside cancels the dialog, which logs the close click type. The
 * binding lives only between onCreateView and onDestroyView, so handlers reach it through null
 * checks.
 */
package com.dordenix.garvelor.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import base.BaseDialogFragment;

import com.dordenix.garvelor.ui.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.net.ApiUrls;

import app.data.repository.SensorsAnalytics;

import databinding.DialogVipLoveForeverBinding;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class VipLoveForeverDialogFragment extends BaseDialogFragment {

    public DialogVipLoveForeverBinding binding;
    /**
     * Scoped to this fragment's own ViewModelStore; with no extras or factory passed, the
     * fragment's default factory builds it on the first getViewModel call.
     */
    public final Lazy<VIPLoveForeverViewModel> viewModelLazy;

    private static final String PROMOTION_ALERT = "promotionAlert";
    private static final String CLICK_TYPE = "clickType";
    private static final String DETAIL = "查看详细介绍";
    private static final String CLOSE = "关闭";

    public VipLoveForeverDialogFragment() {
        super();
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132017399);
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(VIPLoveForeverViewModel.class),
                new ViewModelStoreProvider(new OwnerFragmentProvider(this)),
                null,
                null
        );
    }

    public final VIPLoveForeverViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DialogVipLoveForeverBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Detached before super tears the view down, so a cancel after this point no longer
            // logs a close event.
            dialog.setOnCancelListener(null);
        }
        super.onDestroyView();
        // Cleared after super so the old view is not held; later reads must null-check.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, including a recreation after a configuration change, before
        // any click is wired.
        getViewModel().setShowedLoveForeverDialog();
        DialogVipLoveForeverBinding binding = this.binding;
        if (binding != null) {
            binding.detailButton.setOnClickListener(e -> onDetailClick(VipLoveForeverDialogFragment.this, e));
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside taps cancel rather than merely dismiss, so the cancel listener below fires
            // and logs the close.
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog = getDialog();
        if (dialog != null) {
            dialog.setOnCancelListener(e -> onDialogCancelled(e));
        }
    }

    @SensorsDataInstrumented
    public static final void onDetailClick(VipLoveForeverDialogFragment vipLoveForeverDialogFragment, View v) {
        Intrinsics.checkNotNullParameter(vipLoveForeverDialogFragment, "this$0");
        SensorsAnalytics.INSTANCE.track(
                PROMOTION_ALERT,
                new Pair<>(CLICK_TYPE, DETAIL)
        );
        // Called before the page opens, so the view model is told even if starting the activity
        // then fails.
        vipLoveForeverDialogFragment.getViewModel().setLoveForeverWeb();
        WebActivity.WebActivityLauncher companion = WebActivity.WebActivityLauncher;
        Context requireContext = vipLoveForeverDialogFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The relative path is normalized and made absolute, and the from value "forever" tags
        // where the page was opened from.
        vipLoveForeverDialogFragment.startActivity(
                companion.createIntent(
                        requireContext,
                        ApiUrls.INSTANCE.absoluteUrl(
                                ApiUrls.INSTANCE.normalizeUrl("/order.html#/forever")
                        ),
                        new WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom("forever").build())
                );
        // Closes the dialog through navigation only after the activity starts; requireContext was
        // read earlier, while the fragment is still attached.
        FragmentKt.findNavController(vipLoveForeverDialogFragment).popBackStack();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Static and ignores the interface it receives; it only records the close click type.
     */
    public static final void onDialogCancelled(DialogInterface dialogInterface) {
        SensorsAnalytics.INSTANCE.track(
                PROMOTION_ALERT,
                new Pair<>(CLICK_TYPE, CLOSE)
        );
    }
}
