/*
 * Resolves the album page's empty-state text and its list once, when bind runs.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/fragment_album.xml. */
class FragmentAlbumBinding private constructor(private val rootView: View) : ViewBinding {
    val tvEmpty: TextView = rootView.findViewById(R.id.tv_empty)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so that bindingOf can find and call it reflectively with a null receiver.
         */
        @JvmStatic
        fun bind(rootView: View) = FragmentAlbumBinding(rootView)
    }
}
