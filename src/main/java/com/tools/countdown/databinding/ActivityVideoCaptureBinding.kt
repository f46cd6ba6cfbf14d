/*
 * Resolves the capture layout's toolbar and its barcode scanner view once, when bind runs.
 */
package com.tools.countdown.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/activity_video_capture.xml. */
class ActivityVideoCaptureBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val barcodeView: DecoratedBarcodeView = rootView.findViewById(R.id.barcode_view)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityVideoCaptureBinding(rootView)
    }
}
