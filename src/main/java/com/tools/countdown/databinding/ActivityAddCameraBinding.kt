/*
 * Resolves every view of the add-camera screen from the inflated root when bind runs, with the
 * toolbar through its own nested binding. Each field's declared type is the cast applied to the
 * view found, so a view missing from the layout, or of another type, makes bind fail at once.
 */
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
class ActivityAddCameraBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val adContainer: FrameLayout = rootView.findViewById(R.id.ad_container)
    val deviceIdText: TextView = rootView.findViewById(R.id.device_id_text)
    val ivAd: ImageView = rootView.findViewById(R.id.iv_ad)
    val negativeText: ShapeTextView = rootView.findViewById(R.id.negative_text)
    val positiveLayout: LinearLayout = rootView.findViewById(R.id.positive_layout)
    val positiveText: TextView = rootView.findViewById(R.id.positive_text)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityAddCameraBinding(rootView)
    }
}
