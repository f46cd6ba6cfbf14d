package com.tools.countdown.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_feed_back.xml. */
class ActivityFeedBackBinding private constructor(
    private val rootView: View,
    val toolbar: LayoutToolbarBinding,
    val etContent: EditText,
    val tvSubmit: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityFeedBackBinding(
            rootView,
            LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar)!!),
            rootView.findViewById(R.id.et_content)!!,
            rootView.findViewById(R.id.tv_submit)!!
        )
    }
}
