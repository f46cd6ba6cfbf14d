/*
 * Builds the one Retrofit client for the app's POST endpoints and wraps each call's outcome in
 * ApiResult. A call goes through safeApiCall, which turns a non-200 code or a thrown exception
 * into a Failure carrying a text for the user. onSuccess then hands a Success's response to its
 * block, and otherwise passes a Failure's text to a handler, a toast by default. The client reads
 * the token from UserManager on every request, so signing in or out takes effect without
 * rebuilding it.
 */
package unnamed

import com.jallenia.base.base.CenterInfoBean
import com.tools.countdown.bean.CameraBean
import com.tools.countdown.bean.VipComboModel
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** Every answer of the server: code 200 is success, anything else carries msg for the user. */
class BaseResponse<T>(val code: Int, val msg: String, val data: T)

/** The app's server API: JSON bodies, the signed-in user's token in the "token" header. */
interface ApiService {
    @POST("user/sendSms")
    suspend fun sendSms(@Body params: HashMap<String, Any>): BaseResponse<Any?>

    @POST("user/loginSms")
    suspend fun loginSms(@Body params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @POST("user/loginToken")
    suspend fun loginToken(@Body params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @POST("user/loginWechat")
    suspend fun loginWechat(@Body params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @POST("user/info")
    suspend fun getUserInfo(@Body params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @POST("user/duration")
    suspend fun getDuration(@Body params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @POST("camera/list")
    suspend fun getCameraList(@Body params: HashMap<String, Any>): BaseResponse<List<CameraBean>>

    @POST("camera/add")
    suspend fun addCamera(@Body params: HashMap<String, Any>): BaseResponse<CameraBean>

    @POST("camera/rename")
    suspend fun renameCamera(@Body params: HashMap<String, Any>): BaseResponse<Any?>

    @POST("camera/delete")
    suspend fun deleteCamera(@Body params: HashMap<String, Any>): BaseResponse<Any?>

    @POST("camera/report")
    suspend fun reportDuration(@Body params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @POST("camera/status")
    suspend fun reportStatus(@Body params: HashMap<String, Any>): BaseResponse<Any?>

    @POST("reward/claim")
    suspend fun claimReward(@Body params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @POST("vip/list")
    suspend fun getComboList(@Body params: HashMap<String, Any>): BaseResponse<List<VipComboModel>>

    @POST("feedback")
    suspend fun feedback(@Body params: HashMap<String, Any>): BaseResponse<Any?>
}

/**
 * Built on first use, so AppConfig.baseUrl is read once, at that moment; a later change to it is
 * not seen by this client.
 */
val apiService: ApiService by lazy {
    // Copies each request with the token header set to the current token, an empty string when
    // nobody is signed in; header() replaces any earlier value of that name.
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("token", UserManager.getToken()).build())
    }.build()
    Retrofit.Builder().baseUrl(AppConfig.baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
}

/**
 * Builds the request body; with no pairs the body is an empty map, and a repeated key keeps its
 * last value, so params("id" to 1, "id" to 2) sends id 2.
 */
fun params(vararg pairs: Pair<String, Any>) = hashMapOf(*pairs)

/**
 * Outcome of safeApiCall: Success holds the whole response, Failure only a text to show.
 */
sealed class ApiResult<out T> {
    class Success<T>(val value: T) : ApiResult<T>()
    class Failure(val message: String) : ApiResult<Nothing>()
}

/** Runs a server call; a refused call or a network error becomes a Failure with its message. */
suspend fun <T> safeApiCall(call: suspend () -> BaseResponse<T>): ApiResult<BaseResponse<T>> = try {
    val response = call()
    if (response.code == 200) ApiResult.Success(response) else ApiResult.Failure(response.msg)
} catch (e: Exception) {
    // Coroutine cancellation is rethrown, so a cancelled scope stops instead of reporting a
    // network failure.
    if (e is CancellationException) throw e
    LogUtil.log("request failed: $e")
    // Every thrown error reaches the user as the same fixed network-error text; the real exception
    // goes only to the log.
    ApiResult.Failure("网络异常，请稍后再试")
}

/**
 * Returns the same result so otherwise can be chained after it; a Failure passes through
 * untouched.
 */
inline fun <T> ApiResult<T>.onSuccess(block: (T) -> Unit): ApiResult<T> {
    if (this is ApiResult.Success) block(value)
    return this
}

/** A failure is shown to the user as a toast unless another handler is given. */
fun ApiResult<*>.otherwise(block: (String) -> Unit = { it.toast() }) {
    if (this is ApiResult.Failure) block(message)
}
