/*
 * Bottom toolbar for still images, holding a delete button and an orientation button.
 * PlayOperatorPlane wires both: setImageDeleteOnClick and setImageDeleteShow control delete, and
 * setOrientationClick gives the orientation button the same listener as the video toolbar.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnetra.android3dplaylibrary.R;

public class PlayOperatorImageBottom extends ConstraintLayout {
    public ImageButton deleteButton;
    public ImageButton orientationButton;

    public PlayOperatorImageBottom(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        View.inflate(context, R.layout.td_layout_play_opreator_bottom_image, this);
        deleteButton = findViewById(R.id.play_operator_imagebottom_delete);
        orientationButton = findViewById(R.id.play_operator_imagebottom_orieantation);

        // Delete starts hidden; a caller reveals it, for example through
        // PlayOperatorPlane.setImageDeleteShow(true).
        deleteButton.setVisibility(View.GONE);
    }

    public PlayOperatorImageBottom(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
