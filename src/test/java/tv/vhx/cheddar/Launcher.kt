/*
 * Launches the app and prints the home screen as text: first the live-stream frame, then every
 * feed row, then the navigation bar.
 */
package tv.vhx.cheddar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import tv.vhx.cheddar.views.epoxy.models.HeaderHolder

/**
 * The start command (./start): starts the app in its host as a user does, waits until the home
 * feed shows, and prints the screen's visible texts, section by section. Not part of `mvn test`.
 */
@RunWith(AppTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val base = launchApp().get()
        // Waits until the feed's RecyclerView exists and its adapter has at least one item.
        val feed = waitFor {
            base.findViewById<RecyclerView>(R.id.video_recycler)?.takeIf { it.adapter!!.itemCount > 0 }
        }
        println("== ${base.getString(R.string.app_name)}: home (API ${StubApi.url})")
        println("-- screen: " + texts(base.findViewById<ViewGroup>(R.id.live_stream_frame)).joinToString(" | "))
        val adapter = feed.adapter!!
        for (position in 0 until adapter.itemCount) {
            // A new holder is created and bound for every position, so rows outside the viewport
            // are printed too.
            val holder = adapter.createViewHolder(feed, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            val row = texts(holder.itemView)
            // A row counts as a header when its view contains list_header.
            val isHeader = holder.itemView.findViewById<View>(R.id.list_header) != null
            // A row with no visible text is printed as "[image]".
            println(if (isHeader) "\n## ${row.joinToString(" ")}" else "  - " + row.ifEmpty { listOf("[image]") }.joinToString(" | "))
        }
        println("-- navigation: " + texts(base.findViewById(R.id.navBar)).joinToString(" | "))
    }

    /**
     * Walks the view tree depth first. A null view, or one that is not VISIBLE, gives nothing, and
     * so does its whole subtree; blank texts are dropped.
     */
    private fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
