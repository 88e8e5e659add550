/*
 * Shows a show's wide thumbnail, title and description in a dialog, with a button that dismisses
 * it. onCreateDialog inflates the layout, fills it from the show and wraps it in an AlertDialog.
 * After that, onActivityCreated sets the window animation and onCreateView clears the window
 * background.
 */
package tv.vhx.cheddar.views.ui.alertDialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.Picasso
import tv.vhx.cheddar.R
import tv.vhx.cheddar.models.Show

/**
 * show may be null, as when the system recreates the dialog through its no-argument constructor.
 * Then the text stays empty and the image keeps its placeholder.
 */
class ShowInformationDialog(val show: Show? = null): DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater
            val view = inflater.inflate(R.layout.dialog_show_info, null)

            val image: ImageView = view.findViewById(R.id.show_image)
            // fit() scales the image to the ImageView's measured size, so Picasso waits until the
            // view has been laid out before loading.
            Picasso.get().load(show?.wideThumbnail).placeholder(R.drawable.wide_placeholder).fit().into(image)

            // The title and description are set only if their views exist in the layout.
            view.findViewById<TextView>(R.id.show_title)?.let {
                it.text = show?.title
            }

            view.findViewById<TextView>(R.id.show_description)?.let {
                it.text = show?.description
            }

            view.findViewById<ImageButton>(R.id.close_dialog).setOnClickListener {
                dismiss()
            }

            builder.setView(view)
            return builder.create()
        } ?: run {
            throw IllegalStateException("Activity cannot be null")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The animation style is set at this point because the dialog and its window exist once
        // onCreateDialog has run.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The super call's return value is discarded.
        super.onCreateView(inflater, container, savedInstanceState)

        //Remove drawable to fit dialog content
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The content view stays the one onCreateDialog built.
        return null
    }

}
