/*
 * Resolves the camera screen's controls, preview image and video container from the inflated root
 * when bind runs; there is no toolbar. The controls whose names end in image are declared
 * TextView, and the declared type is the cast applied to the found view, so the layout must give
 * those ids a TextView or a subclass.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_camera.xml. */
class ActivityCameraBinding private constructor(private val rootView: View) : ViewBinding {
    val monitorLayout: TextView = rootView.findViewById(R.id.monitor_layout)
    val qrcodeImage: TextView = rootView.findViewById(R.id.qrcode_image)
    val frontImage: TextView = rootView.findViewById(R.id.front_image)
    val recordImage: TextView = rootView.findViewById(R.id.record_image)
    val orientationImage: TextView = rootView.findViewById(R.id.orientation_image)
    val offScreenImage: TextView = rootView.findViewById(R.id.off_screen_image)
    val focusImage: TextView = rootView.findViewById(R.id.focus_image)
    val flashlightImage: TextView = rootView.findViewById(R.id.flashlight_image)
    val cameraOpenImage: TextView = rootView.findViewById(R.id.camera_open_image)
    val ivPreview: ImageView = rootView.findViewById(R.id.iv_preview)
    val videoView: FrameLayout = rootView.findViewById(R.id.video_view)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityCameraBinding(rootView)
    }
}
