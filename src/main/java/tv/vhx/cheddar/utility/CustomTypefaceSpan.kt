/*
 * Replaces the typeface used for both drawing and measuring a span of text, and keeps the span's
 * earlier bold or italic style. Where the new typeface lacks one of those styles, it is faked on
 * the paint.
 */
package tv.vhx.cheddar.utility

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, newType: Typeface?) : TypefaceSpan(family) {
    private val newType: Typeface?
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    // Fakes bold/italic where the new typeface lacks the style of the old one
    private fun applyCustomTypeFace(paint: Paint, tf: Typeface?) {
        val old = paint.typeface
        val oldStyle = old?.style ?: Typeface.NORMAL
        // A null typeface leaves the paint exactly as it was.
        if (tf == null) return

        // Keeps only the style bits the old typeface had and the new one lacks. For example, old
        // BOLD_ITALIC (3) and new BOLD (1) give 3 and ~1 = 2, so only italic is faked, by the skew
        // below.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }

    init {
        this.newType = newType
    }
}
