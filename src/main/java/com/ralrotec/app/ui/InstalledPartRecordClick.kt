package com.ralrotec.app.ui

// Click handler for a record card; cards fixed by a completed maintenance ignore clicks.
internal class InstalledPartRecordClick<T>(
    private val fixedByCompletedMaintenance: Boolean,
    private val onRecordClick: (T) -> kotlin.Unit,
    private val record: T
) : () -> kotlin.Unit {
    override fun invoke(): kotlin.Unit {
        // Fixed cards still receive the click, but the callback is skipped.
        if (!fixedByCompletedMaintenance) onRecordClick(record)
    }
}
