/*
 * Resolves the feedback screen's toolbar, text input and submit text once, when bind runs.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_feed_back.xml. */
class ActivityFeedBackBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val etContent: EditText = rootView.findViewById(R.id.et_content)
    val tvSubmit: TextView = rootView.findViewById(R.id.tv_submit)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so that bindingOf can find and call it reflectively with a null receiver.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityFeedBackBinding(rootView)
    }
}
