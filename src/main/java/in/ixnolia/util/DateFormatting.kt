/*
 * Turns a yyyy-MM-dd string, parsed in the default locale, into a posting label: today, yesterday,
 * or the long localized date.
 */
package `in`.ixnolia.util

import android.text.format.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime

class DateFormatting {
    companion object {
        fun formatDate(dateString: String): String {
            val date: Date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString)
            return when {
                DateUtils.isToday(date.time) -> "Posted Today"
                // A date is yesterday exactly when moving it forward one day lands on today.
                DateUtils.isToday(DateTime(date).plusDays(1).toDate().time) -> "Posted Yesterday"
                else -> "Posted on ${DateFormat.getDateInstance(DateFormat.LONG).format(date)}"
            }
        }
    }
}
