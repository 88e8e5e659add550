/*
 * Shows one row of the chosen-interests list, where the remove button and the drag handle both
 * report to the shared InterestListHandler. bind sets the title and the remove action; the handle
 * starts drags only after setDragListener is called separately.
 */
package tv.vhx.cheddar.views.viewholder

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tv.vhx.cheddar.R
import tv.vhx.cheddar.utility.InterestListHandler

class SelectedViewHolder(private val interestListCallbacks: InterestListHandler, inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder(inflater.inflate(R.layout.list_selected_interest_cell, parent, false)) {
    private var titleView: TextView? = null
    var removeButton: ImageButton? = null
    var dragHandle: ImageView

    init {
        titleView = itemView.findViewById(R.id.title)
        removeButton = itemView.findViewById(R.id.removeFromSelected)
        dragHandle = itemView.findViewById(R.id.dragHandle)
    }

    fun bind(title: String) {
        titleView?.text = title
        removeButton?.setOnClickListener {
            // adapterPosition is read at click time, not at bind time, so it reflects moves made
            // by dragging since bind.
            interestListCallbacks.removeSelectedItem(adapterPosition)
        }
    }

    fun setDragListener() {
        dragHandle.setOnTouchListener { _, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                interestListCallbacks.startDragging(this)
            }
            // Returning true consumes every touch on the handle, not only the press that starts a
            // drag.
            true
        }
    }
}
