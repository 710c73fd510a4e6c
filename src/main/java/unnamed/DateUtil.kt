package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as text, e.g. to tell whether two times fall on the same day. */
object DateUtil {
    const val DAY_PATTERN = "yyyy-MM-dd"

    @JvmStatic
    fun format(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
