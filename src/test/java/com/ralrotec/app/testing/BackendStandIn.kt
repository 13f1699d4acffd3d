package com.ralrotec.app.testing

import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Runs the backend stand-in (stubs/backend, built to stubs/backend/target/backend-standin.jar) as a separate process
 * on a free port of this machine and points the app at it through the `ralrotec.backend.url` property. One instance
 * per test JVM: start() is idempotent for the same settings and restarts for others; the process ends with the JVM.
 */
object BackendStandIn {
    private var process: Process? = null
    private var settings: List<String> = emptyList()
    private val lines = mutableListOf<String>()

    var baseUrl: String = ""
        private set

    /** Starts the stand-in (admins by e-mail, an optional release file for /app/latest) and returns its base URL. */
    @Synchronized
    fun start(admins: List<String> = emptyList(), release: File? = null): String {
        val args = buildList {
            if (admins.isNotEmpty()) addAll(listOf("--admins", admins.joinToString(",")))
            if (release != null) addAll(listOf("--release", release.absolutePath))
        }
        if (process?.isAlive == true && args == settings) return baseUrl
        stop()
        val projectDir = File(System.getProperty("ralrotec.projectDir") ?: ".")
        val jar = File(projectDir, "stubs/backend/target/backend-standin.jar")
        check(jar.isFile) { "$jar is missing: mvn -B -q -f stubs/backend/pom.xml package" }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val started = ProcessBuilder(listOf(java, "-jar", jar.path, "--port", "0") + args).redirectErrorStream(true).start()
        val port = CompletableFuture<Int>()
        thread(isDaemon = true, name = "backend-stand-in-output") {
            started.inputStream.bufferedReader().forEachLine { line ->
                synchronized(lines) { lines += line }
                if (line.startsWith("LISTENING ")) port.complete(line.substringAfter(' ').trim().toInt())
            }
            port.completeExceptionally(IllegalStateException("stand-in ended: ${output().joinToString("\n")}"))
        }
        process = started
        settings = args
        Runtime.getRuntime().addShutdownHook(thread(start = false) { started.destroy() })
        baseUrl = "http://127.0.0.1:${port.get(30, TimeUnit.SECONDS)}"
        System.setProperty("ralrotec.backend.url", baseUrl)
        return baseUrl
    }

    /** Everything the stand-in printed so far, line by line. */
    fun output(): List<String> = synchronized(lines) { lines.toList() }

    /** Waits until the stand-in prints a line matching [pattern] and returns the last such match. */
    fun awaitOutput(pattern: Regex, timeoutMillis: Long = 5000): MatchResult {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            output().asReversed().firstNotNullOfOrNull { pattern.find(it) }?.let { return it }
            check(System.currentTimeMillis() < deadline) { "stand-in printed no line matching $pattern" }
            Thread.sleep(20)
        }
    }

    /** The six-digit password-reset code the stand-in printed for [email] in place of e-mailing it. */
    fun resetCode(email: String): String =
        awaitOutput(Regex("^PASSWORD-RESET ${Regex.escape(email.trim().lowercase())} CODE (\\d{6})$")).groupValues[1]

    @Synchronized
    fun stop() {
        process?.let {
            it.destroy()
            it.waitFor(10, TimeUnit.SECONDS)
        }
        process = null
        synchronized(lines) { lines.clear() }
        System.clearProperty("ralrotec.backend.url")
    }
}
