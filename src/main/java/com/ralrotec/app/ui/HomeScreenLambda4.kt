/*
 * Renders one of twenty-seven small Compose bodies, chosen by classId, in place of a composable
 * lambda that takes a composer and change flags. Every branch first decides from the low two flag
 * bits and the composer's skipping state whether to run at all. The button and text-field branches
 * then cache a callback built around the shared state in a remembered slot. The label and icon
 * branches derive what they show straight from the state's current value. The suppressions let the
 * body name and call ComposerImpl and other members that would otherwise be reported as not
 * visible from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.SizeKt
import com.ralrotec.app.ui.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ralrotec.app.ui.Room
import com.ralrotec.app.ui.Dimension

/**
 * Composable body shared by many call sites. `classId` picks which content to emit, and
 * `state` is the one state every branch reads. The expected type of that state's value
 * depends on the branch: String for 3, 6, 7, 10, 13, 14 and 19, Boolean for 18, Number for 21.
 * Branches that only pass it to a click callback never read it. A value of another type, or null,
 * makes the cast throw during composition.
 */
class `HomeScreenKt$HomeScreen$4`(
    val state: MutableState<*>,
    val classId: Int
) : Function2<Any?, Any?, Any> {

    /**
     * Both parameters arrive untyped, and every branch casts them before doing anything else.
     * composerObject must be a ComposerImpl and changedFlags a Number, so any other argument, null
     * included, throws before anything is emitted. Every path ends at the single return below, so
     * the result is Unit whatever classId holds.
     */
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any {
        // Default label text. Only branches 19 and 21 can leave it in place. Branch 6 overwrites
        // it on all three of its paths, and no other branch reads it.
        var str = "Опишите симптом"
        // Starting Modifier for the three branches that size their content: 3 and 10 stretch to
        // full width, and 18 sets a fixed size.
        val companion = Modifier.Companion
        // Sentinel that rememberedValue returns for a slot that has never been written. Comparing
        // against it by identity (===) tells a first composition apart from a later one.
        val empty = Composer.Companion.Empty
        // classId is a val, so one instance always takes the same branch. Any id outside 0..25,
        // such as 26 or -1, falls through to the else branch, so an unexpected id still emits that
        // last text button rather than nothing.
        when (classId) {
            0 -> {
                val composer = composerObject as ComposerImpl
                // Skip rule shared by every branch. The body is skipped only when the low two bits
                // of changedFlags equal 2 and the composer reports that it may skip. For example,
                // flags 6 (binary 110) give 2, so skipping is possible, while flags 0 or 1 always
                // force the body to run.
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    // Opens a replace group around the remember step so that the cached callback
                    // has a slot of its own. It must be closed by end(false) before TextButton is
                    // emitted, or the callee's slots would be read from the wrong positions.
                    composer.startReplaceGroup(178705431)
                    // True when the MutableState reference differs from the one recorded last time
                    // in this slot. Handing this lambda a different state object therefore
                    // rebuilds the callback around the new object.
                    val changed = composer.changed(state)
                    var rememberedValue = composer.rememberedValue()
                    // The callback is built on the first composition, while the slot is still
                    // Empty, or when the state reference has changed. Otherwise the stored
                    // instance is reused, so TextButton receives the same onClick object on every
                    // recomposition.
                    if (changed || rememberedValue === empty) {
                        // The integer is passed together with state into the synthetic lambda
                        // class. Which action a click runs is decided inside that class; this code
                        // only chooses the id.
                        rememberedValue = `AuthGateKt$$ExternalSyntheticLambda8`(state, 26)
                        // Writes the new callback into the slot, so the next composition finds it
                        // and the Empty test above fails.
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    // The slot's contents are cast back to a no-argument click callback. The
                    // button content is a prebuilt composable singleton, so the callback is the
                    // only part here that depends on state.
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$HomeScreenKt`.lambda_2,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    // Moves the composer past this lambda's group without re-emitting its
                    // children, so the button from the previous composition stays as it was.
                    composer.skipToGroupEnd()
                }
            }
            // Same remember-then-button sequence as branch 0, with its own group key, id 10 and a
            // content singleton from the community screen.
            1 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(798997164)
                    val changed = composer.changed(state)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        rememberedValue = `AuthGateKt$$ExternalSyntheticLambda8`(state, 10)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$CommunityScreenKt`.lambda_34,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same sequence again, with id 11 and community content lambda_36. A new state
            // reference rebuilds the callback here too.
            2 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(799021706)
                    val changed = composer.changed(state)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        rememberedValue = `AuthGateKt$$ExternalSyntheticLambda8`(state, 11)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$CommunityScreenKt`.lambda_36,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Editable text field bound to a String state. It shows the state's text and reports
            // edits through a remembered callback.
            3 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    // The value is read before the remember group is opened. Reading state.value
                    // during composition subscribes this scope, so a new value reruns the branch
                    // and the field shows the new text.
                    val value = state.value as String
                    composer.startReplaceGroup(799009607)
                    val changed = composer.changed(state)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        // Built from a different synthetic class than the button branches, because
                        // the field needs a callback that takes one String. That matches the
                        // Function1<String, Unit> cast below; id 7 is passed through unchanged.
                        rememberedValue = `AuthGateKt$$ExternalSyntheticLambda10`(state, 7)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    // The field fills its full width (fraction 1.0). What it displays comes only
                    // from state, so the text on screen changes only after something writes the
                    // new text back into state.
                    OutlinedTextFieldKt.OutlinedTextField(
                        value,
                        rememberedValue as Function1<String, Unit>,
                        SizeKt.fillMaxWidth(companion, 1.0f),
                        false,
                        null,
                        `ComposableSingletons$CommunityScreenKt`.lambda_38,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        0,
                        3,
                        null,
                        null,
                        composer,
                        1573248,
                        805306368,
                        7864248
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Remembered button again, keyed on changed(state), with id 12 and community content
            // lambda_40.
            4 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(799037196)
                    val changed = composer.changed(state)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        rememberedValue = `AuthGateKt$$ExternalSyntheticLambda8`(state, 12)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$CommunityScreenKt`.lambda_40,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Remembered button with id 13 and community content lambda_44. Its structure is
            // identical to branch 4 apart from the group key.
            5 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(799125581)
                    val changed = composer.changed(state)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        rememberedValue = `AuthGateKt$$ExternalSyntheticLambda8`(state, 13)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$CommunityScreenKt`.lambda_44,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Prompt label whose wording depends on the state's string. There is no remembered
            // slot, because the text is recomputed from two string comparisons on each run.
            6 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    val value = state.value as String
                    // The match is exact and case-sensitive. "question" gives the problem prompt
                    // and "solution" gives the cause-and-solution prompt. Anything else, such as
                    // "Question", "" or "news", falls to "Текст публикации".
                    if (value == "question") {
                        str = "Опишите вопрос или проблему"
                    } else if (value == "solution") {
                        str = "Опишите причину и решение"
                    } else {
                        str = "Текст публикации"
                    }
                    // Only the text argument varies. The remaining arguments are passed as fixed
                    // values on every call.
                    TextKt.Text__4IGK_g(
                        str,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Button that exists only while the String state is non-empty. The state is read on
            // each run, so typing into or clearing the text adds or removes the button.
            7 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    // For example, "" emits nothing inside this lambda, while "a" emits the
                    // button. Because the replace group opens only inside this if, it disappears
                    // together with its slot when the text becomes empty. When the text is
                    // non-empty again, the callback is rebuilt from an Empty slot.
                    if ((state.value as String).length > 0) {
                        composer.startReplaceGroup(-1093679239)
                        val changed = composer.changed(state)
                        var rememberedValue = composer.rememberedValue()
                        if (changed || rememberedValue === empty) {
                            // Id 16 is handed with state to the same synthetic class used by
                            // branches 0–5.
                            rememberedValue = `AuthGateKt$$ExternalSyntheticLambda8`(state, 16)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        composer.end(false)
                        CardKt.TextButton(
                            rememberedValue as Function0<Unit>,
                            null,
                            false,
                            null,
                            null,
                            null,
                            `ComposableSingletons$CommunityScreenKt`.lambda_5,
                            composer,
                            805306368,
                            510
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Unlike branches 0–7, this button's callback is not keyed on changed(state).
            8 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(633108634)
                    var rememberedValue = composer.rememberedValue()
                    // Only an Empty slot triggers creation, so the callback keeps the state object
                    // captured at first composition. A different MutableState passed in later does
                    // not reach this click handler.
                    if (rememberedValue === empty) {
                        rememberedValue = `AuthGateKt$$ExternalSyntheticLambda8`(state, 18)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    // The content comes from community lambda_18, and the remembered callback
                    // carries id 18.
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$CommunityScreenKt`.lambda_18,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Create-once button with id 21 and content from
            // `ComposableSingletons$ElmDiagnosticsScreenKt`.lambda_2.
            9 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(-754416291)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `AuthGateKt$$ExternalSyntheticLambda8`(state, 21)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$ElmDiagnosticsScreenKt`.lambda_2,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Full-width text field like branch 3, but with explicit KeyboardOptions and
            // home-screen content lambda_4.
            10 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    val value = state.value as String
                    // Constructed fresh on every run of the branch rather than remembered. Its two
                    // arguments are fixed.
                    val keyboardOptions = KeyboardOptions(3, 123)
                    val fillMaxWidth = SizeKt.fillMaxWidth(companion, 1f)
                    composer.startReplaceGroup(178677388)
                    val changed = composer.changed(state)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === empty) {
                        // The edit callback is rebuilt when the state reference changes, and id 19
                        // is passed through unchanged.
                        rememberedValue = `AuthGateKt$$ExternalSyntheticLambda10`(state, 19)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    // Compared with branch 3, this call also supplies keyboardOptions and true,
                    // and 0 where branch 3 passes 3. These values reach OutlinedTextField exactly
                    // as written.
                    OutlinedTextFieldKt.OutlinedTextField(
                        value,
                        rememberedValue as Function1<String, Unit>,
                        fillMaxWidth,
                        false,
                        null,
                        `ComposableSingletons$HomeScreenKt`.lambda_4,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        keyboardOptions,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1573248,
                        12779520,
                        8224696
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Create-once button whose callback comes from
            // `ProfileScreenKt$$ExternalSyntheticLambda3` with id 16, showing marketplace content
            // lambda_18.
            11 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(1633809567)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `ProfileScreenKt$$ExternalSyntheticLambda3`(state, 16)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$MarketplaceScreenKt`.lambda_18,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same as branch 11 with id 17 and marketplace content lambda_21. The state captured
            // at first composition is kept for the slot's lifetime.
            12 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(1634344697)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `ProfileScreenKt$$ExternalSyntheticLambda3`(state, 17)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$MarketplaceScreenKt`.lambda_21,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Price label chosen by one exact comparison. "sell" gives "Цена, ₽", and any other
            // string, such as "" or "buy", gives the optional-amount label.
            13 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        if ((state.value as String) == "sell") "Цена, ₽" else "Готов заплатить до, ₽ (необязательно)",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Label built by concatenation, for example state "abc" gives "Продавец: abc ✕". An
            // empty string still yields "Продавец:  ✕", with two spaces around the missing text.
            14 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        "Продавец: " + (state.value as String) + " ✕",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        composer,
                        0,
                        3072,
                        122878
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Create-once button whose callback is built by
            // `ServicesScreenKt$$ExternalSyntheticLambda1` with id 4, showing profile content
            // lambda_18.
            15 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(-192940161)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `ServicesScreenKt$$ExternalSyntheticLambda1`(state, 4)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$ProfileScreenKt`.lambda_18,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same class with id 5 and profile content lambda_20. Its group key differs from
            // branch 15.
            16 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(-985518178)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `ServicesScreenKt$$ExternalSyntheticLambda1`(state, 5)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$ProfileScreenKt`.lambda_20,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same class with id 13, showing services-screen content lambda_27.
            17 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(-1078247712)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `ServicesScreenKt$$ExternalSyntheticLambda1`(state, 13)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$ServicesScreenKt`.lambda_27,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Small icon chosen by a Boolean state. A null or non-Boolean value makes the cast
            // below throw during composition.
            18 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    val serviceCategories = ServicesScreenKt.serviceCategories
                    // true shows Room.getFavorite() and false shows Dimension.getFavoriteBorder(),
                    // at size 16 from the shared Modifier. Nothing is remembered, because the
                    // choice is a single boolean read on each run.
                    IconKt.Icon_ww6aTOc(
                        if (state.value as Boolean) Room.getFavorite() else Dimension.getFavoriteBorder(),
                        null,
                        SizeKt.size_3ABfNKs(companion, 16f),
                        0L,
                        composer,
                        432,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Label for a String state. Only the exact value "symptom" keeps the default "Опишите
            // симптом".
            19 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    val value = state.value as String
                    // Any other value, for example "code" or "", switches the label to "Код ошибки
                    // / описание".
                    if (value != "symptom") {
                        str = "Код ошибки / описание"
                    }
                    TextKt.Text__4IGK_g(
                        str,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Create-once button with id 22 and content from
            // `ComposableSingletons$VehicleDiagnosticsKt`.lambda_33.
            20 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(-168796584)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `ServicesScreenKt$$ExternalSyntheticLambda1`(state, 22)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$VehicleDiagnosticsKt`.lambda_33,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Heading chosen by a numeric step held in state. Any Number type is accepted, because
            // the value is read through Number.
            21 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    // toInt truncates toward zero, so a stored 2.9 counts as 2 and 3.5 counts as
                    // 3.
                    val intValue = (state.value as Number).toInt()
                    // Step 2 keeps the default symptom prompt
                    if (intValue == 1) {
                        // Mapping of steps to text: 1 gives "Что беспокоит?" and 3 gives
                        // "Уточняющие признаки".
                        str = "Что беспокоит?"
                    } else if (intValue != 2) {
                        // Every value other than 1, 2 and 3, such as 0, 4 or -1, gives
                        // "Предварительный анализ".
                        str = if (intValue != 3) "Предварительный анализ" else "Уточняющие признаки"
                    }
                    TextKt.Text__4IGK_g(
                        str,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Create-once button with id 26 and content from
            // `ComposableSingletons$VehicleDialogsKt`.lambda_16.
            22 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(-170433799)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `ServicesScreenKt$$ExternalSyntheticLambda1`(state, 26)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$VehicleDialogsKt`.lambda_16,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Create-once button with id 29 and installed-parts content lambda_22.
            23 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(1385145436)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `ServicesScreenKt$$ExternalSyntheticLambda1`(state, 29)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$VehicleInstalledPartsKt`.lambda_22,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Callback from `VehicleScreenKt$$ExternalSyntheticLambda14` with id 4, showing
            // installed-parts content lambda_18.
            24 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(1385129793)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `VehicleScreenKt$$ExternalSyntheticLambda14`(state, 4)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$VehicleInstalledPartsKt`.lambda_18,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same vehicle-screen class with id 8, showing maintenance content lambda_30.
            25 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(244084186)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `VehicleScreenKt$$ExternalSyntheticLambda14`(state, 8)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$VehicleMaintenanceKt`.lambda_30,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached by every classId not matched above. It builds a create-once callback
                // with id 17 and shows service-records content lambda_15.
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) != 2 || !composer.skipping) {
                    composer.startReplaceGroup(741142180)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        rememberedValue = `VehicleScreenKt$$ExternalSyntheticLambda14`(state, 17)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$VehicleServiceRecordsKt`.lambda_15,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch, whether it emitted content or skipped, ends here with Unit.
        return Unit
    }
}
