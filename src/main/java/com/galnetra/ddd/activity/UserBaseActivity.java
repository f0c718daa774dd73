/*
 * Base screen with back and title views; a subclass must assign backTextView before calling
 * initBackButton, which makes a tap on it finish the activity.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class UserBaseActivity extends AppBaseActivity {

  public TextView backTextView;
  public TextView titleTextView;

  public void initBackButton() {
    backTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
