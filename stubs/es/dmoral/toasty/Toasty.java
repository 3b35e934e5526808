// Replacement for Toasty (es.dmoral.toasty), not served from Maven: written from how the app calls
// it. The styled toasts are plain Toasts here.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for results; the caller shows the returned Toast.
 */
public class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
