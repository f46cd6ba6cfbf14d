/*
 * Hosts a QR scan view driven by the ZXing embedded CaptureManager. onCreate builds the manager
 * after super.onCreate, configures it from the launching intent and starts decoding. Each
 * lifecycle callback then forwards to the manager, so scanning follows resume, pause and destroy.
 * Permission results and key presses are passed on to the scanner as well.
 */
package com.tools.countdown.ui.monitor.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.journeyapps.barcodescanner.CaptureManager
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.ActivityVideoCaptureBinding

class VideoCaptureActivity : BaseActivity<BaseViewModel<*>, ActivityVideoCaptureBinding>(){
    /**
     * Null until onCreate runs, and the lifecycle forwards use safe calls while the permission
     * forward asserts non-null.
     */
    private var captureManager: CaptureManager? = null

    override fun getStatusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int = R.layout.activity_video_capture

    override fun initDataObserver() {}

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        captureManager = CaptureManager(this, mDataBinding.barcodeView).apply {
            // Reads scan options from the launching intent and restores state saved by
            // onSaveInstanceState.
            initializeFromIntent(intent, savedInstanceState)
            decode()
        }
        mDataBinding.toolbar.backButton.setOnClickListener { onBackClick() }
        mDataBinding.toolbar.titleText.text = "扫描二维码"
    }

    private fun onBackClick() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        captureManager?.onResume()
    }

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager?.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        captureManager!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scan view gets the key first, and the base handling runs only when it returns false.
        return mDataBinding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
