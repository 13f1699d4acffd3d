/*
 * One Function2 class stands in for three composable invocations, chosen by $r8$classId: 0 calls
 * PullToRefreshContainer, 1 calls PasswordField, and any other value calls ServiceListCard. Each
 * constructor fixes the id and fills the four shared fields with that case's captured values.
 * invoke then casts the fields back to the types that case expects. The composer arrives as the
 * first invoke argument and is forwarded to the called function together with computed flags.
 */
package com.ralrotec.app.ui;

import androidx.compose.runtime.AnchoredGroupPathBridge;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import coil.util._Collections;
import coil.util._Lifecycles;

import com.ralrotec.app.service.ServiceDirectoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PullToRefreshKt$$ExternalSyntheticLambda1 implements Function2 {
    /**
     * f$0 to f$3 change meaning with $r8$classId, so a field's type is known only inside the
     * matching switch case. f$2 is the one boolean in every case.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final boolean f$2;
    public final Object f$1;
    public final Object f$3;

    public PullToRefreshKt$$ExternalSyntheticLambda1(Function1 onRefresh, Modifier modifier, boolean flag, ComposableLambdaImpl content, int changed) {
        this.$r8$classId = 0;
        this.f$0 = onRefresh;
        this.f$1 = modifier;
        this.f$2 = flag;
        this.f$3 = content;
    }

    public PullToRefreshKt$$ExternalSyntheticLambda1(ServiceDirectoryItem item, boolean flag, Function0 firstAction, Function0 secondAction, int changed) {
        this.$r8$classId = 2;
        this.f$0 = item;
        this.f$2 = flag;
        this.f$1 = firstAction;
        this.f$3 = secondAction;
    }

    /**
     * The order is crossed here: the value string goes to f$1 and the callback to f$0, matching
     * how case 1 reads them back.
     */
    public PullToRefreshKt$$ExternalSyntheticLambda1(String value, Function1 onValueChange, String label, boolean flag, int changed) {
        this.$r8$classId = 1;
        this.f$1 = value;
        this.f$0 = onValueChange;
        this.f$3 = label;
        this.f$2 = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                Function1 onRefresh = (Function1) this.f$0;
                Modifier modifier = (Modifier) this.f$1;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.f$3;
                ComposerImpl composer = (ComposerImpl) composerArg;
                ((Integer) changedArg).getClass();
                // The second invoke argument is only null-checked by getClass above. The flags
                // handed on come from updateChangedFlags applied to a constant: 3073 here, 433 and
                // 1 in the other cases.
                int updateChangedFlags = AnchoredGroupPathBridge.INSTANCE.updateChangedFlags(3073);
                RalroTecRootUiKt.PullToRefreshContainer(_Lifecycles.INSTANCE, onRefresh, modifier, this.f$2, content, composer, updateChangedFlags);
                break;
            }
            case 1: {
                String value = (String) this.f$1;
                Function1 onValueChange = (Function1) this.f$0;
                String label = (String) this.f$3;
                ComposerImpl composer = (ComposerImpl) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = AnchoredGroupPathBridge.INSTANCE.updateChangedFlags(433);
                PasswordFieldUiKt.PasswordField(_Collections.INSTANCE, value, onValueChange, label, this.f$2, composer, updateChangedFlags);
                break;
            }
            // Covers id 2, the only other value any constructor sets.
            default: {
                ServiceDirectoryItem item = (ServiceDirectoryItem) this.f$0;
                Function0 firstAction = (Function0) this.f$1;
                Function0 secondAction = (Function0) this.f$3;
                ComposerImpl composer = (ComposerImpl) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = AnchoredGroupPathBridge.INSTANCE.updateChangedFlags(1);
                ServicesScreenUiKt.ServiceListCard(ServicesScreenKt.INSTANCE, item, this.f$2, firstAction, secondAction, composer, updateChangedFlags);
                break;
            }
        }
        // Every branch returns Unit, so the result carries nothing and callers rely on the
        // composable call made inside the branch.
        return Unit.INSTANCE;
    }
}
