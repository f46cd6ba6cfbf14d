package com.jallenia.base.base

/** The signed-in user as the server returns it; durations are in seconds. */
data class CenterInfoBean(
    val user_id: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val phone: String = "",
    val token: String = "",
    val is_vip: Int = 0,
    val duration: Int = 0,
    val daily_duration: Int = 0,
    val total_duration: Int = 0,
    val room_id: Int = 0,
    val sdk_app_id: String = "",
    val user_sig: String = ""
)
