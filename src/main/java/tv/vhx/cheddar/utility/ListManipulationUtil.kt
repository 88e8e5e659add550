/*
 * Set difference on string lists: keeps listB's items, in order, that listA lacks.
 */
package tv.vhx.cheddar.utility

object ListManipulationUtil {
    fun filterListAFromListB(listA: List<String>, listB: List<String>): List<String> = listB.filterNot { listA.contains(it) }
}
