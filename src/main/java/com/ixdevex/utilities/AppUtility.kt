package com.ixdevex.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdevex.applications.AppContext
import com.ixdevex.di.AccessInterceptor
import com.ixdevex.libraries.utilities.GsonUtility
import com.ixdevex.models.models.CalendarModel
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.Normalizer
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Builds network clients, formats dates and numbers, resizes images and makes the views of the
 * room calendar.
 */
object AppUtility {

    /** Side of a calendar row and of a label cell, in dp. */
    private const val CALENDAR_ROW_HEIGHT = 40
    /**
     * Height of a chart column in dp. Bars are scaled to fit inside it.
     */
    private const val CALENDAR_CHART_HEIGHT = 80
    /**
     * Longest side, in pixels, that resizeFile() keeps.
     */
    private const val RESIZE_MAX_SIDE = 1280

    /** One client whose pool and threads every Retrofit client shares. */
    private val baseClient: OkHttpClient by lazy { OkHttpClient() }

    /* ---------------------- NETWORK ---------------------- */

    /**
     * Client for the app's own server at the user's link. Requests are signed with the held login.
     */
    fun getRetrofit(url: String): Retrofit =
            buildRetrofit(url, getOkHttpClient(ServiceConfig.REQUEST_TIMEOUT, AccessInterceptor(), getLoggingInterceptor()))

    /**
     * Client for the document scan. The scan calls name absolute URLs; each request is sent to the
     * scheme, host and port of the user's link instead, and keeps its own Authorization header.
     */
    fun getRetrofitScan(url: String): Retrofit {
        // HttpUrl.get throws IllegalArgumentException when the link is not a valid http or https
        // URL. A bad link therefore fails while building the client, not on the first call.
        val server = HttpUrl.get(getBaseUrl(url))
        val toServer = Interceptor { chain ->
            val request = chain.request()
            // Only scheme, host and port are replaced; the request's path and query stay. A
            // request for /api/scan on any host goes to /api/scan on the link's host.
            val target = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build()
            chain.proceed(request.newBuilder().url(target).build())
        }
        return buildRetrofit(url, getOkHttpClient(ServiceConfig.REQUEST_TIMEOUT_LONG, toServer, getLoggingInterceptor()))
    }

    /**
     * A blank link falls back to ServiceConfig.BASE_URL; Retrofit needs the trailing '/'.
     */
    internal fun getBaseUrl(url: String?): String {
        // Whitespace around the link is dropped, so a link of only spaces counts as blank. A link
        // ending in /api becomes .../api/.
        val value = url?.trim().orEmpty()
        return when {
            value.isEmpty() -> ServiceConfig.BASE_URL
            value.endsWith("/") -> value
            else -> "$value/"
        }
    }

    internal fun getOkHttpClient(timeoutSeconds: Int, vararg interceptors: Interceptor): OkHttpClient {
        // newBuilder() shares the base client's connection pool and dispatcher, so building a
        // client per call stays cheap.
        val builder = baseClient.newBuilder()
                .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(ServiceConfig.RETRY_POLICY)
        // Interceptors run in the order given. With the logging interceptor passed last, it
        // records the request after signing or redirecting.
        interceptors.forEach { builder.addInterceptor(it) }
        return builder.build()
    }

    internal fun getLoggingInterceptor(): HttpLoggingInterceptor =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    internal fun buildRetrofit(url: String, client: OkHttpClient): Retrofit =
            Retrofit.Builder()
                    .baseUrl(getBaseUrl(url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonUtility.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

    /* ---------------------- DATES AND NUMBERS ---------------------- */

    /**
     * Today at midnight.
     */
    fun getCalendarNoTime(): Calendar {
        // HOUR_OF_DAY clears the hour on the 24-hour clock. Setting HOUR instead would leave an
        // afternoon time at noon.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /**
     * Latest date a picker offers: the last day of the tenth year from now.
     */
    fun getMaxCalendar(): Calendar {
        val calendar = getCalendarNoTime()
        // set(year, month, day) leaves the cleared time alone, so the result is also at midnight.
        calendar.set(calendar.get(Calendar.YEAR) + 10, Calendar.DECEMBER, 31)
        return calendar
    }

    /**
     * Earliest date a picker offers: the first day of the tenth year before now.
     */
    fun getMinCalendar(): Calendar {
        val calendar = getCalendarNoTime()
        calendar.set(calendar.get(Calendar.YEAR) - 10, Calendar.JANUARY, 1)
        return calendar
    }

    /**
     * Name of the month numbered from 1, in the default locale.
     */
    fun getMonthName(month: Int): String =
            DateFormatSymbols.getInstance(Locale.getDefault()).months[month - 1]
                    .replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /**
     * A divisor that is never 0.
     */
    fun getNumberDivision(number: Int): Int = if (number == 0) 1 else number

    /**
     * Grouped amount with the decimals of the hotel's currency, e.g. 1,250,000; null stays null.
     */
    fun formatPrice(value: Double?): String? {
        if (value == null) return null
        return formatPrice(value, false)
    }

    /**
     * Grouped amount; [round] drops the decimals.
     */
    fun formatPrice(value: Double, round: Boolean): String? {
        // round wins over the currency. With no currency set, decimals fall back to 0.
        val decimals = if (round) 0 else AppContext.getCurrency()?.noOfDec ?: 0
        // Locale.US fixes ',' for grouping and '.' for decimals on every device. NumberFormat
        // rounds half-even: 1250000.5 with 0 decimals gives "1,250,000", and 1250001.5 gives
        // "1,250,002".
        val format = NumberFormat.getNumberInstance(Locale.US)
        format.minimumFractionDigits = decimals
        format.maximumFractionDigits = decimals
        return format.format(value)
    }

    /**
     * Short form with a thousands suffix: 1500 -> "1.5K", 2000000 -> "2M", 999 -> "999".
     */
    fun prettyCount(value: Float): String? {
        val suffixes = arrayOf("", "K", "M", "B", "T")
        var number = value.toDouble()
        var index = 0
        // Dividing stops at "T", so larger values keep growing: 2e15 -> "2000T". abs() lets
        // negatives take a suffix too: -1500 -> "-1.5K".
        while (Math.abs(number) >= 1000 && index < suffixes.size - 1) {
            number /= 1000
            index++
        }
        // "0.#" rounds to one decimal, so 999999 -> "1000K". It also uses the default locale's
        // decimal mark, giving "1,5K" where the comma is the mark.
        return DecimalFormat("0.#").format(number) + suffixes[index]
    }

    /* ---------------------- FILES AND TEXT ---------------------- */

    /**
     * A JPEG copy in the cache folder whose longer side is at most 1280 px. A file that is not an
     * image is returned as it is.
     */
    fun resizeFile(context: Context, file: File): File {
        // Reads only the size, no pixels. A file that is not a decodable image leaves width or
        // height at 0 or below.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return file
        var sampleSize = 1
        // Picks the largest power-of-two step that keeps the longer side at least 1280, so the
        // exact scale below only ever shrinks. Example: 4000x3000 decodes at step 2 as 2000x1500,
        // then scales by 0.64 to 1280x960.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= RESIZE_MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
                ?: return file
        // Images already within 1280 keep their size but are still re-encoded as JPEG.
        val scale = Math.min(1f, RESIZE_MAX_SIDE.toFloat() / Math.max(bitmap.width, bitmap.height))
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
        // The copy is named after the input, so two inputs with the same base name write to the
        // same cache file.
        val resized = File(context.cacheDir, "resized_" + file.nameWithoutExtension + ".jpg")
        // use closes the stream even if compress throws. Quality is 80 of 100.
        FileOutputStream(resized).use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return resized
    }

    /**
     * Vietnamese text without its diacritics: "Nguyễn Văn Đức" -> "Nguyen Van Duc".
     */
    fun removeAccent(s: String): String =
            Normalizer.normalize(s, Normalizer.Form.NFD)
                    .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
                    .replace('đ', 'd')
                    .replace('Đ', 'D')

    /* ---------------------- CALENDAR CELLS ---------------------- */

    private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    /**
     * Centred text cell of a fixed size. Callers change gravity or padding afterwards.
     */
    private fun getCalendarCell(context: Context, width: Int, height: Int, text: String): TextView {
        val view = TextView(context)
        view.layoutParams = LinearLayout.LayoutParams(width, height)
        view.gravity = Gravity.CENTER
        view.text = text
        return view
    }

    /**
     * Day number over a column; the selected day is bold.
     */
    fun getCalendarDateView(context: Context, widthItem: Int, model: CalendarModel,
                            consumerOnClick: (CalendarModel?) -> Unit): View {
        val view = getCalendarCell(context, widthItem, ViewGroup.LayoutParams.WRAP_CONTENT, model.day.toString())
        if (model.isSelected) view.setTypeface(view.typeface, Typeface.BOLD)
        view.setOnClickListener { consumerOnClick(model) }
        return view
    }

    /**
     * Row heading: the room type, with its room count when [displayNumber] is set.
     */
    fun getCalendarLabelView(context: Context, model: CalendarModel,
                             consumerOnClick: (CalendarModel?) -> Unit,
                             consumerOnLongClick: (CalendarModel?) -> Unit,
                             displayNumber: Boolean): View {
        // A missing room type shows as empty, so with displayNumber the label reads " (3)".
        val text = if (displayNumber) "${model.typeRoom ?: ""} (${model.numberRoom})" else model.typeRoom ?: ""
        // dp() truncates: 40 dp at density 2.625 is 105 px.
        val view = getCalendarCell(context, ViewGroup.LayoutParams.MATCH_PARENT, dp(context, CALENDAR_ROW_HEIGHT), text)
        // Replaces the centring set by getCalendarCell, so the label starts at the left padding.
        view.gravity = Gravity.CENTER_VERTICAL
        view.setPadding(dp(context, 8), 0, dp(context, 8), 0)
        view.setOnClickListener { consumerOnClick(model) }
        view.setOnLongClickListener {
            consumerOnLongClick(model)
            // Returning true consumes the long press, so a click does not follow it.
            true
        }
        return view
    }

    /**
     * One day of a row. A booking cell ([displayCase]) takes the booking's colour and shows the
     * folio number on its first day; an occupancy cell is the month's maxColor shaded by its percentColor (0-100) and,
     * with [displaySource], reads "used/total".
     */
    fun getCalendarContentView(context: Context, widthItem: Int, displaySource: Boolean, model: CalendarModel,
                               displayCase: Boolean,
                               consumerOnClick: (CalendarModel?) -> Unit,
                               consumerOnLongClick: (CalendarModel?) -> Unit): View {
        val view = getCalendarCell(context, widthItem, dp(context, CALENDAR_ROW_HEIGHT), "")
        // A booking cell always uses getColorDisplay. An occupancy cell uses maxColor when it is
        // set, and Color.parseColor throws IllegalArgumentException on a malformed value.
        val color = if (displayCase || model.maxColor.isNullOrEmpty()) model.getColorDisplay(context) else Color.parseColor(model.maxColor)
        if (displayCase) {
            // A booking with no color of its own gets no background, even though color was
            // computed.
            if (!model.color.isNullOrEmpty()) view.setBackgroundColor(color)
            if (model.folioNum > 0) view.text = model.folioNum.toString()
        } else {
            // Integer percent to alpha: 50 -> 127 and 100 -> 255. Values outside 0..100 are
            // clamped first.
            val alpha = model.percentColor.coerceIn(0, 100) * 255 / 100
            view.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
            if (displaySource) view.text = "${model.numberUse}/${model.numberRoom}"
        }
        view.setOnClickListener { consumerOnClick(model) }
        view.setOnLongClickListener {
            consumerOnLongClick(model)
            true
        }
        return view
    }

    /**
     * A bar whose height is numberUse against [maxValue], with the number above it when
     * [displayText] is set.
     */
    fun getCalendarChartView(context: Context, widthItem: Int, displayText: Boolean, maxValue: Int,
                             model: CalendarModel, consumerOnClick: (CalendarModel?) -> Unit): View {
        val height = dp(context, CALENDAR_CHART_HEIGHT)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        // BOTTOM gravity makes bars grow upward from a common baseline.
        column.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        column.layoutParams = LinearLayout.LayoutParams(widthItem, height)
        if (displayText) {
            column.addView(getCalendarCell(context, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, model.numberUse.toString()))
        }
        val bar = View(context)
        bar.setBackgroundColor(model.getColorDisplay(context))
        // Multiplying before dividing keeps integer precision: height 160 px, numberUse 30 and
        // maxValue 60 give 80 px. A maxValue of 0 divides by 1, and the cap keeps the bar inside
        // the column.
        val barHeight = height * model.numberUse.coerceAtLeast(0) / getNumberDivision(maxValue)
        bar.layoutParams = LinearLayout.LayoutParams(widthItem * 2 / 3, barHeight.coerceAtMost(height))
        column.addView(bar)
        column.setOnClickListener { consumerOnClick(model) }
        return column
    }

    /**
     * An empty row or column: [orientation] is LinearLayout.HORIZONTAL (0) or VERTICAL (1).
     */
    fun getCalendarContainerView(context: Context, orientation: Int): LinearLayout {
        val container = LinearLayout(context)
        container.orientation = orientation
        container.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return container
    }

    fun getCalendarLineHorizontalView(context: Context): View {
        val line = View(context)
        line.setBackgroundColor(Color.LTGRAY)
        // The 1 is in pixels, not dp, so the line stays a hairline at every density.
        line.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        return line
    }

    fun getCalendarLineVerticalView(context: Context): View {
        val line = View(context)
        line.setBackgroundColor(Color.LTGRAY)
        line.layoutParams = LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
        return line
    }
}
