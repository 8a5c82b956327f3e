/*
 * Adds a header or footer row to a paged list that reflects the paging load state: a progress bar
 * while loading, a tappable text on error, and nothing when idle. Tapping the text calls retry on
 * the PagingDataAdapter passed in, so a failed page load is attempted again. Each holder inflates
 * its own progress-and-text layout, and its retry callback is fixed when the holder is created.
 */
package app.widget.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressTextFrameBinding

class RetryLoadStateAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val adapter: PagingDataAdapter<T, VH>,
) : LoadStateAdapter<RetryLoadStateAdapter.LoadStateHolder>() {
    override fun onBindViewHolder(holder: LoadStateHolder, loadState: LoadState) {
        holder.bindLoadState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateHolder {
        return LoadStateHolder(parent, adapter::retry)
    }

    class LoadStateHolder(
        val parent : ViewGroup,
        val retryCallback: ()->Unit,
        val binding: ProgressTextFrameBinding = ProgressTextFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        val textView : TextView = binding.progressText

        init {
            textView.setOnClickListener {
                retryCallback()
            }
        }

        fun bindLoadState(loadState: LoadState){
            when(loadState){
                is LoadState.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    textView.visibility = View.GONE
                }
                is LoadState.Error ->{
                    binding.progressBar.visibility = View.GONE
                    textView.visibility = View.VISIBLE
                }
                is LoadState.NotLoading ->{
                    // Both views are hidden here, leaving the row blank; by default
                    // LoadStateAdapter shows no row at all for NotLoading, so this matters only if
                    // that default is changed.
                    binding.progressBar.visibility = View.GONE
                    textView.visibility = View.GONE
                }
            }
        }
    }

}
