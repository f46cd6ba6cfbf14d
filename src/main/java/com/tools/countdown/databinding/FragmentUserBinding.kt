/*
 * Resolves the user page's header, menu rows, duration texts and ad frame from the inflated root
 * when bind runs. Every lookup happens in the constructor, so a missing id or a view of another
 * type fails bind at once rather than on first use.
 */
package com.tools.countdown.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.monitorfy.realtime.R

/** Hand-written view binding for layout/fragment_user.xml. */
class FragmentUserBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBarView: View = rootView.findViewById(R.id.title_bar_view)
    val ivHead: ImageView = rootView.findViewById(R.id.iv_head)
    val tvNickname: TextView = rootView.findViewById(R.id.tv_nickname)
    val llVip: LinearLayout = rootView.findViewById(R.id.ll_vip)
    val llDurationPackage: LinearLayout = rootView.findViewById(R.id.ll_duration_package)
    val llFeedBack: LinearLayout = rootView.findViewById(R.id.ll_feed_back)
    val llAccountAgreement: LinearLayout = rootView.findViewById(R.id.ll_account_agreement)
    val llHelp: LinearLayout = rootView.findViewById(R.id.ll_help)
    val llAboutUs: LinearLayout = rootView.findViewById(R.id.ll_about_us)
    val llSettings: LinearLayout = rootView.findViewById(R.id.ll_settings)
    val llPrivacyPolicy: LinearLayout = rootView.findViewById(R.id.ll_privacy_policy)
    val llUserAgreement: LinearLayout = rootView.findViewById(R.id.ll_user_agreement)
    val tvRecharge: TextView = rootView.findViewById(R.id.tv_recharge)
    val tvDuration: TextView = rootView.findViewById(R.id.tv_duration)
    val tvDailyDuration: TextView = rootView.findViewById(R.id.tv_daily_duration)
    val tvTotalDuration: TextView = rootView.findViewById(R.id.tv_total_duration)
    val adContainer: FrameLayout = rootView.findViewById(R.id.ad_container)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentUserBinding(rootView)
    }
}
