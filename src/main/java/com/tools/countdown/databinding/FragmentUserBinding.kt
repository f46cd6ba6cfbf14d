package com.tools.countdown.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/fragment_user.xml. */
class FragmentUserBinding private constructor(
    private val rootView: View,
    val titleBarView: View,
    val ivHead: ImageView,
    val tvNickname: TextView,
    val llVip: LinearLayout,
    val llDurationPackage: LinearLayout,
    val llFeedBack: LinearLayout,
    val llAccountAgreement: LinearLayout,
    val llHelp: LinearLayout,
    val llAboutUs: LinearLayout,
    val llSettings: LinearLayout,
    val llPrivacyPolicy: LinearLayout,
    val llUserAgreement: LinearLayout,
    val tvRecharge: TextView,
    val tvDuration: TextView,
    val tvDailyDuration: TextView,
    val tvTotalDuration: TextView,
    val adContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentUserBinding(
            rootView,
            rootView.findViewById(R.id.title_bar_view)!!,
            rootView.findViewById(R.id.iv_head)!!,
            rootView.findViewById(R.id.tv_nickname)!!,
            rootView.findViewById(R.id.ll_vip)!!,
            rootView.findViewById(R.id.ll_duration_package)!!,
            rootView.findViewById(R.id.ll_feed_back)!!,
            rootView.findViewById(R.id.ll_account_agreement)!!,
            rootView.findViewById(R.id.ll_help)!!,
            rootView.findViewById(R.id.ll_about_us)!!,
            rootView.findViewById(R.id.ll_settings)!!,
            rootView.findViewById(R.id.ll_privacy_policy)!!,
            rootView.findViewById(R.id.ll_user_agreement)!!,
            rootView.findViewById(R.id.tv_recharge)!!,
            rootView.findViewById(R.id.tv_duration)!!,
            rootView.findViewById(R.id.tv_daily_duration)!!,
            rootView.findViewById(R.id.tv_total_duration)!!,
            rootView.findViewById(R.id.ad_container)!!
        )
    }
}
