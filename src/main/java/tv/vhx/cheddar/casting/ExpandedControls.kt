package tv.vhx.cheddar.casting

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * The cast expanded controls, opened when the receiver first reports the loaded media.
 */
class ExpandedControls : ExpandedControllerActivity()
