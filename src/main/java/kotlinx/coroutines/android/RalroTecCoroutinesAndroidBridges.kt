@file:JvmName("RalroTecCoroutinesAndroidBridges")

package kotlinx.coroutines.android

// A key lambda of a lazy list that R8 put under this coroutines class name (see LazyKeyBridges.kt).
typealias `HandlerContext$scheduleResumeAfterDelay$1` = com.ralrotec.app.ui.ListItemKey
