// Stand-in for lib.ui.core's DensityUtils (a UI helper library, not served): screen sizes.
package lib.ui.core.util;

import android.content.Context;

public class DensityUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
