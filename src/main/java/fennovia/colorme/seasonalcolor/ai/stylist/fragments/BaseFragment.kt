/*
 * Gives fragments a generic base that gets its view binding from the subclass, makes the root
 * clickable, runs the subclass's init hook, and returns that root as the view.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private lateinit var _binding: VB
    val binding get() = _binding
    abstract fun getViewBing() : VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = getViewBing()
        binding.root.isClickable = true
        init()
        return binding.root
    }
    abstract fun init()

    fun isInital():Boolean{
        // Tells callers whether onCreateView has run, since reading binding before then throws for
        // the uninitialized lateinit field.
        return this::_binding.isInitialized
    }
}
