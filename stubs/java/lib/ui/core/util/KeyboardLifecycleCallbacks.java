// Stand-in for lib.ui.core's KeyboardLifecycleCallbacks (a UI helper library, not served):
// removes the keyboard listener from the root view when its activity is destroyed.
package lib.ui.core.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

public class KeyboardLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final View rootView;
    private final KeyboardGlobalLayoutListener layoutListener;

    public KeyboardLifecycleCallbacks(Activity activity, View rootView, KeyboardGlobalLayoutListener layoutListener) {
        this.activity = activity;
        this.rootView = rootView;
        this.layoutListener = layoutListener;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
