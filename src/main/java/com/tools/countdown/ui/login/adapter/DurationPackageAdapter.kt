/*
 * Binds each VipComboModel to a package row in a list, showing its title, its description and a
 * price made of a small prefix glyph followed by the price text. One row is drawn as selected:
 * selectPosition is compared with each holder's layout position when the row is bound. The
 * matching row gets a 2dp highlighted border, and every other row gets a 1dp muted one.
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

class DurationPackageAdapter : BaseQuickAdapter<VipComboModel, BaseViewHolder>(R.layout.adapter_duration_package, null) {

    /**
     * Starts at 0, so the first row is drawn as selected until a caller changes it.
     */
    private var selectPosition = 0

    fun getSelectPosition(): Int {
        return selectPosition
    }

    /**
     * Only changes the field, so rows already bound keep their old border until the adapter binds
     * them again.
     */
    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: VipComboModel) {
        val clContainer = holder.getView<ShapeConstraintLayout>(R.id.sl_container)
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvTopTitle = holder.getView<TextView>(R.id.tv_top_title)
        val tvDesc = holder.getView<TextView>(com.jallenia.ad.R.id.tv_desc)
        tvTopTitle.text = item.title
        tvDesc.text = item.desc
        if (!item.fake_price.isNullOrEmpty()) {
            val content = SpannableString(item.fake_price)
            content.setSpan(StrikethroughSpan(), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A null price leaves only the prefix glyph, which is fixed at 14sp while the price text
        // keeps the view's own size.
        tvPrice.text = create {
            append("\uffe5") {
                absoluteSize(sp(14))
            }
            append(item.price ?: "")
        }.build()

        if (selectPosition == holder.layoutPosition) {
            // If shapeBuilder is null, the chain stops and the container keeps the shape it
            // already had.
            clContainer.shapeBuilder
                ?.solidColor(Color.parseColor("#FFB8D4F5"))
                ?.strokeColor(Color.parseColor("#FF2658F5"))
                ?.strokeWidth(2.dp)
                ?.into(clContainer)
        } else {
            clContainer.shapeBuilder
                ?.solidColor(Color.parseColor("#21CCD9F9"))
                ?.strokeColor(Color.parseColor("#FFE9E9E9"))
                ?.strokeWidth(1.dp)
                ?.into(clContainer)
        }
    }
}
