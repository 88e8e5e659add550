/*
 * Binds no views of its own, because the flash briefing row only uses its root view.
 */
package tv.vhx.cheddar.views.epoxy.models

import tv.vhx.cheddar.views.epoxy.KotlinEpoxyHolder

class FlashBriefingHolder : KotlinEpoxyHolder()
