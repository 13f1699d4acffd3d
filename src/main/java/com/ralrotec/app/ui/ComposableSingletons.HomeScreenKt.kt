/*
 * Keeps ten ComposableLambdaImpl fields in one singleton, each joining a fixed key, a block and
 * tracked = false. Nine of the blocks are :: references to top-level functions in this package.
 * lambda_1 instead receives the INSTANCE member of its own named type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

object `ComposableSingletons$HomeScreenKt` {

    /**
     * This is the only field in the file whose block is not a :: reference, so its behaviour lives
     * in the type that owns INSTANCE rather than in a top-level function.
     */
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1619393722,
        block = `ComposableSingletons$HomeScreenKt$lambda_1$1`.INSTANCE,
        tracked = false
    )

    @JvmField
    val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 302202007,
        block = ::homeScreenLambda1_3,
        tracked = false
    )

    /**
     * lambda_3 and lambda_4 reuse the authGateLambda functions, with suffixes 28 and 29 following
     * the 26 and 27 held by the ElmDiagnostics object.
     */
    @JvmField
    val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1426037326,
        block = ::authGateLambda1_28,
        tracked = false
    )

    @JvmField
    val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1460729737,
        block = ::authGateLambda1_29,
        tracked = false
    )

    @JvmField
    val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 903491278,
        block = ::homeScreenLambda1_4,
        tracked = false
    )

    @JvmField
    val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -979685911,
        block = ::homeScreenLambda1_5,
        tracked = false
    )

    @JvmField
    val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -128540565,
        block = ::homeScreenLambda1_6,
        tracked = false
    )

    @JvmField
    val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -2002085611,
        block = ::homeScreenLambda1_7,
        tracked = false
    )

    @JvmField
    val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1657960183,
        block = ::homeScreenLambda1_8,
        tracked = false
    )

    /**
     * lambda_10 wraps homeScreenLambda1_2, while suffix 1 sits in the GarageScreen object. The
     * remaining homeScreen suffixes here run from 3 to 8 across lambda_2 and lambda_5 through
     * lambda_9.
     */
    @JvmField
    val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1900874514,
        block = ::homeScreenLambda1_2,
        tracked = false
    )
}
