package com.tools.countdown.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.allen.library.shape.ShapeTextView
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_add_camera.xml. */
class ActivityAddCameraBinding private constructor(
    private val rootView: View,
    val toolbar: LayoutToolbarBinding,
    val adContainer: FrameLayout,
    val deviceIdText: TextView,
    val ivAd: ImageView,
    val negativeText: ShapeTextView,
    val positiveLayout: LinearLayout,
    val positiveText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityAddCameraBinding(
            rootView,
            LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar)!!),
            rootView.findViewById(R.id.ad_container)!!,
            rootView.findViewById(R.id.device_id_text)!!,
            rootView.findViewById(R.id.iv_ad)!!,
            rootView.findViewById(R.id.negative_text)!!,
            rootView.findViewById(R.id.positive_layout)!!,
            rootView.findViewById(R.id.positive_text)!!
        )
    }
}
