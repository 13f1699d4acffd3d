@file:JvmName("RalroTecWorkBridges")

package androidx.work

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import com.ralrotec.app.ui.KeyboardOptions

// An R8 outline (never WorkManager code) that a compiled-form dialog body calls: it opens the replace group of a text
// field and builds its KeyboardOptions.
typealias `NetworkType$EnumUnboxingLocalUtility` = NetworkTypeEnumUnboxingLocalUtilityBridge

object NetworkTypeEnumUnboxingLocalUtilityBridge {
    fun m(value: Int, default: Int, composer: Composer, key: Int): KeyboardOptions {
        composer.startReplaceGroup(key)
        return KeyboardOptions(value, default)
    }
}
