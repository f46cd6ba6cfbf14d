/*
 * Hosts three fragments in a ViewPager2 under a custom tab bar, runs a queue of startup tasks
 * through TaskChain, and loads interstitial ads when tabs change. initView builds the task list
 * from stored preferences and starts the chain; TaskChain then calls task() for each queued type,
 * and the chain moves on when a handler calls TaskChain.nextTask. Page changes post
 * TabChangedEvent and go through handleTabAd, where tabAdShown limits each tab to one ad until
 * onResume clears the flags after a return from background. A mask shown by ShowMaskEvent is
 * hidden again by a quick double tap.
 */
package com.tools.countdown.ui.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.jallenia.ad.SQAdManager
import com.jallenia.ad.taskchain.TaskChain
import com.jallenia.ad.taskchain.TaskType
import com.jallenia.ad.taskchain.listener.TaskChainListener
import com.jallenia.base.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.monitorfy.realtime.R
import com.tools.countdown.bean.MainTabBean
import com.tools.countdown.databinding.ActivityMainBinding
import com.tools.countdown.dialog.AgreementDialog
import com.tools.countdown.event.RefreshAdInfoEvent
import com.tools.countdown.event.ShowMaskEvent
import com.tools.countdown.event.TabChangedEvent
import com.tools.countdown.service.BatteryReceiver
import com.tools.countdown.ui.album.fragment.AlbumFragment
import com.tools.countdown.ui.login.activity.SmsLoginActivity
import com.tools.countdown.ui.main.viewmodel.MainViewModel
import com.tools.countdown.ui.mine.fragment.MineFragment
import com.tools.countdown.ui.monitor.activity.TutorialActivity
import com.tools.countdown.ui.monitor.fragment.HomeFragment

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.GuideDialogHelper
import unnamed.LoginDialogHelper
import unnamed.MainADHelper
import unnamed.SPUtil
import unnamed.UserHelper
import unnamed.formatDate
import unnamed.gone
import unnamed.toast
import unnamed.visible

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), TaskChainListener {

    /**
     * elapsedRealtime of the last back press that showed the exit hint; 0 until the first press.
     */
    private var lastBackPressTime = 0L
    private var agreementDialog: AgreementDialog? = null

    /**
     * Kept across activity recreation through the "bottom_position" bundle key in
     * onSaveInstanceState and onCreate.
     */
    private var bottomPosition = 0
    /**
     * Indexed by tab position in the mediator and tab listeners, so its order must match
     * fragmentList.
     */
    private val tabs = arrayListOf(
        MainTabBean(
            "监控",
            R.drawable.ic_tab_1_select,
            R.drawable.ic_tab_1_default
        ),
        MainTabBean(
            "我的相册",
            R.drawable.ic_tab_2_select,
            R.drawable.ic_tab_2_default
        ),
        MainTabBean(
            "我的",
            R.drawable.ic_tab_3_select,
            R.drawable.ic_tab_3_default
        )
    )

    /**
     * Per-tab flag where 1 means an interstitial was already loaded for that tab; Home starts at 1
     * so the initial selection of page 0 triggers no ad.
     */
    private val tabAdShown =
        arrayListOf<Int>(
            1,
            0,
            0
        )
    /**
     * Current page, read by onResume to load the ad for whichever tab is showing.
     */
    private var pageIndex = 0
    /**
     * Set only by the CUSTOM_2 task, so it stays null if that task never ran and onDestroy then
     * skips unregistering.
     */
    private var batteryReceiver: BatteryReceiver? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initDataObserver() {}

    private var fragmentList = ArrayList<Fragment>()
    override fun initView() {
        // Starts the task chain before the pager is built, so startup dialogs and ads queue up at
        // once.
        requestTasks()
        fragmentList.add(HomeFragment())
        fragmentList.add(AlbumFragment())
        fragmentList.add(MineFragment())
        mDataBinding.viewPager.apply {
            // Swiping is off, so pages change only through tab taps.
            isUserInputEnabled = false
            // A limit of 3 keeps every page alive while it is off screen.
            offscreenPageLimit = fragmentList.size
            adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun getItemCount(): Int = fragmentList.size
                // Hands back the pre-built instances instead of creating new ones.
                override fun createFragment(position: Int): Fragment = fragmentList[position]
            }
        }
        TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { tab, position ->
            val customView = LayoutInflater.from(this).inflate(
                R.layout.tab_main, mDataBinding.tabLayout, false
            )

            val ivTabIcon = customView.findViewById<ImageView>(R.id.iv_tab_icon)
            val tvTabName = customView.findViewById<TextView>(R.id.tv_tab_name)

            val item = tabs[position]
            // Page 0 is the initial selection, so its tab starts in the selected style; later
            // changes are restyled by the tab listener.
            if (position == 0) {
                ivTabIcon.setImageResource(item.selectedIcon)
                tvTabName.setTextColor(Color.parseColor("#FF2557F5"))
            } else {
                ivTabIcon.setImageResource(item.defaultIcon)
                tvTabName.setTextColor(Color.parseColor("#FF999999"))
            }
            tvTabName.text = item.tabName
            tab.customView = customView
        }.attach()

        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageIndex = position
                EventBus.getDefault().post(TabChangedEvent(pageIndex))
                handleTabAd(position)
            }
        })
        // 添加Tab点击监听
        mDataBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let { customView ->
                    val ivTabIcon = customView.findViewById<ImageView>(R.id.iv_tab_icon)
                    val tvTabName = customView.findViewById<TextView>(R.id.tv_tab_name)

                    val item = tabs[tab.position]
                    tvTabName.setTextColor(Color.parseColor("#FF999999"))
                    ivTabIcon.setImageResource(item.defaultIcon)
                }

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let { customView ->
                    val ivTabIcon = customView.findViewById<ImageView>(R.id.iv_tab_icon)
                    val tvTabName = customView.findViewById<TextView>(R.id.tv_tab_name)

                    val item = tabs[tab.position]
                    tvTabName.setTextColor(Color.parseColor("#FF2557F5"))
                    ivTabIcon.setImageResource(item.selectedIcon)
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        setupTouchGuard()
    }

    /**
     * Example: with the agreement accepted, the first switch to tab 1 finds flag 0, sets it to 1
     * and loads an ad, while a later switch to tab 1 finds 1 and loads none. Before the agreement
     * is accepted no ad loads and the flag stays 0.
     */
    private fun handleTabAd(pageIndex: Int) {
        this.pageIndex = pageIndex
        val isAcceptAgreement = SPUtil.get("is_accept_agreement", false) as Boolean
        if (isAcceptAgreement && tabAdShown[pageIndex] == 0) {
            tabAdShown[pageIndex] = 1
            loadInterstitialAd()
        }
    }

    override fun onResume() {
        super.onResume()
        UserHelper.refreshUserInfo()
        // 每次从后台回到前台后都加载插屏
        if (SQAdManager.isFromBack()) {
            tabAdShown[0] = 0
            tabAdShown[1] = 0
            tabAdShown[2] = 0
            handleTabAd(pageIndex)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMaskEvent(event: ShowMaskEvent) {
        // The mask stays visible until the double-tap check in setupTouchGuard hides it.
        mDataBinding.flMask.visible()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAdInfoEvent(event: RefreshAdInfoEvent) {

    }

    override fun regEvent(): Boolean {
        return true
    }

    // 按两次返回键退出应用
    override fun onBackPressed() {
        // elapsedRealtime is not changed by wall-clock adjustments. Example: presses at 10,000 and
        // 11,500 ms differ by 1,500, which is within 2,000, so the activity finishes; a press at
        // 12,500 would show the hint again.
        val currentTime = SystemClock.elapsedRealtime()

        if (currentTime - lastBackPressTime > 2000) {
            "再按一次退出应用".toast()
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on a fresh launch, so bottomPosition keeps 0.
        savedInstanceState?.let {
            if (it.containsKey("bottom_position")) {
                bottomPosition = it.getInt("bottom_position")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("bottom_position", bottomPosition)
    }

    /**
     * Types without a branch here, such as the INTERSTITIAL ones, do nothing in this method.
     */
    override fun task(type: TaskType) {
        when (type) {
            TaskType.PRIVACY -> {
                // The chain waits on this dialog and advances only after the user agrees.
                agreementDialog = AgreementDialog(this)
                agreementDialog?.setOnAgreeListener {
                    // Saved before advancing, so later handleTabAd calls and launches treat the
                    // agreement as accepted.
                    SPUtil.put("is_accept_agreement", true)
                    agreementDialog?.dismiss()
                    TaskChain.nextTask(this, type)
                }
                agreementDialog?.show(supportFragmentManager, "agreement")

            }
            TaskType.CUSTOM_1->{
                // The first callback handles acceptance of the guide and the second advances
                // without a reward. A logged-in user watches a rewarded video, and only on reward
                // is today's date stored so requestTasks skips the guide for the rest of the day;
                // a logged-out user is offered login and the chain advances immediately.
                GuideDialogHelper.showGuideDialog(
                    this,
                    {
                        if (UserHelper.isLogin()) {
                            showRewardVideoAd(onReward = {
                                SPUtil.put(
                                    "IS_TOUCH_GUIDE_DIALOG",
                                    Date().formatDate()
                                )
                                viewModel.receiveGuideReward()
                                TaskChain.nextTask(this, type)
                            }) {

                            }

                        } else {
                            LoginDialogHelper.showLoginDialog(this) {
                                startActivity(Intent(this, SmsLoginActivity::class.java))
                            }
                            TaskChain.nextTask(this, type)
                        }
                    },
                    {
                        TaskChain.nextTask(this, type)
                    })

            }
            TaskType.CUSTOM_2 -> {
                // Registered on every launch because requestTasks always queues CUSTOM_2.
                batteryReceiver = BatteryReceiver()
                val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                registerReceiver(batteryReceiver, intentFilter)
                TaskChain.nextTask(this, type)

            }
            TaskType.CUSTOM_3 -> {
                    // The flag is saved before the tutorial opens, so later launches do not queue
                    // CUSTOM_3; requestTasks queues this task last.
                    SPUtil.put("IS_OPEN_TUTORIAL_PAGE", true)
                    startActivity(Intent(this, TutorialActivity::class.java))

            }
            else -> {}
        }
    }

    override fun taskComplete() {

    }

    /**
     * 请求任务
     */
    private fun requestTasks() {
        // Tasks run in the order they are added. Example: a non-VIP first launch with ads allowed
        // queues INTERSTITIAL_1, CUSTOM_1, INTERSTITIAL_2, PRIVACY, CUSTOM_2, CUSTOM_3.
        val isAcceptAgreement = SPUtil.get("is_accept_agreement", false) as Boolean
        val tasks = mutableListOf<TaskType>()
        // Holds the formatted date of the last rewarded guide, compared with today to show the
        // guide at most once per day.
        val isTouchGuideDialog =
            SPUtil.get("IS_TOUCH_GUIDE_DIALOG", "")
        val isOpenTutorialPage=
            SPUtil.get("IS_OPEN_TUTORIAL_PAGE", false) as Boolean
        val todayDate = Date().formatDate()
        // This ad-allowed test (ads not closed, not splash-only, not limited) is repeated for each
        // INTERSTITIAL task.
        if (!MainADHelper.getAdConfig().isAdClosed() && !SQAdManager.isOnlySplashAd()&&!MainADHelper.isAdLimited()) {
            tasks.add(TaskType.INTERSTITIAL_1)
        }
        if (isTouchGuideDialog != todayDate&& !UserHelper.isVip()) {
            tasks.add(TaskType.CUSTOM_1)
            if (!MainADHelper.getAdConfig().isAdClosed() && !SQAdManager.isOnlySplashAd()&&!MainADHelper.isAdLimited()) {
                tasks.add(TaskType.INTERSTITIAL_2)
            }
        }
        if (!isAcceptAgreement) {
            tasks.add(TaskType.PRIVACY)
            // INTERSTITIAL_3 replaces INTERSTITIAL_2 on days when the guide was already rewarded
            // but the agreement is still pending.
            if (isTouchGuideDialog == todayDate && !MainADHelper.getAdConfig().isAdClosed() && !SQAdManager.isOnlySplashAd()&&!MainADHelper.isAdLimited()) {
                tasks.add(TaskType.INTERSTITIAL_3)
            }
        }

        tasks.add(TaskType.CUSTOM_2)
        if (!isOpenTutorialPage) {
            tasks.add(TaskType.CUSTOM_3)
        }

        // The list is set before starting, since startTask runs whatever list was last set.
        TaskChain.setTask(this, tasks, this)
        TaskChain.startTask(this)
    }

    /**
     * 防误触处理
     * */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchGuard() {
        // The first ACTION_DOWN records its time and passes the touch through; a second one within
        // 500 ms hides the mask. Example: downs at 1,000 and 1,300 ms differ by 300, so the mask
        // goes away.
        mDataBinding.flMask.setOnTouchListener(object : View.OnTouchListener {
            // 记录上一次触摸事件的时间
            private var lastTouchTime: Long = 0
            // 定义两次触摸之间的最小间隔（毫秒）
            private val touchThreshold = 500

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val currentTime = System.currentTimeMillis()

                    // 检查两次触摸之间的时间间隔
                    if (currentTime - lastTouchTime < touchThreshold) {
                        // 如果时间间隔小于阈值，隐藏遮罩并消耗该事件
                        mDataBinding.flMask.gone()
                        return true
                    } else {
                        // 更新上一次触摸时间
                        lastTouchTime = currentTime
                    }
                }
                // 对于其他类型的事件（如ACTION_MOVE、ACTION_UP），或者时间间隔符合要求的触摸事件，不拦截
                return false
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped.
        try {
            // 注销广播接收器
            batteryReceiver?.let {
                unregisterReceiver(it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
