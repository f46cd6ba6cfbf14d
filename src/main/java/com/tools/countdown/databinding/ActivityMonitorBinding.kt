package com.tools.countdown.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_monitor.xml. */
class ActivityMonitorBinding private constructor(
    private val rootView: View,
    val toolbar: LayoutMonitorToolbarBinding,
    val videoView: FrameLayout,
    val flVideo: FrameLayout,
    val llCameraClosed: LinearLayout,
    val clTool: LinearLayout,
    val ivToolToggle: TextView,
    val llMute: LinearLayout,
    val ivMute: TextView,
    val tvOfflineReason: TextView,
    val tvRename: TextView,
    val tvDelete: TextView,
    val tvSnapshot: TextView,
    val btnCmd1: Button,
    val btnCmd2: Button,
    val btnCmd3: Button,
    val btnCmd4: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityMonitorBinding(
            rootView,
            LayoutMonitorToolbarBinding.bind(rootView.findViewById(R.id.toolbar)!!),
            rootView.findViewById(R.id.video_view)!!,
            rootView.findViewById(R.id.fl_video)!!,
            rootView.findViewById(R.id.ll_camera_closed)!!,
            rootView.findViewById(R.id.cl_tool)!!,
            rootView.findViewById(R.id.iv_tool_toggle)!!,
            rootView.findViewById(R.id.ll_mute)!!,
            rootView.findViewById(R.id.iv_mute)!!,
            rootView.findViewById(R.id.tv_offline_reason)!!,
            rootView.findViewById(R.id.tv_rename)!!,
            rootView.findViewById(R.id.tv_delete)!!,
            rootView.findViewById(R.id.tv_snapshot)!!,
            rootView.findViewById(R.id.btn_cmd1)!!,
            rootView.findViewById(R.id.btn_cmd2)!!,
            rootView.findViewById(R.id.btn_cmd3)!!,
            rootView.findViewById(R.id.btn_cmd4)!!
        )
    }
}
