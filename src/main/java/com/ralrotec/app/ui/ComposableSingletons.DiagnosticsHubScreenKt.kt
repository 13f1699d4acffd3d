/*
 * Builds twelve ComposableLambdaImpl values once, on first access to this object, and shares them
 * as static fields, each with its own integer and false as the second argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

object `ComposableSingletons$DiagnosticsHubScreenKt` {

    @JvmField val lambda_1 = ComposableLambdaImpl(-1313043862, false, AuthGateLambda4_29)

    /**
     * GarageScreenLambda1_3 to 1_9 fill lambda_2 to lambda_9 except lambda_7, which takes
     * AuthGateLambda1_25, and lambda_10 and lambda_11 take GarageScreenLambda1_1 and 1_2.
     */
    @JvmField val lambda_2 = ComposableLambdaImpl(-488638940, false, GarageScreenLambda1_3)

    @JvmField val lambda_3 = ComposableLambdaImpl(-365357274, false, GarageScreenLambda1_4)

    @JvmField val lambda_4 = ComposableLambdaImpl(-1793211694, false, GarageScreenLambda1_5)

    @JvmField val lambda_5 = ComposableLambdaImpl(1203478187, false, GarageScreenLambda1_6)

    @JvmField val lambda_6 = ComposableLambdaImpl(-1173822811, false, GarageScreenLambda1_7)

    @JvmField val lambda_7 = ComposableLambdaImpl(214691569, false, AuthGateLambda1_25)

    @JvmField val lambda_8 = ComposableLambdaImpl(-668953681, false, GarageScreenLambda1_8)

    @JvmField val lambda_9 = ComposableLambdaImpl(-161097937, false, GarageScreenLambda1_9)

    @JvmField val lambda_10 = ComposableLambdaImpl(-1050541145, false, GarageScreenLambda1_1)

    @JvmField val lambda_11 = ComposableLambdaImpl(-744876458, false, GarageScreenLambda1_2)

    @JvmField val lambda_12 = ComposableLambdaImpl(1931026832, false, AuthGateLambda1_24)
}
