package com.ralrotec.app.ui

import androidx.activity.OnBackPressedCallback

// ServicesScreenLoadEffect's kind 2 is activity-compose's back-handler effect, merged in by R8. Its callback class and
// the members it reads are private to the library: the callback is taken as the public OnBackPressedCallback and those
// members are read reflectively, as AuthGateKt.kt reads CursorAnimationState's.
internal typealias PredictiveBackHandlerCallback = OnBackPressedCallback

private fun OnBackPressedCallback.declared(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

internal val OnBackPressedCallback.isActive: Boolean get() = declared(javaClass, "isActive") as Boolean

internal val OnBackPressedCallback.onBackInstance: OnBackInstanceRef? get() = declared(javaClass, "onBackInstance")?.let(::OnBackInstanceRef)

@Suppress("UNCHECKED_CAST")
internal val OnBackPressedCallback.enabledChangedCallback: (() -> Unit)?
    get() = declared(OnBackPressedCallback::class.java, "enabledChangedCallback") as (() -> Unit)?

/** The library's OnBackInstance, whose cancel() ends the back gesture in progress. */
internal class OnBackInstanceRef(private val instance: Any) {
    fun cancel() {
        instance.javaClass.getDeclaredMethod("cancel").apply { isAccessible = true }.invoke(instance)
    }
}
