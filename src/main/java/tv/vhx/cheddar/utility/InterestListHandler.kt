/*
 * Callback contract for an interest list: start dragging a row, add a selected item by title,
 * remove one by position.
 */
package tv.vhx.cheddar.utility

import androidx.recyclerview.widget.RecyclerView

interface InterestListHandler {

    fun startDragging(viewHolder: RecyclerView.ViewHolder)

    fun addSelectedItem(title: String)

    fun removeSelectedItem(position: Int)
}
