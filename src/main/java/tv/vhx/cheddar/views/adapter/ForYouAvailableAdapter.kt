/*
 * Shows a list of strings in a RecyclerView with one AvailableViewHolder per entry, and every
 * holder it creates shares the InterestListHandler given at construction.
 */
package tv.vhx.cheddar.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.vhx.cheddar.utility.InterestListHandler
import tv.vhx.cheddar.views.viewholder.AvailableViewHolder

/**
 * Reassigning available does not notify the adapter, so the caller must call a notify method after
 * swapping the list.
 */
class ForYouAvailableAdapter(var available: List<String>, private val interestListHandler: InterestListHandler)
    : RecyclerView.Adapter<AvailableViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableViewHolder {
        return AvailableViewHolder(interestListHandler, LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: AvailableViewHolder, position: Int) {
        holder.bind(available[position])
    }

    override fun getItemCount(): Int  = available.size
}
