/*
 * Shows a frameless dialog with face-authentication consent terms in a scrolling text view, and
 * tapping its action button logs an analytics event and closes the dialog. The binding is created
 * in onCreateView, filled in onViewCreated and cleared in onDestroyView, so it exists only while
 * the view does.
 */
package com.dordenix.garvelor.ui.profile.auth

import app.data.repository.SensorsAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.appeal.FaceAuthReadmeDialogArgs
import app.appeal.FaceAuthReadmeDialogBase
import app.binding.ScrollDetailBinding
import com.dordenix.garvelor.R.style as Styles

@StabilityInferred(parameters = 0)
class FaceAuthReadmeDialog : FaceAuthReadmeDialogBase() {

    init {
        // Set in init so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, Styles.Base_CJ)
    }

    /**
     * Nullable so the fragment holds no view references after onDestroyView.
     */
    private var binding: ScrollDetailBinding? = null
    /**
     * Read lazily, so the arguments are parsed only when the click handler first uses viewFrom.
     */
    private val args by navArgs<FaceAuthReadmeDialogArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val binding = ScrollDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.titleText.text = "1.若您点击“开始认证”则表示您本人自愿同意使用人脸认证功能并同意以下授权;\n" + "2.您知晓并同意,真人认证为通过技术手段采取使用者的姓名\u3001身份证号、面部信息,仅用于确保该账号使用者为本人,但请您理解由于技术限制原因,仍存在无法认证的可能性;\n" + "3.您同意并授权我们开启您设备的摄像头,采集您的面部信息\n" + "4.您同意并授权我们对外展示您的真人认证标签;\n" + "个人信息使用期限:\n" + "(1)我们自您使用服务时获取到您个人信息之日起至您注销账户前会存储并保留您的个人信息\uFF1B\n" + "(2)在您的个人信息超出必要保留期限后,我们将对您的个人信息进行删除或匿名化处理,但法律法规另有规定的除外;\n" + "(3)当我们的产品或服务发生停止运营的情形时,我们将以推送通知\u3001公告等形式通知您,并在合理的期限内删除您的个人信息或进行匿名化处理。"
        binding.actionButton.setOnClickListener {
            // The block waits until the view lifecycle is resumed and is cancelled if that view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                SensorsAnalytics.trackWithPairs(
                    "userAgreement",
                    "viewFromString" to args.viewFrom,
                    "buttonType" to "continue"
                )
                // Allowing state loss avoids an exception if the host has already saved its state.
                dismissAllowingStateLoss()
            }
        }
    }
}
