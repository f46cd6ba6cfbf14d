/*
 * Hosts the home screen: it prepares one-tap phone-number login through AuthHelper, styles the
 * status bar, and puts the monitor fragment into the view_pager container. Main-thread EventBus
 * events then swap that container between the monitor and camera fragments, which are created once
 * and reused. They also forward WeChat authorization codes to the view model. Login results end in
 * HomeViewModel calls: loginWithToken for a one-tap token and loginWithWeChat for a WeChat code,
 * while the alternative link opens SmsLoginActivity.
 */
package com.tools.countdown.ui.monitor.fragment

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.jallenia.base.base.BaseLazyFragment
import com.gyf.immersionbar.ImmersionBar
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.FragmentHomeBinding
import com.tools.countdown.event.ChangeCameraEvent
import com.tools.countdown.event.WeChatAuthEvent
import com.tools.countdown.ui.login.activity.SmsLoginActivity
import com.tools.countdown.ui.monitor.viewmodel.HomeViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.AuthHelper
import unnamed.DimensUtil
import unnamed.EventTracker

class HomeFragment : BaseLazyFragment<HomeViewModel, FragmentHomeBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initDataObserver() {

    }
    override fun initView() {
        setupOneKeyLogin()

        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .titleBar(binding.titleBar)
            .init()
        // commitNowAllowingStateLoss runs the transaction synchronously, so the monitor fragment
        // is in place when initView returns, and it does not throw if state was already saved.
        childFragmentManager.beginTransaction()
            .replace(com.jallenia.ad.R.id.view_pager, getMonitorFragment())
            .commitNowAllowingStateLoss()
    }

    private fun setupOneKeyLogin(){
        // The three callbacks split the flow: a received token goes to loginWithToken, onTracker
        // records a "login" event, and onClick opens the SMS login screen.
        AuthHelper.getLoginToken(
            requireContext(),
            AppConfig.info.secret,
            onSuccess = {
                viewModel.loginWithToken(it)
            },
            onTracker = {
                EventTracker().track("login")
            },
            onClick = {
                startActivity(Intent(requireContext(), SmsLoginActivity::class.java))
            }
        )
        // Builds the look of the one-tap page and hands it to AuthHelper. The vertical offsets put
        // the phone number at 240, the login button at 336 and the switch-account link at 410, so
        // they stack top to bottom. setPrivacyState(false) leaves the agreement checkbox unchecked
        // at start.
        AuthUIConfig.Builder()
            .setAppPrivacyOne("《用户使用协议》", AppConfig.info.userAgreementUrl)
            .setAppPrivacyTwo("《隐私政策》", AppConfig.info.privacyPolicyUrl)
            .setAppPrivacyColor(Color.parseColor("#FF666666"), Color.parseColor("#FF0B57EB"))
            .setUncheckedImgPath("selector_denied")
            .setCheckedImgPath("selector_agreen")
            .setNavHidden(true)
            .setNavReturnImgPath("ic_login_back")
            .setNavReturnHidden(false)
            .setWebNavReturnImgPath("icon_back")
            .setLogoHidden(false)
            .setLogoImgPath("icon_app_logo")// 相对路径
            .setLogoWidth(100)
            .setLogoHeight(100)
            .setSloganHidden(true)
            .setSwitchAccHidden(false)
            .setSwitchOffsetY(410)
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setCheckBoxHeight(15)
            .setCheckBoxWidth(15)
            .setLogBtnWidth(260)
            .setLogBtnHeight(46)
            .setLogBtnOffsetY(336)
            .setLightColor(true)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnBackgroundPath("ic_login_btn") // 相对路径
            .setSwitchAccText("其他手机号登录")
            .setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            .setWebNavTextSize(20)
            .setNumberSize(28)
            .setNumberColor(Color.parseColor("#FF333333"))
            .setNumFieldOffsetY(240)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setPageBackgroundPath("bg_login")
            .create().apply {
                AuthHelper.setAuthUIConfig(this)
            }

        addOtherLoginView()
    }

    private fun addOtherLoginView(){
        // Builds an overlay that fills the auth page: a vertical column anchored bottom-center,
        // 113 dp above the bottom, with a label over a WeChat icon.
        val container = FrameLayout(requireContext())
        val llContainer = LinearLayout(requireContext())
        val tvOther = TextView(requireContext()).apply {
            text = "其他登录方式"
            setTextColor(Color.parseColor("#666666"))
        }
        var drawable = ResourcesCompat.getDrawable(resources,R.drawable.shape_login_other_left,null)
        // setCompoundDrawables draws nothing for a drawable without bounds, so each side line is
        // sized to its intrinsic minimum width and height; a missing drawable stays null and that
        // side is left empty.
        drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        var drawableRight = ResourcesCompat.getDrawable(resources,R.drawable.shape_login_other_right,null)
        drawableRight?.setBounds(0,0,drawableRight.minimumWidth,drawableRight.minimumHeight)
        tvOther.setCompoundDrawables(drawable,null,drawableRight,null)
        // This value is in raw pixels, unlike the DimensUtil.dp values used elsewhere here.
        tvOther.compoundDrawablePadding = 6
        val ivWx = ImageView(requireContext()).apply {
            setPadding(0,DimensUtil.dp(8),0,0)
            setImageResource(R.drawable.ic_login_wx)
        }
        llContainer.apply {
            addView(tvOther)
            addView(ivWx)
        }
        container.addView(llContainer)
        llContainer.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        llContainer.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        llContainer.orientation = LinearLayout.VERTICAL
        // The cast holds because the params assigned just above are FrameLayout.LayoutParams, a
        // MarginLayoutParams subclass; assigning them back makes the new margin take effect.
        val params: ViewGroup.MarginLayoutParams = llContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = DimensUtil.dp(113)
        llContainer.layoutParams = params


        container.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // The whole container is registered as the extra view on the auth page, and ivWx is passed
        // separately to AuthHelper with a callback that records a "login" tracking event.
        val authRegisterViewConfig = AuthRegisterViewConfig.Builder()
            .setView(container)
            .setRootViewId(0)
            .build()

        // the first parameter keeps its default value
        AuthHelper.setAuthRegisterView(
            config = authRegisterViewConfig,
            view = ivWx
        ) {
            EventTracker().track("login")
        }
    }

    /**
     * Both child fragments are cached in fields, so switching back and forth reuses the same
     * instance for as long as this HomeFragment object lives.
     */
    private var monitorFragment: MonitorFragment? = null
    private fun getMonitorFragment(): Fragment {
        if (monitorFragment == null) {
            monitorFragment = MonitorFragment()
        }
        return monitorFragment!!
    }

    private var cameraFragment: CameraFragment? = null
    private fun getCameraFragment(): Fragment {
        if (cameraFragment == null) {
            cameraFragment = CameraFragment()
        }
        return cameraFragment!!
    }

    override fun regEvent(): Boolean = true

    override fun lazyLoadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeCameraEvent(event: ChangeCameraEvent) {
        // When toCameraPage is true the camera fragment is shown, and when false the monitor
        // fragment, both with the scale animations; unlike initView, this commit is asynchronous.
        if (event.toCameraPage) {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.animator_scale_in, R.anim.animator_scale_out)
                .replace(com.jallenia.ad.R.id.view_pager, getCameraFragment())
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.animator_scale_in, R.anim.animator_scale_out)
                .replace(com.jallenia.ad.R.id.view_pager, getMonitorFragment())
                .commit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Only a non-empty code with type 1 starts a WeChat login; other types and empty codes are
        // ignored.
        if (event.code.isNotEmpty()) {
            when (event.type) {
                1 -> {
                    viewModel.loginWithWeChat(event.code)
                }
            }
        }
    }
}
