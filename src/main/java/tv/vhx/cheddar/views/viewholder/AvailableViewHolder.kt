/*
 * Shows one row of the list of interests not yet chosen. The views are looked up once, when the
 * holder is built, and bind sets the title and makes the add button pass that title to the shared
 * InterestListHandler.
 */
package tv.vhx.cheddar.views.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tv.vhx.cheddar.R
import tv.vhx.cheddar.utility.InterestListHandler

class AvailableViewHolder(private val interestListCallbacks: InterestListHandler, inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder(inflater.inflate(R.layout.list_available_interest_cell, parent, false)) {
    private var titleView: TextView? = null
    private var addButton: ImageButton? = null

    init {
        titleView = itemView.findViewById(R.id.title)
        addButton = itemView.findViewById(R.id.addToSelected)
    }

    fun bind(title: String) {
        titleView?.text = title
        // The listener captures the title text, so the handler is given the string itself rather
        // than a row position.
        addButton?.setOnClickListener {
            interestListCallbacks.addSelectedItem(title)
        }
    }
}
