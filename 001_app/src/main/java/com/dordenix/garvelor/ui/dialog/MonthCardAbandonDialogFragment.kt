/*
 * Shows a full-screen, frameless retention popup built from args.info.giveUpWindowDTO: two titles,
 * two button labels and an optional banner of avatar-and-text items. Each way out logs the same
 * savePopup event with a different skipType. buttonOne logs abandon and dismisses, buttonTwo logs
 * open and navigates to the month-card goods screen with the arguments this dialog received, and a
 * cancel logs cancel. The nested holder and adapter only turn each GroupInfoItem into one banner
 * page.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.billing.GroupJoinInfo
import com.bumptech.glide.RequestManager
import com.youth.banner.adapter.BannerAdapter
import app.binding.BannerPageBinding
import app.binding.LinearImageTextBinding
import app.dialog2.MonthCardAbandonDialogArgs
import app.error.ErrorReporter
import app.ext.glideWith
import app.ext.navigateSafely
import com.dordenix.garvelor.R

class MonthCardAbandonDialogFragment : DialogFragment() {
    private val args by navArgs<MonthCardAbandonDialogArgs>()

    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Fullscreen)
    }

    /**
     * Read on first use, which happens in onOpenClick once the arguments are available.
     */
    private val trackParam by lazy {
        args.callTrackParam
    }
    /**
     * Set in onCreateView from the local binding of the same name and cleared in onDestroyView.
     */
    private var binding: BannerPageBinding? = null

    class InfoViewHolder(
        parent: ViewGroup,
        private val requestManager: RequestManager,
        private val binding: LinearImageTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Inflates with attachToParent false because the banner's RecyclerView attaches the item
         * view itself.
         */
        constructor(parent: ViewGroup, requestManager: RequestManager) : this(
            parent, requestManager, LinearImageTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        fun bind(item: GroupJoinInfo.GroupInfoItem?) {
            // A null item returns early, so a recycled holder keeps the image and text it showed
            // before.
            if (item == null) {
                return
            }
            requestManager.load(item.avatar).into(binding.image)
            binding.titleText.setText(item.text)
        }
    }

    class InfoBannerAdapter(
        list: List<GroupJoinInfo.GroupInfoItem>,
        private val requestManager: RequestManager
    ) : BannerAdapter<GroupJoinInfo.GroupInfoItem, InfoViewHolder>(list) {
        override fun onBindView(
            holder: InfoViewHolder,
            data: GroupJoinInfo.GroupInfoItem?,
            position: Int,
            size: Int
        ) {
            holder.bind(data)
        }

        override fun onCreateHolder(
            parent: ViewGroup,
            viewType: Int
        ): InfoViewHolder {
            return InfoViewHolder(parent, requestManager)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = BannerPageBinding.inflate(inflater, container, false)
        this.binding = binding
        // A missing giveUpWindowDTO passes null to setText, which leaves these four texts empty
        // rather than failing.
        binding.vpTitle.setText(args.info.giveUpWindowDTO?.mainTitle)
        binding.vpTitle2.setText(args.info.giveUpWindowDTO?.subTitle)
        binding.buttonTwo.setText(args.info.giveUpWindowDTO?.joinButton)
        binding.buttonOne.setText(args.info.giveUpWindowDTO?.giveUpButton)
        val items = args.info.giveUpWindowDTO?.infoList
        // Only null hides the banner; an empty infoList still shows it, with no pages.
        binding.banner.isVisible = items != null

        if (items != null) {
            // The RequestManager from glideWith() is shared by every holder for loading its
            // avatar.
            val adapter = InfoBannerAdapter(items, glideWith())
            binding.banner.setAdapter(adapter)
        }

        binding.buttonOne.setOnClickListener {
            onAbandonClick()
        }
        binding.buttonTwo.setOnClickListener {
            onOpenClick()
        }

        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Logged when the dialog is cancelled rather than closed by a button, so all three exits
        // are told apart by skipType.
        SensorsAnalytics.track("savePopup", "skipType" to "cancel")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onAbandonClick() {
        SensorsAnalytics.track("savePopup", "skipType" to "abandon")
        dismissAllowingStateLoss()
    }

    private fun onOpenClick() {
        // Any exception from building the action or navigating is reported instead of crashing,
        // and the open event is logged before either step runs.
        try {
            SensorsAnalytics.track("savePopup", "skipType" to "open")
            val action = MonthCardGoodInfoDirections.monthCardGoodInfo(
                args.info,
                trackParam,
                args.type,
                args.childId,
                args.selectVipLevel,
                args.skuId
            )
            findNavController().navigateSafely(action)
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }
}
