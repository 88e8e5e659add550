/*
 * Turns dates into display text: a long localized date, a MM/dd/yyyy expiry date, or a short
 * relative age such as "5m ago". The relative age reads the clock again on every call through
 * getTime, and an empty string means no relative label.
 */
package tv.vhx.cheddar.utility

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object DateUtils {

    private const val justNow: String = "just now"
    private const val minutesAgo: String = "m ago"
    private const val hoursAgo: String = "h ago"

    private const val secondsMilli: Long = 1000
    private const val minuteMilli: Long = 60 * secondsMilli
    private const val hourMilli: Long = 60 * minuteMilli
    private const val dayMilli: Long = 24 * hourMilli

    /**
     * Set once, when the object is first used, and never refreshed; dateFormatterTimeFromNow does
     * not read it.
     */
    var now: Long = getTime()

    fun getTime(): Long = DateTime.now().millis

    /**
     * A null date gives an empty string; a non-null value is parsed by Joda's DateTime
     * constructor, which throws on text it cannot parse.
     */
    fun dateFormatterAiredAt(date: String?): String = date?.let { DateTime(it).toString(DateTimeFormat.longDate()) } ?: ""

    fun dateFormatterSubExpires(date: DateTime?): String = date?.let { DateTime(it).toString(DateTimeFormat.forPattern("MM/dd/yyyy")) } ?: "N/A"

    fun dateFormatterTimeFromNow(date: String?): String {
        val time = getTime()
        // A null date is placed one day in the future, so the difference is negative and the
        // result is empty.
        val inputDate = date?.let { DateTime(it).millis } ?: time + dayMilli
        var timeString = ""
        // Example: a date 90 minutes ago gives a difference of 5,400,000 ms, which lands in the
        // hour branch as 5,400,000 / 3,600,000 = "1h ago" (integer division truncates); future
        // dates and ages of a day or more return "".
        val difference = time - inputDate
        if (difference > 0) {
            if (difference < minuteMilli) {
                timeString = justNow
            } else if (difference < hourMilli) {
                timeString = "${difference / minuteMilli}$minutesAgo"
            } else if (difference < dayMilli) {
                timeString = "${difference / hourMilli}$hoursAgo"
            }
        }
        return timeString
    }
}
