/*
 * Binds each VipEquityBean to a benefit row, filling its name and description text and its icon
 * from the bean's drawable resource id.
 */
package com.tools.countdown.ui.login.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.monitorfy.realtime.R
import com.tools.countdown.bean.VipEquityBean

class VipEquityAdapter : BaseQuickAdapter<VipEquityBean, BaseViewHolder>(R.layout.item_vip_equity, null) {
    override fun convert(holder: BaseViewHolder, item: VipEquityBean) {
        holder.setText(R.id.tv_equity_name, item.name)
        holder.setText(R.id.tv_equity_desc, item.desc)
        holder.setImageResource(R.id.iv_equity, item.imageRes)
    }
}
