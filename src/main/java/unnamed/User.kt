/*
 * Keeps the signed-in user as one JSON string in SharedPreferences and parses it again for every
 * question, so there is no in-memory copy to fall out of step. SPUtil must be initialised before
 * any other member here is used, because every read and write goes through its lateinit
 * preferences. UserManager owns saving, updating and signing out. The helper objects and
 * AccountStore only read fields of that stored user, returning empty text or zero when nobody is
 * signed in.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.jallenia.base.base.CenterInfoBean
import com.tools.countdown.event.LoginEvent
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** Stored settings. get returns the stored value of the default's type. */
object SPUtil {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("app", Context.MODE_PRIVATE)
    }

    /**
     * The default's runtime type picks the getter and the caller casts the result, as in
     * get("user", "") as String; any type other than Boolean, Int or Long is kept as its
     * toString() text.
     */
    fun get(key: String, default: Any): Any = when (default) {
        is Boolean -> sp.getBoolean(key, default)
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        else -> sp.getString(key, default.toString()) ?: default
    }

    /**
     * The inner apply is Kotlin's scope function on the editor; the trailing apply() is the
     * editor's own, which updates memory at once and writes to disk in the background.
     */
    fun put(key: String, value: Any) = sp.edit().apply {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            else -> putString(key, value.toString())
        }
    }.apply()
}

/** The one store of the signed-in user; the other user names below point at it. */
class UserManager private constructor() {
    fun isLogin() = getUser() != null
    fun isVip() = getUser()?.is_vip == 1

    companion object {
        val instance by lazy { UserManager() }

        /**
         * Parses the stored JSON on each call, so isLogin, getToken and the field getters see the
         * latest save.
         */
        fun getUser(): CenterInfoBean? = Gson().fromJson(SPUtil.get("user", "") as String, CenterInfoBean::class.java)

        /** null signs out. */
        fun saveUser(bean: CenterInfoBean?) = SPUtil.put("user", if (bean == null) "" else Gson().toJson(bean))

        /** A fresh copy of the user from the server; an answer that comes after a sign-out is dropped. */
        fun updateUser(bean: CenterInfoBean) {
            // Only replaces a user who is still signed in, so a fresh login has to go through
            // login or saveUser instead.
            if (instance.isLogin()) saveUser(bean)
        }

        /** Saves the user who just signed in and tells every screen. */
        fun login(bean: CenterInfoBean) {
            saveUser(bean)
            EventBus.getDefault().post(LoginEvent())
        }

        fun getToken() = getUser()?.token ?: ""

        /** This phone's id, made once and kept. */
        fun getDeviceId(): String = (SPUtil.get("device_id", "") as String).ifEmpty {
            // A random UUID is made and stored only when no id is stored yet; after that the same
            // text comes back.
            UUID.randomUUID().toString().also { SPUtil.put("device_id", it) }
        }

        fun refreshUserInfo() {
            // Each call starts a new main-thread coroutine that is not awaited; the result reaches
            // storage through getUserInfo's updateUser, and a failure only toasts.
            if (instance.isLogin()) MainScope().launch { MonitorRepository().getUserInfo {} }
        }
    }
}

object UserHelper {
    fun isLogin() = UserManager.instance.isLogin()
    fun isVip() = UserManager.instance.isVip()
    fun refreshUserInfo() = UserManager.refreshUserInfo()
}

object UserInfoManager {
    fun isLogin() = UserManager.instance.isLogin()
    fun getAvatar() = UserManager.getUser()?.avatar ?: ""
    fun getNickname() = UserManager.getUser()?.nickname ?: ""
    fun refreshUserInfo() = UserManager.refreshUserInfo()
}

object VipManager {
    fun getInstance() = this
    val isVip get() = UserManager.instance.isVip()
}

/** The user's room and credentials on the video cloud, and whether viewing time is left. */
object AccountStore {
    /** 0: no viewing time left (or signed out), 1: the camera tools may run. */
    fun getAccessState() = if ((UserManager.getUser()?.duration ?: 0) > 0) 1 else 0
    fun getRoomId() = UserManager.getUser()?.room_id ?: 0
    fun getUserId() = UserManager.getUser()?.user_id ?: ""
    fun getSdkAppId() = UserManager.getUser()?.sdk_app_id ?: ""
    fun getUserSig() = UserManager.getUser()?.user_sig ?: ""
}

object TrtcConfig {
    fun sdkAppId() = AccountStore.getSdkAppId()
    fun userId() = AccountStore.getUserId()
    fun userSig() = AccountStore.getUserSig()
}

object AccessGuard {
    /** Signed out: onLoginRequired; signed in (with no time left): onPermissionRequired. */
    fun check(activity: Activity, onLoginRequired: () -> Unit, onPermissionRequired: () -> Unit) =
        if (UserManager.instance.isLogin()) onPermissionRequired() else onLoginRequired()
}
