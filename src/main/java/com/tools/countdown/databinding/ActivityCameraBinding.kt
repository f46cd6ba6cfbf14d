package com.tools.countdown.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_camera.xml. */
class ActivityCameraBinding private constructor(
    private val rootView: View,
    val monitorLayout: TextView,
    val qrcodeImage: TextView,
    val frontImage: TextView,
    val recordImage: TextView,
    val orientationImage: TextView,
    val offScreenImage: TextView,
    val focusImage: TextView,
    val flashlightImage: TextView,
    val cameraOpenImage: TextView,
    val ivPreview: ImageView,
    val videoView: FrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityCameraBinding(
            rootView,
            rootView.findViewById(R.id.monitor_layout)!!,
            rootView.findViewById(R.id.qrcode_image)!!,
            rootView.findViewById(R.id.front_image)!!,
            rootView.findViewById(R.id.record_image)!!,
            rootView.findViewById(R.id.orientation_image)!!,
            rootView.findViewById(R.id.off_screen_image)!!,
            rootView.findViewById(R.id.focus_image)!!,
            rootView.findViewById(R.id.flashlight_image)!!,
            rootView.findViewById(R.id.camera_open_image)!!,
            rootView.findViewById(R.id.iv_preview)!!,
            rootView.findViewById(R.id.video_view)!!
        )
    }
}
