/*
 * Wipes Room tables and compacts the file, and holds small coroutine helpers for Compose press and
 * animation state. clearDatabase deletes rows in an IMMEDIATE transaction. Then, only when no
 * outer transaction is open, it checkpoints the WAL, runs VACUUM and queues an invalidation
 * refresh so observers see the empty tables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.room

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

internal suspend fun Transactor.clearDatabase(
    database: RoomDatabase,
    useForeignKeys: Boolean,
    tableNames: Array<out String>,
) {
    if (!inTransaction()) {
        // Outside of a transaction, sync invalidation before clearing.
        database.invalidationTracker.sync()
    }
    withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) {
        clearTables(this, useForeignKeys, tableNames)
    }
    // SQLite cannot run VACUUM inside a caller's transaction, so in that case the checkpoint,
    // VACUUM and refresh are all skipped.
    if (inTransaction()) return
    // Checkpoint the WAL before running VACUUM outside of a transaction.
    execSQL("PRAGMA wal_checkpoint(FULL)")
    execSQL("VACUUM")
    database.refreshInvalidation()
}

private fun RoomDatabase.refreshInvalidation() {
    invalidationTracker.refreshAsync()
}

internal suspend fun finishPress(
    pressState: MutableState<PressInteraction.Press?>,
    released: Boolean,
    interactionSource: MutableInteractionSource?,
) {
    val press = pressState.value
    // A null press means nothing is pending, so nothing is emitted; the state is still cleared
    // when interactionSource is null.
    if (press != null) {
        val interaction: Interaction =
            if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
        interactionSource?.emit(interaction)
        pressState.value = null
    }
}

internal suspend fun animateThenRun(
    animatable: Animatable<Float, AnimationVector1D>,
    visible: Boolean,
    animationSpec: TweenSpec<Float>,
    onFinished: () -> Unit,
) {
    animatable.animateTo(if (visible) 1f else 0f, animationSpec)
    // animateTo suspends until the target is reached; if the animation is cancelled it throws, and
    // onFinished is not called.
    onFinished()
}
