@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

/**
 * One shared instance per block, so every recomposition reuses the same object instead of
 * allocating.
 */
object `ComposableSingletons$AuthGateKt` {

    @JvmField val lambda_1 = ComposableLambdaImpl(-972864263, false, AuthGateLambda1)

    @JvmField val lambda_2 = ComposableLambdaImpl(-1114016738, false, AuthGateLambda1_1)

    @JvmField val lambda_3 = ComposableLambdaImpl(-790316331, false, AuthGateLambda1_2)

    @JvmField val lambda_4 = ComposableLambdaImpl(575156115, false, AuthGateLambda4)

    @JvmField val lambda_5 = ComposableLambdaImpl(-1813776851, false, AuthGateLambda4_1)
}
