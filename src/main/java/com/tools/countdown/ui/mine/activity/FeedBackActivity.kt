/*
 * Sends the trimmed text of the feedback field through MineViewModel.feedback. The thank-you toast
 * and finish run only from the repository callback, so the page stays open until that callback
 * comes.
 */
package com.tools.countdown.ui.mine.activity

import android.view.View
import com.jallenia.base.base.BaseActivity
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.ActivityFeedBackBinding
import com.tools.countdown.ui.mine.viewmodel.MineViewModel
import unnamed.toast

/** Feedback goes to the server, which refuses an empty one. */
class FeedBackActivity : BaseActivity<MineViewModel, ActivityFeedBackBinding>() {

    override fun getStatusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_feed_back

    override fun initDataObserver() {}

    override fun initView() {
        mDataBinding.toolbar.titleText.text = "意见反馈"
        mDataBinding.toolbar.backButton.setOnClickListener { finish() }
        mDataBinding.tvSubmit.setOnClickListener {
            // Because of trimming, text made only of spaces is sent as empty.
            viewModel.feedback(mDataBinding.etContent.text.toString().trim()) {
                "提交成功，感谢您的反馈".toast()
                finish()
            }
        }
    }
}
