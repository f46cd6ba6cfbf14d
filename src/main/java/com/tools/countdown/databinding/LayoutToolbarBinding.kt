/*
 * Resolves the shared toolbar's status-bar view, back button and title; each screen binding passes
 * the view found under R.id.toolbar, so these lookups search only inside it.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/layout_toolbar.xml. */
class LayoutToolbarBinding private constructor(private val rootView: View) : ViewBinding {
    val vStatusBar: View = rootView.findViewById(R.id.v_status_bar)
    val backButton: ImageView = rootView.findViewById(R.id.back_button)
    val titleText: TextView = rootView.findViewById(R.id.title_text)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so it can be called as LayoutToolbarBinding.bind and found by reflection alike.
         */
        @JvmStatic
        fun bind(rootView: View) = LayoutToolbarBinding(rootView)
    }
}
