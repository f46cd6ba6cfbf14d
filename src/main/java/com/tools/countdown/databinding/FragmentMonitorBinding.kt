/*
 * Resolves the monitor page's count text, three action texts and camera list once, when bind runs,
 * from the root BaseLazyFragment inflates.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/fragment_monitor.xml. */
class FragmentMonitorBinding private constructor(private val rootView: View) : ViewBinding {
    val tvCount: TextView = rootView.findViewById(R.id.tv_count)
    val tvAddCamera: TextView = rootView.findViewById(R.id.tv_add_camera)
    val tvUseCamera: TextView = rootView.findViewById(R.id.tv_use_camera)
    val tvSeeVideo: TextView = rootView.findViewById(R.id.tv_see_video)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so that bindingOf can find and call it reflectively with a null receiver.
         */
        @JvmStatic
        fun bind(rootView: View) = FragmentMonitorBinding(rootView)
    }
}
