@file:JvmName("ObdDecoderLambda")

package androidx.room

import com.ralrotec.app.obd.ObdParameters

/**
 * The decoders ObdParameters.java builds under the R8 name of a synthetic lambda class; each kind is the SAE J1979
 * formula of the PID it is given for (A, B are the reply's data bytes).
 */
class `TransactorKt$$ExternalSyntheticLambda0`(private val kind: Int) : (List<Int>) -> Double? {
    override fun invoke(bytes: List<Int>): Double? = when (kind) {
        // 010C engine speed: (256A + B) / 4
        23 -> ObdParameters.parseTwoByteValue(bytes)?.let { it / 4.0 }
        // 0142 control module voltage: (256A + B) / 1000
        24 -> ObdParameters.parseTwoByteValue(bytes)?.let { it / 1000.0 }
        // 012F fuel level: A * 100 / 255
        25 -> ObdParameters.parseSingleByte(bytes)?.let { it * 100.0 / 255.0 }
        // 0110 air flow: (256A + B) / 100
        26 -> ObdParameters.parseTwoByteValue(bytes)?.let { it / 100.0 }
        // 010B intake manifold pressure: A
        27 -> ObdParameters.parseSingleByte(bytes)
        // 010E timing advance: A / 2 - 64
        28 -> ObdParameters.parseSingleByte(bytes)?.let { it / 2.0 - 64.0 }
        // 0106 short-term fuel trim: (A - 128) * 100 / 128
        else -> ObdParameters.parseSingleByte(bytes)?.let { (it - 128) * 100.0 / 128.0 }
    }
}
