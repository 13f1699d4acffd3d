/*
 * Builds eleven more ComposableLambdaImpl values the same way, from an integer key, a
 * ProfileScreenLambda object and false, exposed as static fields under the same suppressed
 * visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

/**
 * Abstract and backquoted like its profile-screen counterpart; fields are read through the
 * companion or as statics.
 */
abstract class `ComposableSingletons$ServiceDirectoryEditorKt` {
    companion object {
        /**
         * Keys differ from one another and from the profile-screen class's keys.
         */
        @JvmField
        val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(-286806845, ProfileScreenLambda10_17, false)

        @JvmField
        val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(1949615418, ProfileScreenLambda10_18, false)

        @JvmField
        val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(7506363, ProfileScreenLambda10_19, false)

        @JvmField
        val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(-1934602692, ProfileScreenLambda10_20, false)

        @JvmField
        val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(418255549, ProfileScreenLambda10_21, false)

        @JvmField
        val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(-1523853506, ProfileScreenLambda10_22, false)

        @JvmField
        val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(829004735, ProfileScreenLambda10_23, false)

        @JvmField
        val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(-1113104320, ProfileScreenLambda10_24, false)

        @JvmField
        val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(1239753921, ProfileScreenLambda10_25, false)

        /**
         * The lambda objects run from ProfileScreenLambda10_17 to 10_25 in field order, then
         * switch to 1_26 and 1_27 here.
         */
        @JvmField
        val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(1827460123, ProfileScreenLambda1_26, false)

        @JvmField
        val lambda_11: ComposableLambdaImpl = ComposableLambdaImpl(1828166655, ProfileScreenLambda1_27, false)
    }
}
