// Stand-in for lib.ui.core's ViewUtils (a UI helper library, not served): the root view of an
// activity's content.
package lib.ui.core.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static View getActivityRoot(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
