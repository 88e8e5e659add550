package tv.vhx.cheddar

import androidx.test.platform.app.InstrumentationRegistry
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.io.File
import java.lang.reflect.Method

/**
 * The host's part that Robolectric leaves undone when it starts the real CheddarApp: a fresh
 * sandbox for each test method (the SDKs keep process-wide singletons), the manifest's content
 * providers created before Application.onCreate (Firebase starts from one), and the manifest's
 * permissions granted before the app is created (lazyApplication=ON in robolectric.properties).
 * Every test also has the stub API server of stubs/server, started once for the JVM.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedPackage("sandbox.${method.declaringClass.name}.${method.name}")
            .build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        StubApi.start()
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        sandbox.bootstrappedClass<Any>(Permissions::class.java).getMethod("grant").invoke(null)
    }

    object Permissions {
        @JvmStatic
        fun grant() {
            val manifest = File("src/main/AndroidManifest.xml").readText()
            val automation = InstrumentationRegistry.getInstrumentation().uiAutomation
            Regex("<uses-permission\\s+android:name=\"([^\"]+)\"").findAll(manifest).forEach {
                automation.grantRuntimePermission("tv.vhx.cheddar", it.groupValues[1])
            }
        }
    }
}
