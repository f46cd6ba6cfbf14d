/*
 * Binds each VipComboModel to a membership option row. It sets the row's title, a struck-through
 * original price when fake_price has text, and a price built from a 14sp prefix glyph plus the
 * price text. selectPosition marks one row, matched against holder.layoutPosition at bind time.
 * That row gets a 2dp highlighted border, and the others get a 1dp muted one.
 */
package com.tools.countdown.ui.login.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.widget.TextView
import com.allen.library.shape.ShapeConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.monitorfy.realtime.R
import com.tools.countdown.bean.VipComboModel
import unnamed.append
import unnamed.create
import unnamed.dp
import unnamed.sp

class VipAdapter : BaseQuickAdapter<VipComboModel, BaseViewHolder>(R.layout.item_vip_info, null) {

    /**
     * Defaults to 0, so the first row is highlighted before any selection is made.
     */
    private var selectPosition = 0

    fun getSelectPosition(): Int {
        return selectPosition
    }

    /**
     * Rows already on screen keep their current border until they are bound again.
     */
    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: VipComboModel) {
        val clContainer = holder.getView<ShapeConstraintLayout>(R.id.sl_container)
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvTopTitle = holder.getView<TextView>(R.id.tv_top_title)
        val tvBottomTitle = holder.getView<TextView>(R.id.tv_bottom_title)
        tvTopTitle.text = item.title
        // The strikethrough spans the whole string, from index 0 to its length.
        if (!item.fake_price.isNullOrEmpty()) {
            val content = SpannableString(item.fake_price)
            content.setSpan(StrikethroughSpan(), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvBottomTitle.text = content
        }
        // A null price is replaced by an empty string, so only the prefix glyph shows.
        tvPrice.text = create {
            append("\uffe5") {
                absoluteSize(sp(14))
            }
            append(item.price ?: "")
        }.build()

        if (selectPosition == holder.layoutPosition) {
            // If shapeBuilder is null, the chain stops and the container keeps whatever shape it
            // already had.
            clContainer.shapeBuilder
                ?.solidColor(Color.parseColor("#FFF5D8B8"))
                ?.strokeColor(Color.parseColor("#FFBE9575"))
                ?.strokeWidth(2.dp)
                ?.into(clContainer)
        } else {
            clContainer.shapeBuilder
                ?.solidColor(Color.parseColor("#21F9E4CC"))
                ?.strokeColor(Color.parseColor("#FFE9E9E9"))
                ?.strokeWidth(1.dp)
                ?.into(clContainer)
        }
    }
}
