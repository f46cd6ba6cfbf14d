/*
 * Shows the VIP packages (type 1) in a three-column grid, with a fixed list of three benefits
 * below, and buys the selected package. It follows the same LoginViewModel combos flow as the
 * duration-package page. initView requests the packages, the observer fills the grid, taps move
 * the selection, and the buy button pays for the package at the selected position.
 */
package com.tools.countdown.ui.login.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.BaseActivity
import com.monitorfy.realtime.R
import com.tools.countdown.bean.VipEquityBean
import com.tools.countdown.databinding.ActivityVipBinding
import com.tools.countdown.ui.login.adapter.VipAdapter
import com.tools.countdown.ui.login.adapter.VipEquityAdapter
import com.tools.countdown.ui.login.viewmodel.LoginViewModel

/** The VIP packages from the server (one selected), what VIP gives, and buying. */
class VipActivity : BaseActivity<LoginViewModel, ActivityVipBinding>() {
    private val vipAdapter = VipAdapter()

    override fun getStatusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun initView() {
        mDataBinding.toolbar.titleText.text = "特权会员"
        mDataBinding.toolbar.backButton.setOnClickListener { finish() }
        mDataBinding.rvVip.layoutManager = GridLayoutManager(this, 3)
        mDataBinding.rvVip.adapter = vipAdapter
        vipAdapter.setOnItemClickListener { _, _, position ->
            vipAdapter.setSelectPosition(position)
            // Rebinding all cells lets the previously selected cell redraw as well.
            vipAdapter.notifyDataSetChanged()
        }
        mDataBinding.rvEquity.layoutManager = LinearLayoutManager(this)
        mDataBinding.rvEquity.adapter = VipEquityAdapter().apply {
            // The benefits are built in place rather than fetched, so changing what VIP offers
            // means editing this list.
            setList(listOf(
                VipEquityBean("免广告", "开通后不再展示广告", R.drawable.ic_equity),
                VipEquityBean("添加摄像头", "添加摄像头无需观看视频", R.drawable.ic_equity),
                VipEquityBean("摄像端工具", "切换镜头、闪光灯、录制等全部可用", R.drawable.ic_equity)
            ))
        }
        mDataBinding.tvBuy.setOnClickListener {
            // Does nothing until the packages have loaded, or when the selected position holds no
            // package.
            vipAdapter.data.getOrNull(vipAdapter.getSelectPosition())?.let { viewModel.buy(this, it) }
        }
        viewModel.getCombos(1)
    }

    override fun initDataObserver() {
        viewModel.combos.observe(this) { vipAdapter.setList(it) }
    }
}
