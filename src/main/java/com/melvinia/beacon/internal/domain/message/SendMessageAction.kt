/*
 * Sends a contact message after showing a loading state and validating the form, and an invalid
 * form is handed back without sending. For a valid form, the sender's email and name come from
 * settings or the form. The presenter is then prepared, messages are loaded into the form, and the
 * message is sent on the presenter's dispatcher. The send result is dispatched and a sent message
 * clears the saved draft, while a failure becomes ApiError or SendFailed.
 */
package com.melvinia.beacon.internal.domain.message

import com.melvinia.beacon.api.client.errors.ApiException
import com.melvinia.beacon.internal.store.MessageAction
import com.melvinia.beacon.internal.store.SendMessageState
import com.melvinia.beacon.internal.store.ViewState
import kotlinx.coroutines.withContext

private class SendMessageAction(
    private val presenter: MessagePresenter,
    private val request: MessageAction.Send
) {

    suspend fun send() {
        presenter.dispatch(ViewState.Loading)

        // validate returns a pair: whether the form passed, and a state whose subject and form
        // visibility flags feed prepare below.
        val result = presenter.validate(request.form())
        val isValid = result.first
        val state = result.second

        // Validation failures are reported directly, outside the error handling below
        if (!isValid) {
            presenter.handleValidation(state)
            return
        }

        try {
            val settings = presenter.settings
            // A logged-in user's settings email wins over the typed one, and the name falls back
            // to the form only when the settings name is empty.
            val email = if (settings.isLoggedIn) settings.email else request.form().email()
            val name = if (settings.name.isNotEmpty()) settings.name else request.form().name()

            presenter.prepare(
                email = email,
                name = name,
                subjectVisible = !state.isSubjectHidden(),
                formVisible = !state.isFormHidden()
            )

            // The form is updated with the loaded messages before sendMessage receives the
            // request.
            request.form().update(withContext(presenter.dispatcher) {
                presenter.loadMessages()
            })

            val dispatchableResult = withContext(presenter.dispatcher) {
                presenter.repository.sendMessage(request)
            }

            // Only a MessageSent result clears the draft; any other returned state is dispatched
            // with the draft kept.
            if (dispatchableResult == SendMessageState.MessageSent) {
                settings.clearContactFormDraft()
            }

            presenter.dispatch(dispatchableResult)
        } catch (throwable: Throwable) {
            // An ApiException is shown with its error details, and any other throwable, including
            // one from prepare or the message load, becomes SendFailed.
            val result = when (throwable) {
                is ApiException -> {
                    SendMessageState.ApiError(throwable.error().details())
                }
                else -> {
                    SendMessageState.SendFailed(throwable)
                }
            }

            presenter.dispatch(result)
        }
    }
}
