/*
 * Base for list adapters that mix ad slots with their own rows. Item type 0 is bound to the ad
 * layout here, and subclasses register their other types and handle them in their own convert.
 */
package com.tools.countdown.ui.base

import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.monitorfy.realtime.R

/** Multi-item adapter whose item type 0 is an ad slot that a feed ad is loaded into. */
open class BaseAdMultiItemQuickAdapter<T : MultiItemEntity>(val viewModel: BaseViewModel<*>) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.adapter_ad_item)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        if (item.itemType == 0) {
            // The feed ad loads only when the container's context is a BaseActivity; in any other
            // context the slot stays empty.
            val container = holder.getView<FrameLayout>(R.id.fl_ad_container)
            (container.context as? BaseActivity<*, *>)?.loadFeedAd(container, "list")
        }
    }
}
