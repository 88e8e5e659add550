/*
 * Builds an error dialog from the error_alert_dialog layout and shows it before returning it. The
 * title comes from a string resource id, the message is the given text, and the button is labelled
 * with the dismiss string. The dialog cannot be cancelled by back press or outside taps.
 */
package tv.vhx.cheddar.utility

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import tv.vhx.cheddar.R

class AlertDialogCustom {
    companion object{
        fun errorAlertDialog(activity: Activity, error: String, errorTitle: Int): AlertDialog {
            // The content view is passed only so the inflated root gets proper layout params;
            // attachToRoot is false, so nothing is added to the activity.
            val colorOverlay = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            val view = LayoutInflater.from(activity).inflate(R.layout.error_alert_dialog, colorOverlay, false)
            val alertDialog = AlertDialog.Builder(activity).setView(view)
            // Custom Error Title
            val title = view.findViewById(R.id.errorTitle) as TextView
            title.text = activity.resources.getText(errorTitle)
            // Custom Error Message
            val errorMessage = view.findViewById(R.id.errorMessage) as TextView
            errorMessage.text = error
            // Custom Error Button
            val button = view.findViewById(R.id.errorDialogButton) as Button
            button.text = activity.resources.getText(R.string.alert_dismiss)
            // Generate Alert Dialog
            val customAlertDialog = alertDialog.create()
            // With both off, the dialog stays up until it is dismissed in code.
            customAlertDialog.setCancelable(false)
            customAlertDialog.setCanceledOnTouchOutside(false)
            customAlertDialog.show()
            // A transparent window background hides the default dialog frame, so only the inflated
            // layout's own drawing shows.
            customAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return customAlertDialog
        }
    }
}
