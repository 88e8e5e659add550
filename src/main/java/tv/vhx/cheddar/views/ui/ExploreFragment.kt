package tv.vhx.cheddar.views.ui

/**
 * File-private constant fixing the page count at two.
 */
private const val NUM_PAGES = 2
