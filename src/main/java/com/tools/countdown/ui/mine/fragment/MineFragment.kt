/*
 * Builds the user-center screen: an avatar and nickname header, entries that open feedback, about,
 * settings, membership, duration-package and web-page screens, a usage-duration panel and a
 * feed-ad container. Config decides whether the membership, duration-package and recharge entries
 * are visible. The header is filled on lazy load, but the duration panel is only filled by
 * loadUserData, which runs on a login event or a tab-change event. loadUserData asks the view
 * model for profile and duration data when logged in, and resets the panel otherwise. Other
 * event-bus handlers toggle the ad container and schedule a user refresh after a payment.
 */
package com.tools.countdown.ui.mine.fragment

import android.content.Intent
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.view.activity.WebViewActivity
import com.gyf.immersionbar.ImmersionBar
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.FragmentUserBinding
import com.tools.countdown.event.AddAdStartFeed
import com.tools.countdown.event.LoginEvent
import com.tools.countdown.event.PayFinishEvent
import com.tools.countdown.event.RemoveAdStartFeed
import com.tools.countdown.event.TabChangedEvent
import com.tools.countdown.ui.login.activity.DurationPackageActivity
import com.tools.countdown.ui.login.activity.SmsLoginActivity
import com.tools.countdown.ui.login.activity.VipActivity
import com.tools.countdown.ui.mine.activity.AboutUsActivity
import com.tools.countdown.ui.mine.activity.FeedBackActivity
import com.tools.countdown.ui.mine.viewmodel.MineViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ConfigManager
import unnamed.DialogHelper
import unnamed.SettingHelper
import unnamed.UserInfoManager
import unnamed.hide
import unnamed.setDurationPackageClick
import unnamed.setLoginClick
import unnamed.show

class MineFragment : BaseLazyFragment<MineViewModel, FragmentUserBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_user
    }

    override fun initDataObserver() {

    }

    /**
     * Sets up the status bar first, then entry visibility, then click listeners, so each listener
     * is bound to a view whose visibility is already set.
     */
    override fun initView() {
        //初始化沉浸式
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            titleBar(mDataBinding.titleBarView)
            init()
        }

        //是否开启购买会员
        if (ConfigManager.getConfig().isVipPurchaseEnabled()) {
            mDataBinding.llVip.show()
            mDataBinding.llDurationPackage.show()
        } else {
            mDataBinding.llVip.hide()
            mDataBinding.llDurationPackage.hide()
        }

        initListener()
    }

    /**
     * The cast throws ClassCastException if the host activity is not a BaseActivity. Only the
     * header is refreshed here; the duration fields keep their layout text until loadUserData
     * runs.
     */
    override fun lazyLoadData() {
        (requireActivity() as BaseActivity<*, *>).loadFeedAd(
            mDataBinding.adContainer,
            "UserFragment"
        )
        updateUserInfo()

    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        //头像点击
        mDataBinding.ivHead.setLoginClick(requireContext())
        //用户昵称点击
        mDataBinding.tvNickname.setLoginClick(requireContext())

        mDataBinding.llFeedBack.setOnClickListener {
            // 处理意见反馈点击事件
            onFeedBackClick(it)
        }

        mDataBinding.llAccountAgreement.setOnClickListener {
            // 处理账户协议点击事件
            onAccountAgreementClick(it)
        }

        mDataBinding.llHelp.setOnClickListener {
            // 处理帮助点击事件
            onHelpClick(it)
        }

        mDataBinding.llAboutUs.setOnClickListener {
            // 处理关于我们点击事件
            onAboutUsClick(it)
        }

        mDataBinding.llSettings.setOnClickListener {
            // 处理设置点击事件
            onSettingsClick(it)
        }

        mDataBinding.llVip.setOnClickListener {
            // 处理特权会员点击事件
            onVipClick(it)
        }

        // Like the avatar and nickname, this entry gets its click behaviour from a shared
        // extension instead of a local handler.
        mDataBinding.llDurationPackage.setDurationPackageClick(requireContext())

        mDataBinding.llPrivacyPolicy.setOnClickListener {
            // 处理隐私政策点击事件
            onPrivacyPolicyClick(it)
        }

        mDataBinding.llUserAgreement.setOnClickListener {
            // 处理用户协议点击事件
            onUserAgreementClick(it)
        }

        mDataBinding.tvRecharge.setOnClickListener {
            // 处理充值点击事件
            onRechargeClick(it)
        }
    }
    /**
     * 意见反馈点击
     */
    private fun onFeedBackClick(view: View) {
        val intent = Intent(requireContext(), FeedBackActivity::class.java)
        startActivity(intent)
    }

    /**
     * 账户协议点击
     */
    private fun onAccountAgreementClick(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // The URL is read from config at click time, so the current config value is opened. The
        // WebViewActivity plus "url" extra pattern is repeated for help, privacy and user
        // agreement.
        intent.putExtra("url", ConfigManager.getConfig().getAccountAgreementUrl())
        startActivity(intent)
    }

    private fun onHelpClick(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", ConfigManager.getConfig().getHelpUrl())
        startActivity(intent)
    }

    /**
     * 更新用户信息
     */
    private fun updateUserInfo() {

        //头像
        Glide.with(this)
            .load(UserInfoManager.getAvatar())
            .placeholder(R.drawable.ic_avatar_default)
            .into(mDataBinding.ivHead)
        //昵称
        if (UserInfoManager.isLogin()) {
            // The nickname comes from UserInfoManager only when logged in; otherwise a fixed login
            // prompt is shown. The avatar above is loaded in both states, with the default
            // drawable as placeholder.
            mDataBinding.tvNickname.text = UserInfoManager.getNickname()
        } else {
            mDataBinding.tvNickname.text = "点击登录"
        }
    }

    /**
     * 关于点击
     */
    private fun onAboutUsClick(view: View) {
        val intent = Intent(requireContext(), AboutUsActivity::class.java)
        startActivity(intent)
    }

    /**
     * 设置点击
     */
    private fun onSettingsClick(view: View) {
        SettingHelper.openSetting(requireActivity())
    }

    /**
     * 特权会员点击
     */
    private fun onVipClick(view: View) {
        // When logged out, a login dialog is shown, and its callback opens SMS login. The VIP
        // screen is not opened automatically after logging in.
        if (UserInfoManager.isLogin()) {
            val intent = Intent(requireContext(), VipActivity::class.java)
            startActivity(intent)
        } else {
            DialogHelper.showLoginDialog(requireContext()) {
                val intent = Intent(requireContext(), SmsLoginActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * 隐私政策点击
     */
    private fun onPrivacyPolicyClick(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", ConfigManager.getConfig().getPrivacyPolicyUrl())
        startActivity(intent)
    }

    /**
     * 用户协议点击
     */
    private fun onUserAgreementClick(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", ConfigManager.getConfig().getUserAgreementUrl())
        startActivity(intent)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Reloads both header and duration panel, so a logout delivered as a LoginEvent resets the
        // panel through the logged-out branch.
        loadUserData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabChangedEvent(event: TabChangedEvent) {
        // Only a change to position 2 reloads; other tab positions are ignored.
        if(event.position == 2){
            loadUserData()
        }
    }

    /**
     * Makes two separate view-model requests whose callbacks each update their own views. When the
     * center-info callback fires, it re-runs updateUserInfo so the header reflects the refreshed
     * manager data.
     */
    private fun loadUserData() {
        if (UserInfoManager.isLogin()) {
            mViewModel.getCenterInfo {
                updateUserInfo()
            }

            //获取用户时长信息
            mViewModel.getCameraDuration {
                // Durations arrive as seconds and are shown as hours and minutes, so any leftover
                // seconds are dropped.
                mDataBinding.tvDuration.text = formatTime(it.duration)

                // Recharge visibility is recomputed on every load with the same config rule as
                // resetDurationViews, so it does not depend on login state.
                if (ConfigManager.getConfig().isVipPurchaseEnabled()) {
                    mDataBinding.tvRecharge.show()
                } else {
                    mDataBinding.tvRecharge.hide()
                }

                //每日时长
                mDataBinding.tvDailyDuration.text = formatTime(it.daily_duration)
                //总时长
                mDataBinding.tvTotalDuration.text = formatTime(it.total_duration)
            }
        } else {
            // Resets the panel before the header so a logged-out user sees zeroed durations and
            // the login prompt together.
            resetDurationViews()
            updateUserInfo()
        }
    }

    /**
     * 当用户登出的时候，重置时长相关的所有控件显示为00
     */
    private fun resetDurationViews() {
        if (ConfigManager.getConfig().isVipPurchaseEnabled()) {
            mDataBinding.tvRecharge.show()
        } else {
            mDataBinding.tvRecharge.hide()
        }

        // 重置可用时长
        mDataBinding.tvDuration.text = "00小时00分钟"

        // 重置今日已用时长
        mDataBinding.tvDailyDuration.text = "00小时00分"


        // 重置累计已用时长
        mDataBinding.tvTotalDuration.text = "00小时00分"

    }


    /**
     * 充值点击
     */
    private fun onRechargeClick(view: View) {
        val intent = Intent(requireContext(), DurationPackageActivity::class.java)
        startActivity(intent)
    }

    /**
     * 添加Global广告事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed){
        // The removal flag is cleared before the container is shown and the ad requested again
        // through the host activity, which is subject to the same cast as in lazyLoadData.
        ConfigManager.setAdRemoved(false)
        mDataBinding.adContainer.visibility = View.VISIBLE
        (requireActivity() as BaseActivity<*, *>).loadFeedAd(
            mDataBinding.adContainer,
            "UserFragment"
        )
    }

    /**
     * 移除Global广告事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed){
        ConfigManager.setAdRemoved(true)
        // GONE also frees the container's layout space; the ad is not reloaded until an
        // AddAdStartFeed event arrives.
        mDataBinding.adContainer.visibility = View.GONE
    }

    /**
     * 购买完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayFinishEvent(event: PayFinishEvent){
        lifecycleScope.launch {
            // Waits 5 seconds inside lifecycleScope, so the refresh is cancelled if the fragment
            // is destroyed first. No views are updated here; the screen changes only when a later
            // event triggers loadUserData.
            delay(5000)
            UserInfoManager.refreshUserInfo()
        }
    }

    private fun formatTime(seconds: Int): String {
        // Integer division truncates: 3725 seconds gives hours 1, and minutes 62 % 60 = 2,
        // producing "01小时02分钟". Hours above 99 grow past two digits; for example, 360000 seconds
        // gives "100小时00分钟".
        val hours = seconds / 3600
        val minutes = (seconds / 60) % 60
        return "${hours.toString().padStart(2, '0')}小时${
            minutes.toString().padStart(2, '0')
        }分钟"
    }
}
