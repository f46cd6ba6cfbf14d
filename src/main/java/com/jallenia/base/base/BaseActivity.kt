/*
 * Sets up every screen in one fixed order in onCreate: inflate, bind, status bar, EventBus, then
 * the hooks initViewModel, setupToolbar, initView and initDataObserver. The view model is type
 * argument 0 and the binding type argument 1, so subclasses must declare them in that order. Ad
 * helpers forward to AdSdk, and toLogin keeps one pending callback for onActivityResult.
 */
package com.jallenia.base.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ads.AdSdk
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.ad.SQAdManager
import com.tools.countdown.ui.login.activity.SmsLoginActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.MainADHelper
import unnamed.MonitorRepository

/**
 * Activity with a binding and a view model taken from its type arguments, status-bar padding,
 * EventBus registration through regEvent, and the ad and login calls every screen shares.
 */
abstract class BaseActivity<VM : BaseViewModel<*>, DB : ViewBinding> : AppCompatActivity() {

    lateinit var mDataBinding: DB
    val mBind: DB get() = mDataBinding
    /**
     * Each read asks ViewModelProvider, which returns the instance already stored for this
     * activity, so every read, also after a rotation, sees the same view model.
     */
    val mViewModel: VM get() = ViewModelProvider(this).get(typeArgument<VM>(javaClass, 0))
    val viewModel: VM get() = mViewModel
    /**
     * Holds one callback only: a second toLogin before the result comes back replaces the first.
     */
    private var onLogin: (() -> Unit)? = null

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initDataObserver()
    open fun initViewModel() {}
    open fun getStatusBarView(): View? = null
    open fun setupToolbar() {}
    open fun regEvent(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // setContentView places the inflated layout as the first child of android.R.id.content, so
        // that child is the root the binding class's static bind receives.
        mDataBinding = bindingOf(this, findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        getStatusBarView()?.let { ImmersionBar.with(this).statusBarView(it).statusBarDarkFont(true).init() }
        // regEvent is asked again in onDestroy and must give the same answer, or unregister will
        // not match register.
        if (regEvent()) EventBus.getDefault().register(this)
        initViewModel()
        setupToolbar()
        initView()
        initDataObserver()
    }

    override fun onDestroy() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun showSplashAd(container: ViewGroup, onClose: () -> Unit) = AdSdk.showSplash(this, container, onClose)

    fun loadInterstitialAd() {
        // Shows only when ads are not closed in the config, the stored only-splash flag is off and
        // the helper reports no limit; otherwise the call does nothing.
        if (!MainADHelper.getAdConfig().isAdClosed() && !SQAdManager.isOnlySplashAd() && !MainADHelper.isAdLimited()) {
            AdSdk.showInterstitial(this) {}
        }
    }

    fun showRewardVideoAd(onReward: () -> Unit, onClose: () -> Unit) =
        AdSdk.showRewardVideo(this, onReward, onClose)

    /**
     * The close callback is empty; onSuccess runs only from the reward callback.
     */
    fun showRewardAd(onSuccess: () -> Unit) = showRewardVideoAd(onReward = onSuccess) {}

    fun showBannerAd(container: ViewGroup, tag: String) = AdSdk.showBanner(this, container)

    fun loadFeedAd(container: ViewGroup, tag: String) = AdSdk.loadFeed(this, container)

    /** A reward video, then the server grants viewing time. */
    fun obtainDuration(onSuccess: () -> Unit) = showRewardVideoAd(onReward = {
        lifecycleScope.launch { MonitorRepository().claimReward(onSuccess = onSuccess) }
    }) {}

    /** SMS sign-in; onSuccess runs when it comes back signed in. */
    fun toLogin(onSuccess: () -> Unit) {
        onLogin = onSuccess
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, SmsLoginActivity::class.java), REQUEST_LOGIN)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sign-in, or one with another result code, leaves onLogin unrun.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) onLogin?.invoke()
    }

    private companion object {
        /**
         * The request code given to startActivityForResult and matched in onActivityResult;
         * results of other requests pass through.
         */
        const val REQUEST_LOGIN = 0x4c4f
    }
}
