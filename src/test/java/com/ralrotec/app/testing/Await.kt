package com.ralrotec.app.testing

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Reads [read] until [done] holds, running [idle] (by default the main looper's pending work) before each read;
 *  fails after [timeoutMs] with the last value read. */
fun <T> awaitValue(
    read: suspend () -> T,
    done: (T) -> Boolean,
    timeoutMs: Long = 10_000,
    idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() },
): T {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        val value = runBlocking { read() }
        if (done(value)) return value
        check(System.currentTimeMillis() < deadline) { "timed out, last value: $value" }
        Thread.sleep(20)
    }
}
