/*
 * Empty holder for the loading row, which binds no views.
 */
package tv.vhx.cheddar.views.epoxy.models

import tv.vhx.cheddar.views.epoxy.KotlinEpoxyHolder

class LoadingHolder : KotlinEpoxyHolder()
