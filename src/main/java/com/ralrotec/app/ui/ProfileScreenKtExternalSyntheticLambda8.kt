/*
 * Keeps the arguments of one of four screen or dialog composables and, when invoked with a
 * composer, calls that composable again with the same arguments. Either constructor fills the
 * seven fields. invoke then reads classId to choose the target and casts each stored field back to
 * the parameter type that target expects. The first constructor always chooses ProfileScreen, and
 * the second takes classId from its caller. The file-level Suppress silences the visibility and
 * exposure checks on the members this code uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.ServiceRecordEntity
import com.ralrotec.app.data.VehicleEntity

// Restart lambda shared by several composables; classId selects which one is re-invoked.
@Suppress("UNCHECKED_CAST")
class ProfileScreenKtExternalSyntheticLambda8 : Function2<Any?, Any?, Any?> {
    /**
     * 0 selects ProfileScreen, 1 selects AddDiagnosticDialog and 2 selects AddServiceDialog; any
     * other value falls through to ServiceRecordsScreen.
     */
    val classId: Int
    /**
     * Holds the view model for case 0, a VehicleEntity for cases 1 and 2, and a list otherwise;
     * its type is checked only by the cast in invoke.
     */
    val firstArg: Any?
    val oneArgCallback: Function1<*, *>
    val noArgCallback: Function0<*>
    /**
     * Holds a callback in case 0, a nullable DiagnosticRecordEntity or ServiceRecordEntity in
     * cases 1 and 2, and a list otherwise.
     */
    val secondArg: Any?
    val extraCallback: Function<*>
    /**
     * Holds a callback in case 0, a String in case 1 and a list in the other cases.
     */
    val thirdArg: Any?

    constructor(
        model: LancerViewModel,
        oneArgCallback: Function1<*, *>,
        noArgCallback: Function0<*>,
        secondCallback: Function0<*>,
        extraCallback: Function2<*, *, *>,
        thirdCallback: Function0<*>,
        i: Int
    ) {
        // This constructor always sets classId to 0, so it only produces ProfileScreen calls;
        // secondCallback and thirdCallback go into the Any?-typed slots.
        this.classId = 0
        this.firstArg = model
        this.oneArgCallback = oneArgCallback
        this.noArgCallback = noArgCallback
        this.secondArg = secondCallback
        this.extraCallback = extraCallback
        this.thirdArg = thirdCallback
    }

    /**
     * Callers must pass values whose runtime types match the casts of the chosen branch, or invoke
     * throws ClassCastException.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        noArgCallback: Function0<*>,
        oneArgCallback: Function1<*, *>,
        extraCallback: Function1<*, *>,
        i: Int,
        classId: Int
    ) {
        this.classId = classId
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.noArgCallback = noArgCallback
        this.oneArgCallback = oneArgCallback
        this.extraCallback = extraCallback
    }

    /**
     * A type mismatch surfaces only here, when the call runs, not when the object is built.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> ProfileScreen(
                firstArg as LancerViewModel,
                oneArgCallback as Function1<Any?, Unit>,
                noArgCallback as Function0<Unit>,
                secondArg as Function0<Unit>,
                extraCallback as Function2<Any?, Any?, Unit>,
                thirdArg as Function0<Unit>,
                composer as Composer,
                updateChangedFlags(1)
            )
            1 -> AddDiagnosticDialog(
                firstArg as VehicleEntity,
                secondArg as DiagnosticRecordEntity?,
                thirdArg as String,
                noArgCallback as Function0<Unit>,
                oneArgCallback as Function1<Any?, Unit>,
                extraCallback as Function1<Any?, Unit>,
                composer as Composer,
                updateChangedFlags(3073)
            )
            // The List<Nothing> casts here and below are unchecked, so element types are not
            // verified at this point.
            2 -> AddServiceDialog(
                firstArg as VehicleEntity,
                secondArg as ServiceRecordEntity?,
                thirdArg as List<Nothing>,
                noArgCallback as Function0<Unit>,
                oneArgCallback as Function1<Any?, Unit>,
                extraCallback as Function1<Any?, Unit>,
                composer as Composer,
                updateChangedFlags(1)
            )
            else -> ServiceRecordsScreen(
                firstArg as List<Nothing>,
                secondArg as List<Nothing>,
                thirdArg as List<Nothing>,
                noArgCallback as Function0<Unit>,
                oneArgCallback as Function1<Any?, Unit>,
                extraCallback as Function1<Any?, Unit>,
                composer as Composer,
                updateChangedFlags(1)
            )
        }
        return Unit
    }
}
