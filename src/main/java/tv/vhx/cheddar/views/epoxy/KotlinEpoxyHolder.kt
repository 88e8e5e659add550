/*
 * Gives Epoxy holders view properties that are looked up lazily: bindView stores the item view,
 * and each property declared with bind(id) finds its child view on first read and caches it.
 * Reading such a property before bindView runs fails, because view is lateinit.
 */
package tv.vhx.cheddar.views.epoxy

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> {
        // A missing view throws IllegalStateException naming the id and the property, rather than
        // yielding null.
        return Lazy { holder, prop -> holder.view.findViewById<V>(id)
                ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.") }
    }

    private class Lazy<V>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) : ReadOnlyProperty<KotlinEpoxyHolder, V> {
        /**
         * A private sentinel marks the not-yet-loaded state, so the first read runs the
         * initializer and later reads return the cached view.
         */
        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            return value as V // unchecked cast: value holds the initializer's result here
        }

        private object EMPTY
    }
}
