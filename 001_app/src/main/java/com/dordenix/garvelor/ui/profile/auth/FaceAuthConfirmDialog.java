/*
 * Shows a frameless consent dialog before face authentication and routes the user's choice.
 * Arguments (source, uid, type) are read lazily from the fragment's Bundle via NavArgsLazy and
 * FaceAuthArgsProvider. onCreateView stores the binding, and onViewCreated uses it to set the
 * title for the "mePopup" source, build the protocol line with a linked segment, and wire the
 * buttons and the cancel listener. Authorize closes the dialog and asks MainActivity to start face
 * auth. The cancel button and a dialog cancel each post a FaceAuthEvent when a uid is present.
 * onDestroyView detaches the cancel listener and drops the binding.
 */
package com.dordenix.garvelor.ui.profile.auth;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import com.dordenix.garvelor.ui.MainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import databinding.DialogFaceAuthConfirmBinding;

import com.dordenix.garvelor.ui.profile.ProfileDirections;

import app.ext.NavExtKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import util.ContextColorHelper;

import org.greenrobot.eventbus.EventBus;

import events.FaceAuthEvent;

import faceauth.FaceAuthArgs;
import faceauth.FaceAuthDirections;

import v4.SpanBuilder;

public final class FaceAuthConfirmDialog extends DialogFragment {

    /**
     * Builds FaceAuthArgs from the fragment's arguments on first getValue(). Reading it when the
     * fragment has no arguments throws through the provider.
     */
    private final NavArgsLazy viewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FaceAuthArgs.class), new FaceAuthArgsProvider(this));

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is non-null only while the view
     * exists. onViewCreated skips all setup when it is null.
     */
    private DialogFaceAuthConfirmBinding binding;

    public FaceAuthConfirmDialog() {
        // Frameless style with a theme resource. It is set in the constructor because
        // DialogFragment applies the style when it creates its dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132017399);

    }

    /**
     * Every click handler reads source, uid and type through this, so they all see the arguments
     * parsed by the same delegate.
     */
    private final FaceAuthArgs getNavArgs() {
        return (FaceAuthArgs) this.viewModelDelegate.getValue();

    }

    public final void setBinding(DialogFaceAuthConfirmBinding binding) {
        this.binding = binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent, because the dialog hosts the returned root itself.
        final DialogFaceAuthConfirmBinding binding = DialogFaceAuthConfirmBinding.inflate(inflater);
        setBinding(binding);
        final LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater).apply \u2026ing = this\n        }.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removes the cancel listener installed in onViewCreated, so the dialog stops calling back
        // into this fragment once its view is torn down.
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnCancelListener(null);
        }
        super.onDestroyView();
        // Releases the views. The null binding is what the guard in onViewCreated checks.
        this.binding = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final DialogFaceAuthConfirmBinding binding = this.binding;
        if (binding != null) {
            // areEqual tolerates a null source. For any source other than "mePopup", the layout's
            // default title stays.
            if (Intrinsics.areEqual(this.getNavArgs().getSource(), "mePopup")) {
                binding.tvTitle.setText("真人认证需要采集您的面部信息");
            }

            // The protocol line is plain text, then a linked segment carrying the ClickableSpan
            // below, then more plain text.
            binding.tvProtocol.setText(new SpanBuilder()
                    .append("查看 ")
                    .append("真人认证协议")
                    .markSpan()
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            Intrinsics.checkNotNullParameter(ds, "ds");
                            // The link is drawn in a color resource and underlined, overriding the
                            // default link look.
                            ds.setColor(ContextColorHelper.INSTANCE.getColor(FaceAuthConfirmDialog.this, 2131099900));
                            ds.setUnderlineText(true);

                        }

                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View widget) {
                            Intrinsics.checkNotNullParameter(widget, "widget");
                            // Opens the protocol screen and passes source and uid on, so that
                            // screen has the same context as this dialog.
                            NavExtKt.navigateSafely(FragmentKt.findNavController(FaceAuthConfirmDialog.this), ProfileDirections.Factory.toFaceAuthProtocol(FaceAuthConfirmDialog.this.getNavArgs().getSource(), FaceAuthConfirmDialog.this.getNavArgs().getUid()), null);
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }
                    })
                    .append(" ,授权成家采集您的面部信息")
                    .create());
            // Besides the span, a click on the whole protocol view runs onConfirmClick, which
            // navigates along the confirm action.
            binding.tvProtocol.setOnClickListener(view1 -> onConfirmClick(this, view1));
            binding.btnAuthorize.setOnClickListener(view1 -> onAuthorizeClick(this, view1));
            binding.btnCancel.setOnClickListener(view1 -> onDismissClick(this, view1));
            final Dialog dialog = this.getDialog();
            if (dialog != null) {
                // A back press or an outside tap cancels the dialog. onDialogCancel then posts the
                // same event as the cancel button, without navigating.
                dialog.setOnCancelListener(it -> onDialogCancel(this, it));
            }

        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    public static final void onConfirmClick(FaceAuthConfirmDialog this_, View view) {
        Intrinsics.checkNotNullParameter(this_, "this$0");
        NavExtKt.navigateSafely(FragmentKt.findNavController(this_), FaceAuthDirections.Companion.actionToConfirm(this_.getNavArgs().getSource(), this_.getNavArgs().getUid()), null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onAuthorizeClick(FaceAuthConfirmDialog this_, View view) {
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // The dialog is popped first, then face auth starts. If the host activity is not
        // MainActivity, the dialog still closes but nothing is started.
        FragmentKt.findNavController(this_).navigateUp();
        final FragmentActivity fragmentActivity = this_.requireActivity();
        final MainActivity mainActivity = fragmentActivity instanceof MainActivity ? (MainActivity) fragmentActivity : null;
        if (mainActivity != null) {
            mainActivity.startFaceAuth(this_.getNavArgs().getType(), this_.getNavArgs().getSource(), this_.getNavArgs().getUid());

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onDismissClick(FaceAuthConfirmDialog this_, View view) {

        Intrinsics.checkNotNullParameter(this_, "this$0");
        FragmentKt.findNavController(this_).navigateUp();
        // uid is optional in the arguments. With a null uid the dialog closes and no FaceAuthEvent
        // is posted.
        String uid = this_.getNavArgs().getUid();
        if (uid != null) {
            EventBus.getDefault().post(new FaceAuthEvent(uid));

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * There is no navigateUp here, because cancelling already dismisses the dialog. This handler
     * only posts the event when uid is non-null.
     */
    public static final void onDialogCancel(FaceAuthConfirmDialog this_, DialogInterface it) {
        Intrinsics.checkNotNullParameter(this_, "this$0");

        String uid = this_.getNavArgs().getUid();
        if (uid != null) {
            EventBus.getDefault().post(new FaceAuthEvent(uid));

        }
    }

    /**
     * This override and the three below call super first, then report the state change to the
     * fragment tracker.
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
