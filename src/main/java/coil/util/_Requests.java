/*
 * Helpers that read an ImageRequest. One decides from its precision, target and size resolver
 * whether an inexactly sized result may be used. The other loads a drawable resource through the
 * request's Context, and a shared default options object sits alongside them.
 */
package coil.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.NoWhenBranchMatchedException;
import coil.request.DefaultRequestOptions;
import coil.request.ImageRequest;
import coil.size.DisplaySizeResolver;
import coil.size.Precision;
import coil.size.RealViewSizeResolver;
import coil.size.SizeResolver;
import coil.target.ImageViewTarget;

import androidx.core.content.ContextCompat;

public abstract class _Requests {
    public static final DefaultRequestOptions DEFAULT_REQUEST_OPTIONS = new DefaultRequestOptions();

    /**
     * Switches on the precision ordinal. Ordinal 0 gives false and ordinal 1 gives true. Ordinal 2
     * gives true only for a DisplaySizeResolver, or when the target is an ImageViewTarget whose
     * non-null view is the same instance the RealViewSizeResolver holds. Any other ordinal throws.
     */
    public static final boolean getAllowInexactSize(ImageRequest request) {
        Precision precision = request.getPrecision();
        ImageViewTarget target = request.getTarget() instanceof ImageViewTarget ? (ImageViewTarget) request.getTarget() : null;
        SizeResolver sizeResolver = request.getSizeResolver();
        int ordinal = precision.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                if (!(sizeResolver instanceof DisplaySizeResolver)) {
                    if (!(target instanceof ImageViewTarget) || !(sizeResolver instanceof RealViewSizeResolver)) {
                        return false;
                    }
                    ImageView view = target.getView();
                    if (view == null || view != ((RealViewSizeResolver) sizeResolver).getView()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static final Drawable getDrawableCompat(ImageRequest request, Integer resId) {
        // Both null and 0 yield null without touching the Context, since 0 is never a valid
        // Android resource id.
        if (resId != null) {
            if (resId.intValue() == 0) {
                return null;
            }
            return ContextCompat.getDrawable(request.getContext(), resId);
        }
        return null;
    }
}
