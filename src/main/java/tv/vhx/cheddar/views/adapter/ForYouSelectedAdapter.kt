/*
 * Lists the selected strings in a RecyclerView and lets them be reordered: each bound holder gets
 * the shared InterestListHandler and a drag listener, and moveItem keeps the backing list in step
 * with the move it reports.
 */
package tv.vhx.cheddar.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.vhx.cheddar.utility.InterestListHandler
import tv.vhx.cheddar.views.viewholder.SelectedViewHolder

class ForYouSelectedAdapter(var selections: MutableList<String>, private val interestListHandler: InterestListHandler)
    : RecyclerView.Adapter<SelectedViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedViewHolder {
        return SelectedViewHolder(interestListHandler, LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: SelectedViewHolder, position: Int) {
        holder.apply {
            bind(selections[position])
            setDragListener()
        }
    }

    override fun getItemCount(): Int  = selections.size

    /**
     * The item is removed and then reinserted, so moving 0 to 2 in [a, b, c] gives [b, c, a]; an
     * index out of range makes removeAt or add throw.
     */
    fun moveItem(from: Int, to: Int) {
        val show = selections.removeAt(from)
        selections.add(to, show)
        notifyItemMoved(from, to)
    }
}
