/*
 * Binds the flash briefing row, whose only state is the tap listener set on the generated
 * subclass.
 */
package tv.vhx.cheddar.views.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import tv.vhx.cheddar.R
import tv.vhx.cheddar.analytics.AnalyticsCategory
import tv.vhx.cheddar.analytics.AnalyticsEvent
import tv.vhx.cheddar.analytics.SendAnalytics

/**
 * Flash briefing row. Tapping it opens the briefing through [detailsClickListener] and reports
 * FLASH_BRIEFING_SELECTED under the HOME category.
 */
@EpoxyModelClass(layout = R.layout.flash_briefing_item)
abstract class FlashBriefingModelEpoxy : EpoxyModelWithHolder<FlashBriefingHolder>() {

    @EpoxyAttribute lateinit var detailsClickListener: View.OnClickListener

    override fun bind(holder: FlashBriefingHolder) {
        // The listener runs before the analytics call, so an exception from it skips the event. A
        // new lambda is set on every bind, so each tap uses the current listener.
        holder.view.setOnClickListener {
            detailsClickListener.onClick(it)
            SendAnalytics.sendAnalytics(null, AnalyticsEvent.FLASH_BRIEFING_SELECTED, AnalyticsCategory.HOME)
        }
    }
}
