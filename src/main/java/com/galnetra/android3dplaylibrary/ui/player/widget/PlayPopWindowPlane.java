/*
 * Overlay holding two tip panels, a 2D/3D tip and a first-entry guide, and both are hidden once
 * setup finishes. The guide's OK button hides the guide and then forwards the click to the
 * listener stored by setPlayPopWindowFirstTipOkOnClick. The field is read at click time, so the
 * listener can be set before or after the guide is shown.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnetra.android3dplaylibrary.R;

// 播放界面的提示层，包括第一次进入时的提示消息
public class PlayPopWindowPlane extends ConstraintLayout {
    public ConstraintLayout tipsLayout2d;
    public ConstraintLayout firstTipsLayout;
    public ImageView firstTipsOkButton;

    public OnClickListener firstTipOkClickListener = null;

    public PlayPopWindowPlane(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PlayPopWindowPlane(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public void initView (Context context) {
        inflate(context, R.layout.td_layout_play_popwindow, this);
        tipsLayout2d = findViewById(R.id.play_2dtips);
        Button button2dPlay = findViewById(R.id.play_2dtips_2dplay);
        Button button3dPlay = findViewById(R.id.play_2dtips_3dplay);

        firstTipsLayout = findViewById(R.id.play_first_tips_layout);
        firstTipsOkButton = findViewById(R.id.play_first_tips_ok);

        // Clickable, so taps on the guide are consumed by it instead of reaching views underneath.
        firstTipsLayout.setClickable(true);

        firstTipsOkButton.setOnClickListener(view -> {
            firstTipsLayout.setVisibility(GONE);
            if (firstTipOkClickListener != null) {
                firstTipOkClickListener.onClick(view);
            }
        });

        firstTipsLayout.setVisibility(GONE);
        tipsLayout2d.setVisibility(GONE);
    }

    public boolean getVideoGuideShow() {
        // isShown is true only when the guide and every ancestor are visible, so a hidden parent
        // also gives false.
        return firstTipsLayout.isShown();
    }

    public void setPlayPopWindowFirstTipOkOnClick(OnClickListener listener) {
        firstTipOkClickListener = listener;
    }
}
