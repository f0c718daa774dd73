/*
 * Click handler for the fans list's back control that simply finishes the activity.
 */
package app.ui.listener;

import android.view.View;

import com.galnetra.ddd.activity.UserFansBaseActivity;

public class FansBackClickListener implements View.OnClickListener {
    public final UserFansBaseActivity activity;

    public FansBackClickListener(UserFansBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
