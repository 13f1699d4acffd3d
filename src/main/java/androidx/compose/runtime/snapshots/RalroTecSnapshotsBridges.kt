@file:JvmName("RalroTecSnapshotsBridges")

package androidx.compose.runtime.snapshots

// A contentType lambda of a lazy list that R8 put under this runtime class name (see LazyKeyBridges.kt).
typealias `GlobalSnapshot$1$1$1` = com.ralrotec.app.ui.NoContentType
