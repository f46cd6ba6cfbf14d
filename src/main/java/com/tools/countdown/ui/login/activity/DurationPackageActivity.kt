/*
 * Shows the duration packages in a three-column grid and buys the selected one. initView asks
 * LoginViewModel for type 2 packages, and the combos LiveData observed in initDataObserver fills
 * the adapter when they arrive. Tapping a cell moves the selection, and the buy button pays for
 * whatever package sits at the selected position.
 */
package com.tools.countdown.ui.login.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.BaseActivity
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.ActivityDurationPackageBinding
import com.tools.countdown.ui.login.adapter.DurationPackageAdapter
import com.tools.countdown.ui.login.viewmodel.LoginViewModel

/** The viewing-time packages from the server (one selected) and buying. */
class DurationPackageActivity : BaseActivity<LoginViewModel, ActivityDurationPackageBinding>() {
    private val packageAdapter = DurationPackageAdapter()

    override fun getStatusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_duration_package

    override fun initView() {
        mDataBinding.toolbar.titleText.text = "时长套餐"
        mDataBinding.toolbar.backButton.setOnClickListener { finish() }
        mDataBinding.rvPackage.layoutManager = GridLayoutManager(this, 3)
        mDataBinding.rvPackage.adapter = packageAdapter
        packageAdapter.setOnItemClickListener { _, _, position ->
            packageAdapter.setSelectPosition(position)
            // Rebinds every cell, so the old and the new selected cell both redraw.
            packageAdapter.notifyDataSetChanged()
        }
        mDataBinding.tvBuy.setOnClickListener {
            // Because of getOrNull, a tap before the list loads, or with the selection out of
            // range, does nothing.
            packageAdapter.data.getOrNull(packageAdapter.getSelectPosition())?.let { viewModel.buy(this, it) }
        }
        viewModel.getCombos(2)
    }

    override fun initDataObserver() {
        viewModel.combos.observe(this) { packageAdapter.setList(it) }
    }
}
