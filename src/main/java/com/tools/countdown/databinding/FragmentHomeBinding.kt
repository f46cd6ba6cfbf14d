/*
 * Binds only the title bar, kept as a plain View.
 */
package com.tools.countdown.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/fragment_home.xml. */
class FragmentHomeBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: View = rootView.findViewById(R.id.title_bar)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentHomeBinding(rootView)
    }
}
