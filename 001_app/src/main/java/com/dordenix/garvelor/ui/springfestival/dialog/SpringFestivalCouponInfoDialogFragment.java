/*
 * Shows a coupon dialog whose cover comes from the CouponAlert in the navigation arguments. Each
 * time the view is created, the dialog reports the coupon's serial through
 * SpringFestivalCouponInfoViewModel. Tapping anywhere on the root navigates to the coupon detail
 * screen, passing the alert along with the source from the args. Outside taps do not cancel this
 * dialog, and it has no close button, so that tap is the only way out shown here.
 */
package com.dordenix.garvelor.ui.springfestival.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import databinding.DialogSpringFestivalCouponInfoBinding;

import ui.BaseDialogFragment;
import ui.SpringFestivalCouponInfoDialogFragmentArgs;
import ui.SpringFestivalCouponInfoDialogFragmentDirections;

import kotlin.Lazy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dordenix.garvelor.data.payment.CouponAlert;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SpringFestivalCouponInfoDialogFragment extends BaseDialogFragment {
    /**
     * Holds the navigation args, not a view model. Both getNavArgs and the click handler read
     * through it.
     */
    public final NavArgsLazy couponViewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SpringFestivalCouponInfoDialogFragmentArgs.class), new SpringFestivalCouponInfoDialogFragment$ArgumentsProvider(this));
    public final Lazy viewModelDelegate;

    public SpringFestivalCouponInfoDialogFragment() {
        // style 2 is STYLE_NO_FRAME, the theme is an app style resource
        setStyle(2, 2132017402);
        SpringFestivalCouponInfoDialogFragment$FragmentProvider fragmentProvider = new SpringFestivalCouponInfoDialogFragment$FragmentProvider(this);
        // The view model lives in this fragment's own store through the two provider classes.
        // Creation extras come from getDefaultViewModelCreationExtras, and the null factory
        // producer makes createViewModelLazy fall back to the fragment's default factory.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SpringFestivalCouponInfoViewModel.class), new SpringFestivalCouponInfoDialogFragment$ViewModelStoreProvider(fragmentProvider), this::getDefaultViewModelCreationExtras, null);
    }

    @SensorsDataInstrumented
    public static final void onRootClick(SpringFestivalCouponInfoDialogFragment springFestivalCouponInfoDialogFragment, CouponAlert couponAlert, View view) {
        Intrinsics.checkNotNullParameter(springFestivalCouponInfoDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(couponAlert, "$info");
        // The source from the incoming args is forwarded, so the detail screen receives the same
        // source this dialog was opened with.
        FragmentKt.findNavController(springFestivalCouponInfoDialogFragment).navigate(SpringFestivalCouponInfoDialogFragmentDirections.Companion.toCouponDetail(couponAlert, springFestivalCouponInfoDialogFragment.getNavArgs().getSource()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final SpringFestivalCouponInfoViewModel getViewModel() {
        return (SpringFestivalCouponInfoViewModel) this.viewModelDelegate.getValue();
    }

    public final SpringFestivalCouponInfoDialogFragmentArgs getNavArgs() {
        return (SpringFestivalCouponInfoDialogFragmentArgs) this.couponViewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DialogSpringFestivalCouponInfoBinding inflate = DialogSpringFestivalCouponInfoBinding.inflate(layoutInflater, viewGroup, false);
        CouponAlert couponAlert = getNavArgs().getCouponAlert();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With this set to false, touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
        }
        RequestManager requestManager = Glide.with(this);
        CouponAlert.Asset assets = couponAlert.getAssets();
        // A null assets object or a null cover gives Glide a null model, which it treats as a
        // failed load.
        requestManager.load(assets == null ? null : assets.getCover()).into(inflate.coverView);
        SpringFestivalCouponInfoViewModel viewModel = getViewModel();
        String couponSn = couponAlert.getCouponSn();
        // A missing serial is reported as an empty string instead of null.
        if (couponSn == null) {
            couponSn = "";
        }
        // This runs on every onCreateView, so the report is sent again whenever the view is
        // rebuilt.
        viewModel.reportCoupon(couponSn);
        // Captures the alert read above, so the click uses the arguments as they were when the
        // view was created.
        inflate.getRoot().setOnClickListener(view -> onRootClick(this, couponAlert, view));
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…         }\n        }.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
