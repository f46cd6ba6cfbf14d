/*
 * Shared helpers and storage: the camera list's item type and listener, a one-shot runtime
 * permission request, the gateway and WeChat sign-in glue, and the SQLite file table behind the
 * album. AuthHelper keeps one gateway helper between calls. getLoginToken must run first, because
 * setAuthUIConfig and setAuthRegisterView act on that helper and do nothing while it is null.
 * AppDatabase holds a single process-wide instance that init must set before getInstance is used,
 * and FileDao writes and reads the single file table through it.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.tools.countdown.bean.CameraBean
import com.tools.countdown.db.entity.FileEntity
import com.tools.countdown.event.WeChatAuthEvent
import org.greenrobot.eventbus.EventBus
import wechat.WeChatLogin

/** An item of the camera list: 0 ad slot, 1 add, 2 empty state, 3 a camera. */
class MonitorItem(override val itemType: Int, val cameraBean: CameraBean?) : MultiItemEntity

typealias CameraItem = MonitorItem

/**
 * Row callbacks from the camera list, implemented by MonitorFragment.
 */
interface OnMonitorListener {
    fun onAddMonitor()
    fun onMonitorClick(bean: CameraBean)
    fun onRenameMonitor(bean: CameraBean)
    fun onDeleteMonitor(bean: CameraBean)
}

object PermissionHelper {
    /**
     * Only ever increases, giving every registration its own key, so overlapping requests don't
     * collide in the activity's result registry.
     */
    private var requests = 0

    fun requestPermissions(
        activity: FragmentActivity,
        permissions: List<String>,
        onResult: (granted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
    ) {
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // Registered on each call and unregistered inside its own callback; lateinit lets the
        // callback refer to the launcher it is assigned to.
        launcher = activity.activityResultRegistry.register(
            "permissions_${requests++}", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            val denied = result.filterValues { !it }.keys.toList()
            // granted is true only when nothing was denied and the result is not empty. For
            // example, {CAMERA: true, RECORD_AUDIO: false} gives false, [CAMERA], [RECORD_AUDIO].
            // An empty result, as from an empty permission list, gives false with two empty lists.
            onResult(denied.isEmpty() && result.isNotEmpty(), result.keys.filter { it !in denied }, denied)
        }
        launcher.launch(permissions.toTypedArray())
    }
}

/** One-key sign-in over the carrier gateway (SDK stand-in in stubs/), and WeChat from its page. */
object AuthHelper {
    private var helper: PhoneNumberAuthHelper? = null

    fun getLoginToken(context: Context, secret: String, onSuccess: (String) -> Unit, onTracker: () -> Unit, onClick: () -> Unit) {
        // For a signed-in user nothing happens, and the previous helper stays in place.
        if (UserManager.instance.isLogin()) return
        helper = PhoneNumberAuthHelper.getInstance(context, object : TokenResultListener {
            override fun onTokenSuccess(token: String) {
                // Every outcome closes the gateway page. On success, onTracker runs before
                // onSuccess receives the token.
                helper?.quitLoginPage()
                onTracker()
                onSuccess(token)
            }

            override fun onTokenFailed(reason: String) {
                helper?.quitLoginPage()
                // Only the SWITCH_ACCOUNT reason triggers onClick; any other failure just closes
                // the page without a message.
                if (reason == SWITCH_ACCOUNT) onClick()
            }
        }).apply { setAuthSDKInfo(secret) }
        // The page opens after the caller has set its look and extra views.
        Handler(Looper.getMainLooper()).post { helper?.getLoginToken(context, 5000) }
    }

    /**
     * Applies nothing and returns null when getLoginToken has not created the helper yet.
     */
    fun setAuthUIConfig(config: AuthUIConfig) = helper?.setAuthUIConfig(config)

    /** Adds [view] to the sign-in page; tapping it signs in with WeChat. */
    fun setAuthRegisterView(id: String = "wechat", config: AuthRegisterViewConfig, view: View, onClick: () -> Unit) {
        // The view config is registered under id, but the click listener is set even when no
        // helper exists.
        helper?.addAuthRegistViewConfig(id, config)
        view.setOnClickListener {
            onClick()
            helper?.quitLoginPage()
            // The WeChat code is posted as a WeChatAuthEvent of type 1, and a subscriber finishes
            // the sign-in from it.
            WeChatLogin.authorize(view.context) { EventBus.getDefault().post(WeChatAuthEvent(it, 1)) }
        }
    }

    private const val SWITCH_ACCOUNT = "700001"
}

/** The app's database: screenshots and recordings shown in the album. */
class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    /**
     * The columns must match the keys FileDao.insert writes and the column order its query reads.
     */
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE file (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, cover TEXT, path TEXT, is_video INTEGER, time INTEGER)"
    )

    /**
     * The version is 1 and onUpgrade is empty, so raising the version without filling this in
     * leaves the existing table unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun getDatabase() = this
    fun fileDao() = FileDao(this)

    companion object {
        // Set by init. Calling getInstance before init throws
        // UninitializedPropertyAccessException, and a second init replaces the instance.
        private lateinit var instance: AppDatabase
        fun init(context: Context) {
            instance = AppDatabase(context)
        }

        fun getInstance() = instance
    }
}

class FileDao(private val helper: SQLiteOpenHelper) {
    /**
     * Returns the new row id, or -1 if the insert fails. SQLite fills in id itself.
     */
    fun insert(f: FileEntity): Long = helper.writableDatabase.insert("file", null, ContentValues().apply {
        put("name", f.name)
        put("cover", f.cover)
        put("path", f.path)
        put("is_video", if (f.isVideo) 1 else 0)
        put("time", f.time)
    })

    /** Newest first. */
    fun getAll(): List<FileEntity> =
        helper.readableDatabase.rawQuery("SELECT name, cover, path, is_video, time FROM file ORDER BY time DESC, id DESC", null).use {
            // Reads rows until moveToNext returns false, and use closes the cursor afterwards.
            // Column indexes follow the SELECT order, and is_video counts as true only for 1. Rows
            // with equal time come out newest insert first, by id.
            generateSequence { if (it.moveToNext()) FileEntity(it.getString(0), it.getString(1), it.getString(2), it.getInt(3) == 1, it.getLong(4)) else null }.toList()
        }
}
