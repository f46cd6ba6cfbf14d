package com.tools.countdown.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_vip.xml. */
class ActivityVipBinding private constructor(
    private val rootView: View,
    val toolbar: LayoutToolbarBinding,
    val rvVip: RecyclerView,
    val rvEquity: RecyclerView,
    val tvBuy: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityVipBinding(
            rootView,
            LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar)!!),
            rootView.findViewById(R.id.rv_vip)!!,
            rootView.findViewById(R.id.rv_equity)!!,
            rootView.findViewById(R.id.tv_buy)!!
        )
    }
}
