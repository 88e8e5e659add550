/*
 * Pins down the text formatting helpers with plain JUnit and no Android runtime: durations from
 * Utils, relative and absolute dates from DateUtils, and the article page built by WebViewUtility.
 * Tests that depend on the clock, locale or time zone set them first and restore them in finally,
 * so later tests see the defaults.
 */
package tv.vhx.cheddar

import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.vhx.cheddar.utility.DateUtils
import tv.vhx.cheddar.utility.Utils
import tv.vhx.cheddar.utility.WebViewUtility
import java.util.Locale

/** Rules of the duration, date and article-HTML formatting (pure code, plain JUnit). */
class FormattingRulesTest {

    @Test
    fun durationIsMinutesAndSecondsWithoutHours() {
        // Minutes are not capped at 60: 3725.9 s is 62 whole minutes and 5 seconds, with the
        // fraction dropped. Negative input gives "", except -0.5, which formats as 0:00.
        val cases = mapOf(null to "", 0.0 to "0:00", 65.0 to "1:05", 600.0 to "10:00", 3725.9 to "62:05",
            -1.0 to "", -90.0 to "", -0.5 to "0:00")
        cases.forEach { (seconds, text) -> assertEquals("$seconds", text, Utils.convertMinutesSeconds(seconds)) }
    }

    @Test
    fun timeFromNowCoversTheLastDayOnly() {
        val now = DateTime(2025, 1, 20, 12, 0).millis
        // Joda's clock is fixed so that now - ms is exact and each boundary can be tested to the
        // millisecond.
        DateTimeUtils.setCurrentMillisFixed(now)
        try {
            val ago = { ms: Long -> DateUtils.dateFormatterTimeFromNow(DateTime(now - ms).toString()) }
            assertEquals("", DateUtils.dateFormatterTimeFromNow(null))
            // A time in the future, or exactly now, gives an empty string.
            assertEquals("", ago(-60_000))
            assertEquals("", ago(0))
            assertEquals("just now", ago(59_999))
            assertEquals("1m ago", ago(60_000))
            assertEquals("59m ago", ago(3_599_999))
            // 5,400,000 ms is 1.5 h, which rounds down to 1h.
            assertEquals("1h ago", ago(5_400_000))
            assertEquals("23h ago", ago(86_399_999))
            // At a full day (86,400,000 ms) the text is empty; one millisecond less is still 23h.
            assertEquals("", ago(86_400_000))
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
    }

    @Test
    fun airedAtIsTheLongDateAndExpiryIsNumeric() {
        val (locale, zone) = Locale.getDefault() to DateTimeZone.getDefault()
        Locale.setDefault(Locale.US)
        DateTimeZone.setDefault(DateTimeZone.UTC)
        try {
            assertEquals("January 20, 2025", DateUtils.dateFormatterAiredAt("2025-01-20T12:00:00Z"))
            assertEquals("", DateUtils.dateFormatterAiredAt(null))
            // 23:00 in UTC keeps the day at the 4th; the format is month/day/year with zero
            // padding.
            assertEquals("03/04/2025", DateUtils.dateFormatterSubExpires(DateTime(2025, 3, 4, 23, 0)))
            assertEquals("N/A", DateUtils.dateFormatterSubExpires(null))
        } finally {
            Locale.setDefault(locale)
            DateTimeZone.setDefault(zone)
        }
    }

    @Test
    fun articleHtmlGetsStylesheetContainersAndTemplate() {
        // The stylesheet link expected right at the start of the body.
        val css = "<link rel=\"stylesheet\" type=\"text/css\" href=style.css />"
        val html = WebViewUtility.getFullHtml(
            "<p>Hi</p><embed src='e'></embed> <div><iframe src='v'></iframe></div><p><embed src='f'></embed></p>", "unused", "https://site.example/a")
        // Each embed gets an embed-container div, even inside a paragraph; each iframe gets a
        // video-container div and the id video-iframe, with no space before src.
        assertTrue(html, html.contains("<body>\n        $css<p>Hi</p><div class='embed-container'><embed src='e'></embed></div> " +
                "<div class='video-container'><iframe id='video-iframe'src='v'></iframe></div>" +
                "<p><div class='embed-container'><embed src='f'></embed></div></p>\n"))
        // The third argument becomes the canonical link.
        assertTrue(html.contains("<link rel='canonical' href='https://site.example/a' />"))
        assertTrue(html.contains("chartbeat.js") && html.contains("app.pauseVod()"))
        // No html: the description in a paragraph.
        assertTrue(WebViewUtility.getFullHtml(null, "Summary", null).contains("$css<p>Summary</p>"))
    }
}
