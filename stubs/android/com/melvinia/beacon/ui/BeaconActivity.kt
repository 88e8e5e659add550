// Stands in for the Beacon support SDK's contact form screen (com.melvinia.beacon, served nowhere).
// The form is built in code and sends to the in-memory BeaconServer. Each view carries a tag:
// beacon_name, beacon_email, beacon_phone, beacon_subject, beacon_message, beacon_send.
package com.melvinia.beacon.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melvinia.beacon.Beacon
import com.melvinia.beacon.internal.BeaconMessage
import com.melvinia.beacon.internal.BeaconServer
import com.melvinia.beacon.internal.core.model.BeaconContactForm
import com.melvinia.beacon.model.BeaconScreens

class BeaconActivity : AppCompatActivity() {

    private lateinit var fields: Map<String, EditText>
    private var sent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Contact us"

        val shown = Beacon.configOverrides?.contactForm ?: DEFAULT_FORM
        val preFilled = Beacon.preFilledForm
        // A draft left unsent wins; otherwise the last sender's name and email and the pre-filled subject.
        val start = Beacon.draft ?: mapOf(
                NAME to Beacon.user?.first.orEmpty(),
                EMAIL to Beacon.user?.second.orEmpty(),
                SUBJECT to preFilled?.subject.orEmpty()
        )

        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        // A hidden field still holds its start value (e.g. the pre-filled subject), which is sent.
        fun field(tag: String, hint: String, type: Int, visible: Boolean) = EditText(this).apply {
            this.tag = tag
            this.hint = hint
            inputType = type
            setText(start[tag].orEmpty())
            visibility = if (visible) View.VISIBLE else View.GONE
            form.addView(this, MATCH_PARENT, WRAP_CONTENT)
        }
        fields = mapOf(
                NAME to field(NAME, "Name", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME, shown.showName),
                EMAIL to field(EMAIL, "Email", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, shown.showEmail),
                PHONE to field(PHONE, "Phone", InputType.TYPE_CLASS_PHONE, shown.showPhone),
                SUBJECT to field(SUBJECT, "Subject", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, shown.showSubject),
                MESSAGE to field(MESSAGE, "Message", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, true).apply {
                    minLines = 5
                    gravity = Gravity.TOP or Gravity.START
                }
        )
        Button(this).apply {
            tag = SEND
            text = "Send"
            setOnClickListener { send() }
            form.addView(this, MATCH_PARENT, WRAP_CONTENT)
        }
        setContentView(ScrollView(this).apply { addView(form) })
    }

    private fun send() {
        val values = fields.mapValues { it.value.text.toString().trim() }
        if (values.getValue(MESSAGE).isEmpty()) {
            fields.getValue(MESSAGE).apply {
                error = "Please enter a message"
                requestFocus()
            }
            return
        }
        BeaconServer.send(BeaconMessage(
                name = values.getValue(NAME),
                subject = values.getValue(SUBJECT),
                message = values.getValue(MESSAGE)
        ))
        Beacon.user = values.getValue(NAME) to values.getValue(EMAIL)
        Beacon.draft = null
        sent = true
        Toast.makeText(this, "Message sent", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onStop() {
        super.onStop()
        if (!sent) Beacon.draft = fields.mapValues { it.value.text.toString() }
    }

    companion object {
        private const val NAME = "beacon_name"
        private const val EMAIL = "beacon_email"
        private const val PHONE = "beacon_phone"
        private const val SUBJECT = "beacon_subject"
        private const val MESSAGE = "beacon_message"
        private const val SEND = "beacon_send"

        private val DEFAULT_FORM = BeaconContactForm(
                allowAttachment = false,
                showName = true,
                showEmail = true,
                showPhone = false,
                showSubject = true
        )

        /** Only the contact form exists here, and it takes no arguments. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun open(context: Context, screen: BeaconScreens, args: ArrayList<String>) {
            val intent = Intent(context, BeaconActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
