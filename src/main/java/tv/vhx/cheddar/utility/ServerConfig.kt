/*
 * Lists the GraphQL endpoints the app can target and one generic error wrapping a shared
 * Exception.
 */
package tv.vhx.cheddar.utility

class ServerConfig {
    enum class Server(val url: String) {
        LOCAL("http://10.0.2.2:3000/graphql"),
        PROD("https://api.service.example/graphql"),
        STAGING("https://api-staging.service.example/graphql")
    }

    // Generic Error
    enum class ServerError(val throwable: Throwable) {
        /**
         * The same Exception object serves every use of GENERIC, so its stack trace comes from
         * enum initialization.
         */
        GENERIC(Exception("An unknown error occurred"))
    }
}
