/*
 * Hosts a single-choice RecyclerView whose list depends on the concrete subclass. Once the view
 * exists, a coroutine gets the stored id from getSelectId, loads the matching items into the
 * adapter and marks that id. A tap highlights the new id, then passes it to setSelected. The
 * binding lives only between onCreateView and onDestroyView, but the adapter lasts as long as the
 * fragment.
 */
package com.dordenix.garvelor.ui.register.single

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.RecyclerListBinding
import app.ui.ext.setLightNavigationBar
import app.ui.register.bindNavigateUpClick
abstract class SingleSelectFragment : Fragment() {

    /**
     * Null outside the view's lifetime, so every use goes through a safe call.
     */
    var binding: RecyclerListBinding? = null
        private set
    protected val isDiploma: Boolean
        get() = this is DiplomaRegisterFragment

    protected val isIncome: Boolean
        get() = this is InComeRegisterFragment
    abstract suspend fun getSelectId(): Int
    abstract fun setSelected(selectId: Int)
    private val adapter = SingleSelectAdapter(object : SingleSelectAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) {
            onItemClickSelected(position)
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            titleLayout.bindNavigateUpClick()
        }
        // The list stays empty until the suspend lookup in getSelectId returns.
        lifecycleScope.launchWhenCreated {
            val selectId = getSelectId()

            if (isDiploma) {
                adapter.setItems(RegisterSelectData.getEducationItems(), selectId)
                kotlin.run {
                    binding?.recyclerView?.scrollToPosition(0)
                }
            } else if (isIncome) {
                adapter.setItems(RegisterSelectData.getSelectItems(), selectId)
                kotlin.run {
                    binding?.recyclerView?.scrollToPosition(0)
                }
            }
            // For a subclass of neither kind, no list is loaded and only the selection is stored.
            adapter.setSelectedId(selectId)
        }
    }

    private fun onItemClickSelected(it: Int) {
        // Highlights first so the row's layout switches at once; setSelected then runs in the
        // lifecycle scope.
        adapter.setSelectedId(it)
        lifecycleScope.launchWhenCreated {
            setSelected(it)
        }
    }
}
