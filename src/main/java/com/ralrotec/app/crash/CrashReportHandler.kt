package com.ralrotec.app.crash

import android.content.Context


class CrashReportHandler(
    private val context: Context,
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Storing the report must never prevent the previous handler from running.
        runCatching { CrashReports.store(context, thread, throwable) }
        // With no previous handler, nothing else runs after storing the report.
        previousHandler?.uncaughtException(thread, throwable)
    }
}
