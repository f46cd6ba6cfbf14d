/*
 * Wraps each server endpoint in a suspend method that builds the body with params, runs it through
 * safeApiCall and hands only the response's data to the caller's onSuccess. Failures never reach
 * the caller, because request ends in otherwise(), which toasts the server's msg or the
 * network-error text. BaseRepository holds the user calls shared by both subclasses, which save
 * the fresh user in UserManager before their callback runs.
 */
package unnamed

import com.jallenia.base.base.CenterInfoBean
import com.tools.countdown.bean.CameraBean
import com.tools.countdown.bean.VipComboModel

open class BaseRepository {
    /**
     * Returns Unit once the result is handled; onSuccess runs only for code 200 and receives data,
     * which for the Any? endpoints may be null and is ignored by those callers.
     */
    protected suspend fun <T> request(call: suspend () -> BaseResponse<T>, onSuccess: (T) -> Unit) =
        safeApiCall(call).onSuccess { onSuccess(it.data) }.otherwise()

    /** The signed-in user, saved before onSuccess runs. */
    suspend fun getUserInfo(onSuccess: (CenterInfoBean) -> Unit) =
        request({ apiService.getUserInfo(params()) }) {
            UserManager.updateUser(it)
            onSuccess(it)
        }

    /** A reward ("video" or "guide") raises the viewing time. */
    suspend fun claimReward(type: String = "video", onSuccess: () -> Unit) =
        request({ apiService.claimReward(params("type" to type)) }) {
            UserManager.updateUser(it)
            onSuccess()
        }
}

class MonitorRepository : BaseRepository() {
    suspend fun addCamera(deviceId: String, userId: String, onSuccess: (CameraBean) -> Unit) =
        request({ apiService.addCamera(params("deviceId" to deviceId, "userId" to userId)) }, onSuccess)

    suspend fun rename(name: String, id: Int, onSuccess: () -> Unit) =
        request({ apiService.renameCamera(params("id" to id, "name" to name)) }) { onSuccess() }

    suspend fun delete(id: Int, onSuccess: () -> Unit) =
        request({ apiService.deleteCamera(params("id" to id)) }) { onSuccess() }

    /** Viewing time used since the last report. */
    suspend fun reportCameraDuration() = request({
        // The constant is divided by 1000 before sending; integer division drops the remainder, so
        // 1500 would send 1.
        apiService.reportDuration(params("seconds" to Constants.DEFAULT_REPORT_TIME / 1000))
    }) { UserManager.updateUser(it) }

    /** This phone is on line as a camera. */
    suspend fun reportStatus() = request({
        // The empty success block still lets a failed report toast its message.
        apiService.reportStatus(params("deviceId" to UserManager.getDeviceId(), "online" to true))
    }) {}
}

class UserRepository : BaseRepository() {
    suspend fun sendSms(phone: String, onSuccess: () -> Unit) =
        request({ apiService.sendSms(params("phone" to phone)) }) { onSuccess() }

    suspend fun loginSms(phone: String, code: String, onSuccess: (CenterInfoBean) -> Unit) =
        request({ apiService.loginSms(params("phone" to phone, "code" to code)) }, onSuccess)

    suspend fun loginToken(token: String, onSuccess: (CenterInfoBean) -> Unit) =
        request({ apiService.loginToken(params("token" to token)) }, onSuccess)

    suspend fun loginWechat(code: String, onSuccess: (CenterInfoBean) -> Unit) =
        request({ apiService.loginWechat(params("code" to code)) }, onSuccess)

    suspend fun getDuration(onSuccess: (CenterInfoBean) -> Unit) =
        request({ apiService.getDuration(params()) }, onSuccess)

    /** type 1: VIP packages, 2: duration packages. */
    suspend fun getComboList(type: Int, onSuccess: (List<VipComboModel>) -> Unit) =
        request({ apiService.getComboList(params("type" to type)) }, onSuccess)

    suspend fun feedback(content: String, onSuccess: () -> Unit) =
        request({ apiService.feedback(params("content" to content)) }) { onSuccess() }
}
