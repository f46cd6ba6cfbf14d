/*
 * Binds a mixed list of monitor rows to four view types: code 0 goes to the base ad adapter's
 * convert, 1 and 2 are add-entry views, and 3 shows one camera. Each binding only sets text and
 * click handlers, and every action leaves the adapter through the OnMonitorListener passed in.
 */
package com.tools.countdown.ui.monitor.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.monitorfy.realtime.R
import com.tools.countdown.bean.CameraBean
import com.tools.countdown.ui.base.BaseAdMultiItemQuickAdapter
import com.tools.countdown.ui.monitor.viewmodel.MonitorViewModel
import unnamed.MonitorItem
import unnamed.OnMonitorListener

class MonitorAdapter(viewModel: MonitorViewModel, private val listener: OnMonitorListener) :
    BaseAdMultiItemQuickAdapter<MonitorItem>(viewModel) {

    /**
     * No layout is registered here for type 0, which convert hands to the base class instead.
     */
    init {
        addItemType(2, R.layout.adapter_monitor_empty)
        addItemType(1, R.layout.adapter_add_monitor)
        addItemType(3, R.layout.adapter_monitor_item)
    }

    override fun convert(holder: BaseViewHolder, item: MonitorItem) {
        when (item.itemType) {
            0 -> {
                super.convert(holder, item)
            }
            1 -> { // add
                holder.itemView.findViewById<View>(R.id.fl_add).setOnClickListener {
                    listener.onAddMonitor()
                }
            }

            2 -> {
                // This view id comes from the ad module's R class, not the app's own R.
                holder.getView<View>(com.jallenia.ad.R.id.tv_add).setOnClickListener {
                    listener.onAddMonitor()
                }
            }

            3 -> {
                val monitor: CameraBean? = item.cameraBean
                // When cameraBean is null, nothing on the row is set or wired.
                monitor?.let {
                    holder.setText(R.id.tv_monitor_name, monitor.name)
                    holder.itemView.setOnClickListener {
                        listener.onMonitorClick(monitor)
                    }
                    holder.getView<View>(R.id.ll_rename).setOnClickListener {
                        listener.onRenameMonitor(monitor)
                    }
                    holder.getView<View>(R.id.ll_delete).setOnClickListener {
                        listener.onDeleteMonitor(monitor)
                    }
                }
            }
        }
    }
}
