/*
 * Loads the message screen. It shows a loading state, then fetches the initial messages and after
 * them the older ones on the presenter's dispatcher. It builds a form-ready state from the
 * settings and the prefilled form values, stores it, and publishes the follow-up state that the
 * presenter returns.
 */
package com.melvinia.beacon.internal.domain.message

import com.melvinia.beacon.internal.store.AttachmentDefaults
import com.melvinia.beacon.internal.store.SendMessageState
import com.melvinia.beacon.internal.store.ViewState
import kotlinx.coroutines.withContext

private class MessageLoadCoroutine(private val presenter: MessagePresenter) {

    suspend fun load() {
        try {
            presenter.dispatch(ViewState.Loading)

            // Both fetches run one after the other on the presenter's dispatcher, and the older
            // batch is requested only after the initial load returns.
            val messages = withContext(presenter.dispatcher) {
                presenter.fetcher.loadInitial()
            }

            val olderMessages = withContext(presenter.dispatcher) {
                presenter.fetcher.loadOlder()
            }

            val contactFormOptions = presenter.settings.contactFormOptions
            val preFilledForm = presenter.preFilledForm()
            val formValues = presenter.formValues(preFilledForm)

            val state = SendMessageState.FormReady(
                initialMessages = messages,
                olderMessages = olderMessages,
                form = contactFormOptions,
                values = formValues,
                attachments = AttachmentDefaults.initial(),
                isSending = false,
                preFilledForm = preFilledForm
            )

            // The assembled state is stored rather than dispatched; what gets dispatched is the
            // state that stateAfterLoad returns afterward.
            presenter.setState(state)

            val loadedState = presenter.stateAfterLoad()
            presenter.dispatch(loadedState)
        } catch (error: Throwable) {
            // Any throwable from the fetches, the form building or the state calls replaces the
            // Loading state with LoadFailed, which carries the error.
            val errorState = SendMessageState.LoadFailed(error)
            presenter.dispatch(errorState)
        }
    }
}
