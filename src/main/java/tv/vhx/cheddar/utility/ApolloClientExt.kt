/*
 * Turns Apollo's callback calls into RxJava Singles and adds a helper that puts a Disposable into
 * a container. Network, parse and HTTP failures are passed on unchanged. A response carrying
 * GraphQL errors becomes a Throwable with the first error's message, and a response with no data
 * becomes the generic server error from ServerConfig. Nothing is sent until subscribe, and
 * disposing cancels the call.
 */
package tv.vhx.cheddar.utility

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloParseException
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/**
 * Reactive variant of [ApolloClient.mutate] that wraps the User Mutations in [Single]
 * and emit [Response] data
 *
 * @return - [Single]
 */
fun <T : Operation.Data, D : Operation.Data, V : Operation.Variables> ApolloClient.rxPerform(mutation: Mutation<T, D, V>): Single<D> {
    // Each subscription enqueues a new call, and nothing is sent before subscribe. Disposing
    // cancels the call.
    return Single.create { emitter ->
        val call = mutate(mutation)
        emitter.setCancellable { call.cancel() }
        call
            .enqueue(object : ApolloCall.Callback<D>() {
                override fun onFailure(e: ApolloException) {
                    emitter.onError(e)
                }

                override fun onParseError(e: ApolloParseException) {
                    emitter.onError(e)
                }

                override fun onHttpError(e: ApolloHttpException) {
                    emitter.onError(e)
                }

                override fun onResponse(response: Response<D>) {
                    // Only the first GraphQL error's message is kept: with two errors, the second
                    // is dropped. If that message is null, the Throwable has a null message.
                    if (response.hasErrors()) {
                        val message = response.errors?.get(0)?.message
                        emitter.onError(Throwable(message))
                    } else {
                        if (response.data != null) {
                            emitter.onSuccess(response.data!!)
                        } else {
                            // Reached when the server returns neither errors nor data.
                            emitter.onError(ServerConfig.ServerError.GENERIC.throwable)
                        }
                    }

                }
            })
    }
}

/**
 * Reactive variant of [ApolloClient.query] that wraps the Queries in [Single]
 * and emit [Response] data or error if any occurred - see [ServerConfig]
 *
 * @return - [Single]
 */
fun <T : Operation.Data, D : Operation.Data, V : Operation.Variables> ApolloClient.rxQuery(query: Query<T, D, V>): Single<D> {
    // Like rxPerform, each subscription sends its own query, and the cancellable below cancels it
    // on dispose.
    return Single.create { emitter ->
        val call = query(query)
        emitter.setCancellable { call.cancel() }
        call.enqueue(object : ApolloCall.Callback<D>() {
            override fun onFailure(e: ApolloException) {
                emitter.onError(e)
            }

            override fun onParseError(e: ApolloParseException) {
                emitter.onError(e)
            }

            override fun onHttpError(e: ApolloHttpException) {
                // The HTTP error is logged, then passed on unchanged, so API.query can still check
                // its status code for 401.
                API.log.info("WE HAVE AN UNHANDLED ERROR?")
                emitter.onError(e)
            }

            override fun onResponse(response: Response<D>) {
                if (response.hasErrors()) {
                    val message = response.errors?.get(0)?.message
                    emitter.onError(Throwable(message))
                } else {
                    if (response.data != null) {
                        emitter.onSuccess(response.data!!)
                    } else {
                        emitter.onError(ServerConfig.ServerError.GENERIC.throwable)
                    }
                }

            }
        })
    }
}

/**
 * Lets a subscribeBy chain end by registering itself. With a CompositeDisposable, as API uses, the
 * subscription is disposed along with the container.
 */
fun Disposable.disposedBy(disposableContainer: DisposableContainer) {
    disposableContainer.add(this)
}
