/*
 * Two colors stored as packed Compose Color longs, each built from a 32-bit ARGB value.
 */
package com.ralrotec.app.ui;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ChartColors {
    public static final long Rpm = ColorKt.Color(4294917409L);
    public static final long Coolant = ColorKt.Color(4281244630L);
}
