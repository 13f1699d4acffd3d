package com.ralrotec.app.crash

import android.content.Context
import java.io.File

/** Отчёты о падениях хранятся локально, по одному файлу на падение; на сервер они не уходят. */
object CrashReports {
    fun store(context: Context, thread: Thread, throwable: Throwable) {
        val dir = File(context.filesDir, "crash_reports").apply { mkdirs() }
        File(dir, "crash_${System.currentTimeMillis()}.txt")
            .writeText("thread: ${thread.name}\n" + throwable.stackTraceToString())
    }
}
