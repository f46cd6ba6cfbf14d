/*
 * Plain data holders for cameras, main tabs, packages and VIP benefits; only CameraBean is
 * Parcelable, so only it can go into an Intent or Bundle as is.
 */
package com.tools.countdown.bean

import android.os.Parcel
import android.os.Parcelable

/** A camera of the signed-in user; room_id is the room of the camera phone on the video cloud. */
data class CameraBean(val id: Int = 0, val name: String = "", val room_id: Int = 0) : Parcelable {
    /**
     * Written as id, name, room_id; createFromParcel must read them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(room_id)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CameraBean> {
        /**
         * A null name read back becomes an empty string.
         */
        override fun createFromParcel(source: Parcel) = CameraBean(source.readInt(), source.readString() ?: "", source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<CameraBean>(size)
    }
}

data class MainTabBean(val tabName: String, val selectedIcon: Int, val defaultIcon: Int)

/** A VIP or duration package. */
data class VipComboModel(
    val id: Int = 0,
    val title: String? = null,
    val desc: String? = null,
    val price: String? = null,
    val fake_price: String? = null
)

data class VipEquityBean(val name: String, val desc: String, val imageRes: Int)
