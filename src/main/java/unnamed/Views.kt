/*
 * Small view, text and logging helpers used across the screens. The show, hide, showView and
 * ViewUtils forms all reduce to visible and gone. Sizes convert with the system display metrics
 * rather than a context's. Styled text is built through create and append, which add each part to
 * one SpannableStringBuilder and mark only that part with its spans.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import com.didichuxing.doraemonkit.util.ToastUtils
import com.tools.countdown.ui.login.activity.DurationPackageActivity
import com.tools.countdown.ui.login.activity.SmsLoginActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() = visible()
fun View.hide() = gone()
fun showView(view: View) = view.visible()
fun hideView(view: View) = view.gone()

object ViewUtils {
    fun show(view: View) = view.visible()
    fun hide(view: View) = view.gone()
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }
}

/**
 * Rounds to the nearest pixel: at density 2.75, 10.dp is 27.5 plus 0.5, truncated to 28.
 */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun sp(value: Int): Int = (value * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

object DimensUtil {
    fun dp(value: Int) = value.dp
}

/** Builds styled text: create { append(text) { absoluteSize(px) }; append(text) }.build() */
class SpanBuilder {
    internal val text = SpannableStringBuilder()
    fun build(): CharSequence = text
}

class SpanStyle {
    internal val spans = mutableListOf<Any>()
    fun absoluteSize(px: Int) {
        spans += AbsoluteSizeSpan(px)
    }
}

fun create(block: SpanBuilder.() -> Unit) = SpanBuilder().apply(block)

/**
 * The span runs from the old end to the new one, so append("12") { absoluteSize(40) } followed by
 * append("min") sizes only "12"; EXCLUSIVE_EXCLUSIVE keeps text added later at either edge out of
 * the span.
 */
fun SpanBuilder.append(part: CharSequence, style: SpanStyle.() -> Unit = {}) {
    val start = text.length
    text.append(part)
    SpanStyle().apply(style).spans.forEach { text.setSpan(it, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

fun String.toast() = ToastUtils.showShort(this)

fun Date.formatDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(this)

object LogUtil {
    fun log(msg: String) = Log.d("Monitor", msg)
}

/** Signed out: tapping opens sign-in. */
fun View.setLoginClick(context: Context) = setOnClickListener {
    // When the user is already signed in, the tap does nothing.
    if (!UserManager.instance.isLogin()) context.startActivity(Intent(context, SmsLoginActivity::class.java))
}

fun View.setDurationPackageClick(context: Context) = setOnClickListener {
    context.startActivity(Intent(context, DurationPackageActivity::class.java))
}

class EventTracker {
    fun track(name: String) = LogUtil.log("track: $name")
}
