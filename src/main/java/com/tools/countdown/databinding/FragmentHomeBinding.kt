package com.tools.countdown.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/fragment_home.xml. */
class FragmentHomeBinding private constructor(
    private val rootView: View,
    val titleBar: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentHomeBinding(
            rootView,
            rootView.findViewById(R.id.title_bar)!!
        )
    }
}
