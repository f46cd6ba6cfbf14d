/*
 * Resolves the monitor screen's video frames, closed-camera and tool panels, action texts and four
 * command buttons once, when bind runs. Lookups happen in the constructor, so a missing id fails
 * bind rather than a later access.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_monitor.xml. */
class ActivityMonitorBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Nests LayoutMonitorToolbarBinding, not the shared toolbar binding, so the R.id.toolbar view
     * here must contain that layout's ids.
     */
    val toolbar = LayoutMonitorToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val videoView: FrameLayout = rootView.findViewById(R.id.video_view)
    val flVideo: FrameLayout = rootView.findViewById(R.id.fl_video)
    val llCameraClosed: LinearLayout = rootView.findViewById(R.id.ll_camera_closed)
    val clTool: LinearLayout = rootView.findViewById(R.id.cl_tool)
    val ivToolToggle: TextView = rootView.findViewById(R.id.iv_tool_toggle)
    val llMute: LinearLayout = rootView.findViewById(R.id.ll_mute)
    val ivMute: TextView = rootView.findViewById(R.id.iv_mute)
    val tvOfflineReason: TextView = rootView.findViewById(R.id.tv_offline_reason)
    val tvRename: TextView = rootView.findViewById(R.id.tv_rename)
    val tvDelete: TextView = rootView.findViewById(R.id.tv_delete)
    val tvSnapshot: TextView = rootView.findViewById(R.id.tv_snapshot)
    val btnCmd1: Button = rootView.findViewById(R.id.btn_cmd1)
    val btnCmd2: Button = rootView.findViewById(R.id.btn_cmd2)
    val btnCmd3: Button = rootView.findViewById(R.id.btn_cmd3)
    val btnCmd4: Button = rootView.findViewById(R.id.btn_cmd4)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so that bindingOf can find and call it reflectively with a null receiver.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityMonitorBinding(rootView)
    }
}
