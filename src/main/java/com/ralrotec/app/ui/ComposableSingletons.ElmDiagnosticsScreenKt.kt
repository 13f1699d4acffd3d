/*
 * Holds one Kotlin singleton whose fields are ComposableLambdaImpl instances, each pairing an
 * integer key with a top-level function from this package and passing tracked = false. The fields
 * are built when the object is initialised and are then shared by every reader. @JvmField exposes
 * each one as a plain static field with no getter. The suppressions let this file reference
 * declarations that are not normally visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

/**
 * Field numbers do not follow the function suffixes: lambda_1 wraps garageScreenLambda1_10,
 * lambda_2 wraps _21 and lambda_10 wraps _11. To find a block, read the field itself rather than
 * counting.
 */
object `ComposableSingletons$ElmDiagnosticsScreenKt` {

    /**
     * All keys in this object are distinct, and the key and the block are the only arguments that
     * change from one field to the next.
     */
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1520971354,
        block = ::garageScreenLambda1_10,
        tracked = false
    )

    @JvmField
    val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 847250421,
        block = ::garageScreenLambda1_21,
        tracked = false
    )

    /**
     * lambda_3 and lambda_4 are the only fields here that point at authGateLambda functions. All
     * the others point at garageScreenLambda functions, despite the object's name.
     */
    @JvmField
    val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 877772474,
        block = ::authGateLambda1_26,
        tracked = false
    )

    @JvmField
    val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1601062907,
        block = ::authGateLambda1_27,
        tracked = false
    )

    /**
     * lambda_5 through lambda_9 take the consecutive block suffixes 24 to 28 in order.
     */
    @JvmField
    val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1082342792,
        block = ::garageScreenLambda1_24,
        tracked = false
    )

    @JvmField
    val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1828522275,
        block = ::garageScreenLambda1_25,
        tracked = false
    )

    @JvmField
    val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -2007132468,
        block = ::garageScreenLambda1_26,
        tracked = false
    )

    @JvmField
    val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1008972891,
        block = ::garageScreenLambda1_27,
        tracked = false
    )

    @JvmField
    val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -575659557,
        block = ::garageScreenLambda1_28,
        tracked = false
    )

    @JvmField
    val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1053085816,
        block = ::garageScreenLambda1_11,
        tracked = false
    )

    @JvmField
    val lambda_11: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1711413322,
        block = ::garageScreenLambda1_12,
        tracked = false
    )

    @JvmField
    val lambda_12: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1952817372,
        block = ::garageScreenLambda1_13,
        tracked = false
    )

    @JvmField
    val lambda_13: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -943126259,
        block = ::garageScreenLambda1_14,
        tracked = false
    )

    @JvmField
    val lambda_14: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1978495688,
        block = ::garageScreenLambda1_15,
        tracked = false
    )

    @JvmField
    val lambda_15: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 2048042006,
        block = ::garageScreenLambda1_16,
        tracked = false
    )

    @JvmField
    val lambda_16: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1088213628,
        block = ::garageScreenLambda1_17,
        tracked = false
    )

    @JvmField
    val lambda_17: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -50944484,
        block = ::garageScreenLambda1_18,
        tracked = false
    )

    @JvmField
    val lambda_18: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -930818342,
        block = ::garageScreenLambda1_19,
        tracked = false
    )

    @JvmField
    val lambda_19: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1212157831,
        block = ::garageScreenLambda1_20,
        tracked = false
    )

    /**
     * From lambda_10 through lambda_19 the suffix runs one ahead of the field number, so lambda_19
     * wraps _20. lambda_20 then skips _21, which lambda_2 already uses, and wraps _22.
     */
    @JvmField
    val lambda_20: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -426458202,
        block = ::garageScreenLambda1_22,
        tracked = false
    )

    @JvmField
    val lambda_21: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 823153264,
        block = ::garageScreenLambda1_23,
        tracked = false
    )
}
