package com.ralrotec.app.ui

/**
 * AuthGateLambda2 under the R8 name the OBD parameter table (ObdParameters.java) and the compiled lists build it by;
 * its kind picks the body. Generic so that Java's raw use fits each decoder's type.
 */
class `AuthGateKt$$ExternalSyntheticLambda2`<P, R>(kind: Int) : (P) -> R {
    private val body = AuthGateLambda2(kind)

    override fun invoke(p: P): R = body(p).uncheckedAs()
}
