/*
 * Lists the saved screenshots and recordings from the local file table, and opens one in a dialog
 * when its row is tapped. Loading happens on the first lazy load and again whenever a
 * RefreshAlbumEvent arrives on the main thread. Both paths go through load, which reads the table
 * on the IO dispatcher and hands the rows to the adapter back on the main thread. A tapped row is
 * turned into a fresh image or video view and shown in a plain dialog.
 */
package com.tools.countdown.ui.album.fragment

import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.VideoView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.monitorfy.realtime.R
import com.tools.countdown.databinding.FragmentAlbumBinding
import com.tools.countdown.db.entity.FileEntity
import com.tools.countdown.event.RefreshAlbumEvent
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppDatabase
import unnamed.gone
import unnamed.visible

/** The screenshots and recordings saved by the camera screens, newest first. */
class AlbumFragment : BaseLazyFragment<BaseViewModel<*>, FragmentAlbumBinding>() {

    /**
     * Each row shows a label for recording or screenshot before the file name, then the save time,
     * then a Glide thumbnail loaded straight from the file path.
     */
    private val adapter = object : BaseQuickAdapter<FileEntity, BaseViewHolder>(R.layout.adapter_album_item) {
        override fun convert(holder: BaseViewHolder, item: FileEntity) {
            holder.setText(R.id.tv_name, if (item.isVideo) "录像 ${item.name}" else "截图 ${item.name}")
            // time is in epoch milliseconds, as CameraViewModel.saveVideo writes it from
            // System.currentTimeMillis, and it is formatted as a 24-hour date and time down to
            // seconds.
            holder.setText(R.id.tv_time, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(item.time)))
            Glide.with(holder.itemView).load(File(item.path)).into(holder.getView(R.id.iv_cover))
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_album

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> open(adapter.getItem(position)) }
    }

    override fun initDataObserver() {}

    override fun lazyLoadData() = load()

    override fun regEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAlbumEvent(event: RefreshAlbumEvent) = load()

    /**
     * lifecycleScope drops the update if the fragment is destroyed during the query. The empty
     * label shows only when the table has no rows.
     */
    private fun load() {
        lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) { AppDatabase.getInstance().getDatabase().fileDao().getAll() }
            adapter.setList(files)
            if (files.isEmpty()) binding.tvEmpty.visible() else binding.tvEmpty.gone()
        }
    }

    /** Shows the screenshot, or plays the recording. */
    private fun open(item: FileEntity) {
        // A recording starts playing as soon as its view is built. A screenshot is decoded to a
        // full bitmap, and decodeFile gives null for a missing or unreadable file, which leaves
        // the image blank.
        val view = if (item.isVideo) {
            VideoView(requireContext()).apply { setVideoPath(item.path); start() }
        } else {
            ImageView(requireContext()).apply { setImageBitmap(BitmapFactory.decodeFile(item.path)) }
        }
        AlertDialog.Builder(requireContext()).setTitle(item.name).setView(view).setPositiveButton("关闭", null).show()
    }
}
