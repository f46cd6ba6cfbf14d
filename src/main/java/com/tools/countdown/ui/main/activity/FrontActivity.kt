/*
 * Shows a splash ad in a container and closes itself once the ad's completion callback runs, while
 * a progress bar loops from 0 to 100 on a 10-second cycle. initView starts both, and the adStarted
 * flag keeps a second initView call from requesting the ad again. Back presses are ignored so the
 * user cannot leave mid-ad, and onDestroy stops the looping animator.
 */
package com.tools.countdown.ui.main.activity

import android.animation.ObjectAnimator
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.ActivitySplashBinding

import unnamed.LogUtil

class FrontActivity : BaseActivity<BaseViewModel<*>, ActivitySplashBinding>() {

    private var splashAnimator: ObjectAnimator? = null
    private var adStarted = false

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        LogUtil.log("热开屏---------")
        if (!adStarted) {
            adStarted = true
            showSplashAd(
                mDataBinding.splashAdContainer
            ) {
                finish()
            }
        }

        // 启动进度条动画：10秒进度循环，不停留100%
        if (splashAnimator?.isRunning == true) {
            splashAnimator?.cancel()
        }
        // The animator restarts from 0 on each cycle, so the bar never rests at 100; five seconds
        // into a cycle it reads 50.
        splashAnimator = ObjectAnimator.ofInt(mDataBinding.progressBar, "progress", 0, 100).apply {
            duration = 10_000
            repeatCount = ObjectAnimator.INFINITE
        }
        splashAnimator?.start()
    }

    override fun onBackPressed() {
        //do nothing
    }

    override fun onDestroy() {
        if (splashAnimator?.isRunning == true) {
            splashAnimator?.cancel()
        }
        super.onDestroy()
    }
}
