package com.tools.countdown.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/fragment_monitor.xml. */
class FragmentMonitorBinding private constructor(
    private val rootView: View,
    val tvCount: TextView,
    val tvAddCamera: TextView,
    val tvUseCamera: TextView,
    val tvSeeVideo: TextView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentMonitorBinding(
            rootView,
            rootView.findViewById(R.id.tv_count)!!,
            rootView.findViewById(R.id.tv_add_camera)!!,
            rootView.findViewById(R.id.tv_use_camera)!!,
            rootView.findViewById(R.id.tv_see_video)!!,
            rootView.findViewById(R.id.recycler_view)!!
        )
    }
}
