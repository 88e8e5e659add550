/*
 * Wraps an Apollo GraphQL client so that mutations and queries come back as RxJava Singles, and
 * exposes one shared instance through the companion. Both perform and query go through the Single
 * extensions in ApolloClientExt and watch errors on the way past. An HTTP 401 starts resetClient,
 * which deletes the device token, asks for a new one, stores it and rebuilds the client, so later
 * calls use the new client. The failed call is not retried, and its error still reaches the
 * subscriber.
 */
package tv.vhx.cheddar.utility

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloHttpException
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import mu.KotlinLogging
import tv.vhx.cheddar.models.Device
import tv.vhx.type.CustomType

class API() {
    // Reference to apollo client
    private lateinit var client: ApolloClient

    /**
     * Holds the token-refresh subscriptions started by resetClient, so that finalize can dispose
     * any still running.
     */
    private val disposables = CompositeDisposable()

    protected fun finalize(){
        disposables.dispose()
    }

    init {
        // Runs at construction so the lateinit client is set before perform or query can read it.
        buildClient()
    }

    // Setup Apollo client for GraphQl Networking
    private fun buildClient() {
        val client = ClientManager.httpClient()

        // Maps DATETIME scalars to and from plain Strings; decode casts to GraphQLString, so a
        // non-string value throws ClassCastException.
        val customTypeAdapter = object : CustomTypeAdapter<String> {
            override fun decode(value: CustomTypeValue<*>): String {
                return (value as CustomTypeValue.GraphQLString).value.toString()
            }

            override fun encode(value: String): CustomTypeValue<*> {
                return CustomTypeValue.GraphQLString(value)
            }}

        // The system property "cheddar.api.url" wins when it is set; otherwise the production URL
        // from ServerConfig is used.
        this.client = ApolloClient.builder()
                .serverUrl(System.getProperty("cheddar.api.url") ?: ServerConfig.Server.PROD.url)
                .okHttpClient(client)
                .addCustomTypeAdapter(CustomType.DATETIME, customTypeAdapter)
                .build()

    }

    /**
     * The new token is stored before buildClient runs, and the rebuild happens only on success; a
     * failure is just logged and the current client is kept.
     */
    private fun resetClient() {
        Device.deleteToken()

        Device.createToken().subscribeBy(
            onSuccess = {
                PreferenceHelper.setToken(it.token)
                buildClient()
            },
            onError = {
                log.info(it.localizedMessage)
            }
        ).disposedBy(disposables)
    }

    /**
     * doOnError only adds a side effect, so the error still flows on to the caller; only an
     * ApolloHttpException with code 401 triggers a reset, and any other error is logged.
     */
    fun <T : Operation.Data, D : Operation.Data, V : Operation.Variables> perform(mutation: Mutation<T, D, V>): Single<D> {
        return client.rxPerform(mutation) .doOnError { error ->
            when (error) {
                is ApolloHttpException -> {
                    if ( error.code() == 401) {
                        resetClient()
                    }
                }
                else -> log.info(error.localizedMessage)
            }
        }
    }

    /**
     * Same error handling as perform, applied to read-only queries.
     */
    fun <T : Operation.Data, D : Operation.Data, V : Operation.Variables> query(query: Query<T, D, V>): Single<D> {
        return client.rxQuery(query).doOnError { error ->
            when (error) {
                is ApolloHttpException -> {
                    if ( error.code() == 401) {
                        resetClient()
                    }
                }
                else -> log.info(error.localizedMessage)
            }
        }
    }

    companion object {
        val log = KotlinLogging.logger {}


        /**
         * Built the first time the companion is used; because it is a var, it can be swapped for
         * another API.
         */
        var shared:API = API()
    }
}
