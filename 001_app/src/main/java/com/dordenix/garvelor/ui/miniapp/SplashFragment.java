/*
 * Entry screen that either opens the mini app or sends the user to login. On view creation it
 * subscribes to EventBus, builds agreement text with two tappable web links, shows one of two
 * buttons by token presence, and runs a three-step chain whose last step opens the mini app when a
 * token exists. Both buttons refuse to act until the agreement box is checked and report failures
 * through ErrorReporter. A MiniProgramResultEvent either finishes the activity or shows a toast.
 */
package com.dordenix.garvelor.ui.miniapp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import com.blankj.utilcode.util.ToastUtils;
import com.dordenix.garvelor.ui.SplashActivity;
import com.dordenix.garvelor.ui.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import databinding.FragmentSplashBinding;

import app.nav.params.MiniProgramResultEvent;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.error.ErrorReporter;
import resources.ResColors;

import base.BaseFragment;
import splash.Directions;

import v4.SpanBuilder;

public final class SplashFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; the click handlers receive the same instance as an argument
     * instead of reading this field.
     */
    public FragmentSplashBinding binding;
    /**
     * Built once in the constructor: the store comes from this fragment, the extras from its
     * defaults, and the null factory leaves the fragment's default factory in charge, so the model
     * is created on first use and survives configuration changes.
     */
    public final Lazy viewModelLazy;

    public SplashFragment() {
        super();
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(SplashViewModel.class),
                new ViewModelStoreProvider(new OwnerFragmentProvider(this)),
                this::getDefaultViewModelCreationExtras,
                null
        );
    }

    public final SplashViewModel getViewModel() {
        return (SplashViewModel) viewModelLazy.getValue();
    }

    /**
     * Reads binding without a check, so call it only while the view exists. With a token only
     * btnWechat shows; without one only btnStartRegister shows.
     */
    public final void updateButtonVisibility() {
        FragmentSplashBinding viewBinding = binding;

        if (getViewModel().hasToken()) {
            viewBinding.btnWechat.setVisibility(View.VISIBLE);
            viewBinding.btnStartRegister.setVisibility(View.GONE);
        } else {
            viewBinding.btnWechat.setVisibility(View.GONE);
            viewBinding.btnStartRegister.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Registered per view and unregistered in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        FragmentSplashBinding splashBinding = FragmentSplashBinding.inflate(inflater, container, false);
        binding = splashBinding;
        // Handlers capture this view's binding, so the checkbox they test belongs to the current
        // view.
        splashBinding.btnWechat.setOnClickListener(e -> onAgreeClick(splashBinding, SplashFragment.this, e));
        splashBinding.btnStartRegister.setOnClickListener(e -> onRegisterClick(splashBinding, SplashFragment.this, e));
        // Each of the two link labels is followed by a colour and a ClickableSpan that opens the
        // matching agreement page in WebActivity with its own title.
        splashBinding.agreeCheckBox.setText(
                new SpanBuilder()
                        .append("登录即表明同意")
                        .append(" 用户协议 ")
                        .setForegroundColor(ResColors.getColor(SplashFragment.this, 2131099904))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View widget) {
                                Intrinsics.checkNotNullParameter(widget, "widget");
                                startActivity(
                                        WebActivity.WebActivityLauncher.createIntent(requireContext(),
                                                "https://h5.matchapp.example/use-agreement.html",
                                                new WebActivity.ExtraWebData.ExtraWebDataBuilder().setTitle("用户协议").build())
                                );
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                Intrinsics.checkNotNullParameter(ds, "ds");
                                ds.setUnderlineText(false);
                            }
                        })
                        .append("和")
                        .append(" 隐私政策 ")
                        .setForegroundColor(ResColors.getColor(SplashFragment.this, 2131099904))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View widget) {
                                Intrinsics.checkNotNullParameter(widget, "widget");
                                startActivity(
                                        WebActivity.WebActivityLauncher.createIntent(requireContext(),
                                                "https://h5.matchapp.example/privacy-agreement.html", new WebActivity.ExtraWebData.ExtraWebDataBuilder()
                                                .setTitle("隐私政策").build())
                                );
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                Intrinsics.checkNotNullParameter(ds, "ds");
                                ds.setUnderlineText(false);
                            }
                        })
                        .build()
        );
        // Without LinkMovementMethod the text view does not pass taps to ClickableSpans, so
        // neither link would open.
        splashBinding.agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the initial button state here; onResume refreshes it later.
        updateButtonVisibility();
        // LoginCheckStep sits last in the list, after the read-me and tracking steps, and gets the
        // fragment's context and view model.
        List steps = CollectionsKt.listOf(new SplashActivity.Handler2[]{
                new SplashActivity.ReadMeHandler(requireActivity()),
                new SplashActivity.TrackHandler(requireActivity()),
                new LoginCheckStep(
                        requireContext(),
                        getViewModel()
                )
        });
        SplashActivity.HandlerChain chain = new SplashActivity.HandlerChain(steps);
        // The chain starts inside onCreateView, so with a token the mini app can be opened before
        // this view is even returned.
        chain.handle(chain);
        ConstraintLayout root = splashBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…le(this) }\n        }.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops result events reaching this fragment once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(MiniProgramResultEvent event) {
        if (event == null) {
            return;
        }

        if (event.getSuccess()) {
            requireActivity().finish();
        } else {
            ToastUtils.showShort("打开示例应用小程序失败");
        }
    }

    @Override
    public void onResume() {
        // Refreshes the buttons because the token can change while this fragment is paused.
        super.onResume();
        updateButtonVisibility();
    }

    @SensorsDataInstrumented
    public static final void onRegisterClick(FragmentSplashBinding viewBinding, SplashFragment splashFragment, View v) {
        try {
            if (!viewBinding.agreeCheckBox.isChecked()) {
                IllegalStateException notChecked = new IllegalStateException("请先勾选用户使用协议".toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                throw notChecked;
            }

            FragmentKt.findNavController(splashFragment).navigate(
                    Directions.Companion.toLogin$default(Directions.Companion, null, null, 3, null));
        } catch (Exception exception) {
            // Both the unchecked-box exception and any navigation error end here instead of
            // crashing the click.
            ErrorReporter.report(splashFragment.requireContext(), exception);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same agreement gate as onRegisterClick, but a checked box opens the mini app through the
     * view model instead of navigating.
     */
    @SensorsDataInstrumented
    public static final void onAgreeClick(
            FragmentSplashBinding viewBinding, SplashFragment splashFragment, View v
    ) {
        try {
            if (!viewBinding.agreeCheckBox.isChecked()) {
                IllegalStateException notChecked = new IllegalStateException("请先勾选用户使用协议".toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                throw notChecked;
            }

            // Without a token this throws IllegalStateException, which lands in the catch below.
            // btnWechat is hidden with no token, so this path is normally not reached.
            splashFragment.getViewModel().launchMiniApp();
        } catch (Exception exception) {
            // Takes the agreement exception and launch failures alike and hands them to
            // ErrorReporter.
            ErrorReporter.report(splashFragment.requireContext(), exception);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Last chain step: with a token it opens the mini app and stops; without one it passes control
     * on by calling next.handle with next.
     */
    public static final class LoginCheckStep implements SplashActivity.Handler2 {
        /**
         * The fragment's context, used only to report errors.
         */
        public final Context context;
        public final SplashViewModel model;

        public LoginCheckStep(Context context, SplashViewModel model) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(model, "model");
            this.context = context;
            this.model = model;
        }

        @Override
        public void handle(@NonNull SplashActivity.Handler2 next) {
            Intrinsics.checkNotNullParameter(next, "next");

            // The catch keeps a launch or downstream failure from escaping the chain and, through
            // it, onCreateView.
            try {
                if (model.hasToken()) {
                    model.launchMiniApp();
                } else {
                    next.handle(next);
                }
            } catch (Exception exception) {
                ErrorReporter.report(context, exception);
            }
        }
    }
}
