/*
 * Builds three ComposableLambdaImpl fields when the object is initialised, each tying a key to a
 * package-level function with tracked = false. lambda_3 wraps homeScreenLambda1_1 rather than a
 * garageScreenLambda function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

object `ComposableSingletons$GarageScreenKt` {

    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1981774450,
        block = ::garageScreenLambda1,
        tracked = false
    )

    @JvmField
    val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 315820496,
        block = ::garageScreenLambda1_29,
        tracked = false
    )

    @JvmField
    val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 433788629,
        block = ::homeScreenLambda1_1,
        tracked = false
    )
}
