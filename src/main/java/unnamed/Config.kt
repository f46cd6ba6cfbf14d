/*
 * Gathers configuration lookups: the server location and the page addresses built from it come
 * from system properties, and the switches come from SPUtil. baseUrl and info are recomputed on
 * every access, so a changed property takes effect on the next read.
 */
package unnamed

/** Where the app's server is: the "server.url" setting, by default this machine. */
object AppConfig {
    val baseUrl: String get() = System.getProperty("server.url") ?: "http://localhost:8765/"
    /**
     * Each page address is baseUrl plus a relative path, so baseUrl must end with a slash.
     */
    val info get() = AppInfo(System.getProperty("auth.secret") ?: "", baseUrl + "page/user", baseUrl + "page/privacy")
}

class AppInfo(val secret: String, val userAgreementUrl: String, val privacyPolicyUrl: String)

object ConfigManager {
    fun getConfig() = this
    fun isVipPurchaseEnabled() = SPUtil.get("vip_purchase_enabled", true) as Boolean
    fun getAccountAgreementUrl() = AppConfig.baseUrl + "page/account"
    fun getHelpUrl() = AppConfig.baseUrl + "page/help"
    fun getPrivacyPolicyUrl() = AppConfig.info.privacyPolicyUrl
    fun getUserAgreementUrl() = AppConfig.info.userAgreementUrl
    fun isAdRemoved() = SPUtil.get("ad_removed", false) as Boolean
    fun setAdRemoved(removed: Boolean) = SPUtil.put("ad_removed", removed)
}

object MainADHelper {
    /**
     * getConfig and getAdConfig both return the object itself, so callers chain straight onto its
     * functions.
     */
    fun getAdConfig() = this
    /** VIP users see no ads. */
    fun isAdClosed() = UserManager.instance.isVip()
    fun isAdLimited() = SPUtil.get("ad_limited", false) as Boolean
}

/**
 * The two intervals are 30 s and 60 s, so reporting happens once for every two time checks.
 */
object Constants {
    /** How often the remaining viewing time is checked, ms. */
    const val DEFAULT_CHECK_TIME = 30_000L
    /** How often viewing time and camera status are reported, ms. */
    const val DEFAULT_REPORT_TIME = 60_000L
}

typealias AppConstants = Constants
