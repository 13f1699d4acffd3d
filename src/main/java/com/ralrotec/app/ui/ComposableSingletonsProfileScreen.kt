/*
 * Holds twenty-five ComposableLambdaImpl values, each built once from an integer key, a lambda
 * object and the flag false. Each value is published as a static field, so every reader of a field
 * shares one instance. The file-level suppressions switch off the compiler's visibility checks, so
 * the constructor and lambda objects can be referenced from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

/**
 * Abstract with no members of its own, so it cannot be instantiated directly; the backquoted name
 * keeps the dollar sign as part of the class name.
 */
abstract class `ComposableSingletons$ProfileScreenKt` {
    /**
     * Companion properties are initialized in declaration order when the companion is first
     * loaded, and each constructor call runs once.
     */
    companion object {
        @JvmField
        val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(809911628, ComposableSingletonsProfileScreenLambda1.INSTANCE, false)

        /**
         * From here on the lambda object itself is passed, whereas lambda_1 uses the INSTANCE
         * field of its class; field numbers do not follow the referenced names, for example
         * lambda_20 takes ProfileScreenLambda1_18.
         */
        @JvmField
        val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(294522484, ProfileScreenLambda1_17, false)

        @JvmField
        val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(580967844, ProfileScreenLambda1_19, false)

        @JvmField
        val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(-1590153218, ProfileScreenLambda1_20, false)

        @JvmField
        val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(-1361301067, ProfileScreenLambda1_21, false)

        @JvmField
        val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(1738277312, ProfileScreenLambda1_22, false)

        @JvmField
        val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(1822382927, ProfileScreenLambda1_23, false)

        @JvmField
        val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(1647425798, ProfileScreenLambda1_24, false)

        @JvmField
        val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(-1323257008, ProfileScreenLambda1_25, false)

        @JvmField
        val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(-330512725, ProfileScreenLambda10, false)

        @JvmField
        val lambda_11: ComposableLambdaImpl = ComposableLambdaImpl(-1881232262, ProfileScreenLambda10_10, false)

        @JvmField
        val lambda_12: ComposableLambdaImpl = ComposableLambdaImpl(-1048922467, ProfileScreenLambda1_10, false)

        @JvmField
        val lambda_13: ComposableLambdaImpl = ComposableLambdaImpl(-41999778, ProfileScreenLambda1_11, false)

        @JvmField
        val lambda_14: ComposableLambdaImpl = ComposableLambdaImpl(-1316199007, ProfileScreenLambda1_12, false)

        @JvmField
        val lambda_15: ComposableLambdaImpl = ComposableLambdaImpl(-1867009985, ProfileScreenLambda1_13, false)

        @JvmField
        val lambda_16: ComposableLambdaImpl = ComposableLambdaImpl(-309276318, ProfileScreenLambda1_14, false)

        /**
         * All twenty-five keys differ, even this one and lambda_16's, which start alike
         * (-309449966 against -309276318).
         */
        @JvmField
        val lambda_17: ComposableLambdaImpl = ComposableLambdaImpl(-309449966, ProfileScreenLambda10_11, false)

        @JvmField
        val lambda_18: ComposableLambdaImpl = ComposableLambdaImpl(1981819443, ProfileScreenLambda1_15, false)

        @JvmField
        val lambda_19: ComposableLambdaImpl = ComposableLambdaImpl(-117961174, ProfileScreenLambda1_16, false)

        @JvmField
        val lambda_20: ComposableLambdaImpl = ComposableLambdaImpl(-1876356101, ProfileScreenLambda1_18, false)

        @JvmField
        val lambda_21: ComposableLambdaImpl = ComposableLambdaImpl(581686934, ProfileScreenLambda10_12, false)

        @JvmField
        val lambda_22: ComposableLambdaImpl = ComposableLambdaImpl(-603752795, ProfileScreenLambda10_13, false)

        @JvmField
        val lambda_23: ComposableLambdaImpl = ComposableLambdaImpl(1404488206, ProfileScreenLambda10_14, false)

        @JvmField
        val lambda_24: ComposableLambdaImpl = ComposableLambdaImpl(436527277, ProfileScreenLambda10_15, false)

        /**
         * Like every field before it, the last one passes false as the third argument.
         */
        @JvmField
        val lambda_25: ComposableLambdaImpl = ComposableLambdaImpl(-531433652, ProfileScreenLambda10_16, false)
    }
}
