package com.tools.countdown.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/layout_toolbar.xml. */
class LayoutToolbarBinding private constructor(
    private val rootView: View,
    val vStatusBar: View,
    val backButton: ImageView,
    val titleText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = LayoutToolbarBinding(
            rootView,
            rootView.findViewById(R.id.v_status_bar)!!,
            rootView.findViewById(R.id.back_button)!!,
            rootView.findViewById(R.id.title_text)!!
        )
    }
}
