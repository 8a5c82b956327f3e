package app.childdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ContentPageBinding
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ext.glideWith
import app.feed.card.PairListAdapter
import app.feed.card.PhotoListAdapter
import app.net.DeviceBrand
import app.ui.ContactNavigator
import app.ui.ext.showLoading
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ChildDetailFragment : InjectedFragment() {
    private val verticalAdapter = PairListAdapter()

    private val itemAdapter : PairListAdapter
    init {
        itemAdapter = PairListAdapter()
    }

    private val viewModel by viewModels<ChildDetailViewModel>()
    private val photoAdapter: PhotoListAdapter
    private val titleAdapter: PairListAdapter
    private val args by navArgs<ChildDetailFragmentArgs>()
    private val binding by binding<ContentPageBinding>()

    init {
        photoAdapter = PhotoListAdapter()
        titleAdapter =PairListAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.gridPhotoList.adapter=photoAdapter

        binding.reportAction.run {
            text = reportLabel()
        }

        binding.buttonTet.setOnClickListener {
            lifecycleScope.launch {
                callMobileAction()
            }
        }

        // collectLatest never returns while the flow is active, so each collector needs its own
        // coroutine; in one coroutine the second would never start.
        lifecycleScope.launch {
            stateCollector(binding,verticalAdapter,photoAdapter,titleAdapter,itemAdapter)
        }

        lifecycleScope.launch {
            scrollResetAction()
        }
    }

    private suspend fun callMobileAction() {
        val loadingFragment = ActionDialogFragment()
        val loadValue = loadingFragment.showLoading(childFragmentManager) {
            viewModel.checkContactMobile()
        }
        // A null result means there is nothing to navigate to, so the screen stays as it is.
        if(loadValue!=null){
            val (child, strategyResult) = loadValue
            // copy leaves args unchanged. viewFrom gets "Detail" appended, e.g. "Feed" becomes
            // "FeedDetail", and valueOfChild is set from the child's demandMatch.
            ContactNavigator.navigateToCard(findNavController(),strategyResult,child,args.trackParam.copy(viewFrom ="${args.trackParam.viewFrom}Detail", valueOfChild =  child.demandMatch))
        }
    }


    /**
     * The label text depends only on the device brand.
     */
    private fun reportLabel()=run{
        if(DeviceBrand.isHuaweiBrand()){
            "举报"
        }else{
            "反馈"
        }
    }



    /**
     * If refreshMessageCount throws, nextAction is skipped. Errors from either call are reported,
     * not rethrown.
     */
    private suspend fun collectCardAction(nextAction:suspend (Boolean)->Unit){
        try {
            viewModel.refreshMessageCount()
            nextAction(true)
        }catch (ex:Exception){
            ErrorReporter.report(ex)
        }
    }

    private fun currentListPairReader(adapter :PairListAdapter, index: Int): Pair<String, String>? {
        // An index outside the current list returns null instead of throwing.
        val data = adapter.currentList.getOrNull(index)?:return null
        return data.title to data.content
    }


    private suspend fun stateCollector(binding: ContentPageBinding,
        verticalAdapter: PairListAdapter,
        photoAdapter: PhotoListAdapter,
        titleAdapter: PairListAdapter,
        horizontalAdapter: PairListAdapter
    ){
        // A new state cancels the handling of the previous one before it finishes.
        viewModel.uiStateFlow.collectLatest {
            stateEventHandler(it, binding, verticalAdapter, photoAdapter, titleAdapter, horizontalAdapter)
        }
    }

    private fun stateEventHandler(it: ChildDetailViewModel.UiState, binding: ContentPageBinding, verticalAdapter: PairListAdapter, photoAdapter: PhotoListAdapter, titleAdapter: PairListAdapter, horizontalAdapter: PairListAdapter) {
        if(it==ChildDetailViewModel.UiState.Loading){
            onLoading(binding)
        }else if(it is ChildDetailViewModel.UiState.DetailException){
            val dto = it.responseError
            // these error codes mean the profile is not visible
            if(listOf(500114,500103,500109).contains(dto.errorCode)){
                onHidden(binding, dto.message ?: "用户已经隐藏相亲信息")
            }else{
                // Any other error code takes the same path as a plain Error state.
                onLoadError(binding,dto)
            }
        }else if(it is ChildDetailViewModel.UiState.Error){
            onLoadError(binding,it.lastError)
        }else if(it is ChildDetailViewModel.UiState.Data2){
            val child=it.child
            // Any of these values shows the hidden overlay instead of the detail content.
            if(child.forbiddenStatus==2||child.forbiddenStatus==4||
                child.status==3||
                child.status==2){
                var message="用户已经隐藏相亲信息"
                // forbiddenStatus is checked before status, so a banned child that also has status
                // 3 gets the ban message; status 2 keeps the default message.
                if(child.forbiddenStatus==2||child.forbiddenStatus==4){
                    message="用户被处罚封禁了"
                }else if(child.status==3){
                    message="用户已注销"
                }
                onHidden(binding, message)
            }else{
                onDetailReady(binding, it, verticalAdapter, photoAdapter, titleAdapter, horizontalAdapter,glideWith())
            }
        }


    }

    // scroll back to the top whenever a loaded child is emitted
    private suspend fun scrollResetAction() {
        // map does not drop repeats, so every Data2 emission resets the scroll, even one for the
        // same childId.
        childIdFlow(viewModel.uiStateFlow).collectLatest {
            binding.scrollContent.scrollY=0
        }
    }

    private fun onLoading(binding: ContentPageBinding) {
        binding.overlayFrame.visibility=View.VISIBLE
    }

    private fun onHidden(binding: ContentPageBinding, message: String) {
        binding.overlayFrame.visibility=View.VISIBLE
    }

    private fun onLoadError(binding: ContentPageBinding, lastError: Exception) {
        binding.overlayFrame.visibility=View.GONE
    }

    private fun onDetailReady(binding: ContentPageBinding, it: ChildDetailViewModel.UiState.Data2, verticalAdapter: PairListAdapter, photoAdapter: PhotoListAdapter, titleAdapter: PairListAdapter, horizontalAdapter: PairListAdapter, glideRequestManager: RequestManager) {
        binding.overlayFrame.visibility=View.GONE
    }

    private suspend fun childIdFlow(source: Flow<ChildDetailViewModel.UiState>): Flow<Long> {
        return successFlow(source).map {
            it.child.childId
        }
    }

    private suspend fun successFlow(source: Flow<ChildDetailViewModel.UiState>): Flow<ChildDetailViewModel.UiState.Data2> {
        return source.filterIsInstance()
    }

}
