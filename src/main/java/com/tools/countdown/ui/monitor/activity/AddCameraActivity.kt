/*
 * Lets the user add the camera whose device id and user id arrive as intent extras from start,
 * then name it or view it. initView reads both extras, shows the device id and wires three
 * buttons. The primary button adds the camera through the view model. VIP users are gated by the
 * duration from getCenterInfo, and other users by a rewarded ad. On success the callback sets
 * cameraAdded and relabels the buttons, so the primary button then opens the rename dialog and the
 * negative one goes through viewMonitor before closing.
 */
package com.tools.countdown.ui.monitor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.jallenia.base.base.BaseActivity
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.ActivityAddCameraBinding
import com.tools.countdown.ui.login.activity.DurationPackageActivity
import com.tools.countdown.ui.monitor.viewmodel.AddCameraViewModel
import unnamed.UserManager
import unnamed.gone
import unnamed.visible

class AddCameraActivity : BaseActivity<AddCameraViewModel, ActivityAddCameraBinding>(){
    /**
     * Set only by the addCamera success callbacks and never reset, and both button handlers branch
     * on it.
     */
    private var cameraAdded = false
    private lateinit var cameraDeviceId:String
    private lateinit var cameraUserId:String
    companion object {
        /**
         * The extra keys here must match the ones initView reads with non-null assertions.
         */
        fun start(context: Context,cameraDeviceId: String,cameraUserId:String) {
            val intent = Intent(context, AddCameraActivity::class.java).apply {
                putExtra("CAMERA_DEVICE_ID", cameraDeviceId)
                putExtra("CAMERA_USER_ID", cameraUserId)
            }
            context.startActivity(intent)
        }
    }
    override fun getStatusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun setupToolbar() {
        showBannerAd(mDataBinding.adContainer, "")
    }

    override fun getLayoutId(): Int = R.layout.activity_add_camera

    override fun initDataObserver() {}

    override fun initView() {
        // Launching without these extras, other than through start, throws a NullPointerException
        // here.
        cameraDeviceId = intent.getStringExtra("CAMERA_DEVICE_ID")!!
        cameraUserId = intent.getStringExtra("CAMERA_USER_ID")!!
        // The ad marker shows only for logged-in non-VIP users and is hidden again once the camera
        // is added.
        if (UserManager.instance.isLogin()&&!UserManager.instance.isVip()){
            mDataBinding.ivAd.visible()
        }
        mDataBinding.toolbar.titleText.text ="摄像头"
        mDataBinding.deviceIdText.text = cameraDeviceId
        initListener()
    }

    private fun initListener(){
        mDataBinding.toolbar.backButton.setOnClickListener { onBackClick() }
        mDataBinding.negativeText.setOnClickListener { onNegativeClick() }
        mDataBinding.positiveLayout.setOnClickListener { onActionClick() }
    }

    private fun onNegativeClick() {
        if (cameraAdded){
            // The screen closes only when viewMonitor invokes this callback.
            mViewModel.viewMonitor(this) {
                finish()
            }
        }else{
            finish()
        }
    }

    private fun onBackClick() {
        finish()
    }
    private fun onActionClick(){
        if (cameraAdded){
            // 已经 添加成功，给摄像头命名
            mViewModel.showRenameDialog(this)
        }else{
            if (UserManager.instance.isVip()){
                mViewModel.getCenterInfo {
                    // A duration of 0 sends the user to the purchase screen without adding the
                    // camera, and this screen stays open underneath.
                    if (it.duration==0){
                        startActivity(Intent(this,DurationPackageActivity::class.java))
                    }else{
                        mViewModel.addCamera(cameraDeviceId, cameraUserId) {
                            cameraAdded = true
                            mDataBinding.negativeText.text = "查看监控"
                            mDataBinding.positiveText.text = "给摄像头命名"
                            mDataBinding.ivAd.gone()
                            mDataBinding.negativeText.shapeBuilder?.setSolidColor(
                                Color.parseColor("#FFDDE8FE")
                            )?.into(mDataBinding.negativeText)
                        }
                    }
                }
            }else{
                // Non-VIP users add the camera only after the reward ad reports success.
                showRewardAd(onSuccess = {
                    mViewModel.addCamera(cameraDeviceId,cameraUserId){
                        cameraAdded = true
                        mDataBinding.negativeText.text = "查看监控"
                        mDataBinding.positiveText.text = "给摄像头命名"
                        mDataBinding.ivAd.gone()
                        mDataBinding.negativeText.shapeBuilder?.setSolidColor(
                            Color.parseColor("#FFDDE8FE")
                        )?.into(mDataBinding.negativeText)
                    }
                })
            }

        }


    }
}
