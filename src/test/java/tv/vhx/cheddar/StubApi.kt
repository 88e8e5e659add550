package tv.vhx.cheddar

import java.io.File

/**
 * Starts the stub API server of stubs/server once for the JVM, on a free loopback port, and points
 * the app at it through the `cheddar.api.url` setting.
 */
object StubApi {
    val url: String by lazy {
        val classPath = System.getProperty("surefire.test.class.path") ?: System.getProperty("java.class.path")
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "-cp", classPath, "stubapi.StubServer", "--port", "0")
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val output = mutableListOf<String>()
        val line = process.inputStream.bufferedReader().lineSequence().onEach { output += it }
            .firstOrNull { it.startsWith("listening on ") } ?: error("the stub API server did not start: $output")
        "http://127.0.0.1:${line.removePrefix("listening on ").trim()}/graphql"
    }

    fun start() {
        System.setProperty("cheddar.api.url", url)
    }
}
