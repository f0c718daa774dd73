/*
 * Builds on ProxyState's popup: the constructor points new fields at views the superclass already
 * created, then wires the four input format rows. A tap goes through onInputClick, which
 * highlights the chosen row and then tells ProxyState's listener the type code. The select helpers
 * only recolour rows, so the player screen can show its current format without sending a callback.
 */
package app.player.cache;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.support.util.ClickDebouncer;

import com.galnetra.android3dplaylibrary.R;

/**
 * The player's settings popup: the ProxyState popup plus the input format row (2D, left-right,
 * top-bottom, right-left) and the names the player screen uses for its views.
 */
public class PlaysetPopup extends ProxyState {
    public TextView sequenceText;
    public TextView singleLoopText;
    public TextView listLoopText;
    public com.galnetra.ddd.views.SwitchView distanceSwitch;
    public ImageView rotateIcon;
    public LinearLayout playSetLayout;

    public TextView input2dText;
    public TextView inputLeftRightText;
    public TextView inputTopBottomText;
    public TextView inputRightLeftText;

    public PlaysetPopup(Context context) {
        super(context);
        // These must run after super, because they copy references to views the ProxyState
        // constructor created; the aliases are the same view objects, not copies.
        sequenceText = loopNormal;
        singleLoopText = loopSingle;
        listLoopText = loopList;
        distanceSwitch = distanceShowSwitch;
        rotateIcon = rotateImage;
        playSetLayout = playControlLayout;

        // The input rows are looked up in the content view ProxyState has already set.
        View popupView = getContentView();
        input2dText = popupView.findViewById(R.id.playset_input_2d);
        inputLeftRightText = popupView.findViewById(R.id.playset_input_lr);
        inputTopBottomText = popupView.findViewById(R.id.playset_input_tb);
        inputRightLeftText = popupView.findViewById(R.id.playset_input_rl);
        input2dText.setOnClickListener(v -> onInputClick(0));
        inputLeftRightText.setOnClickListener(v -> onInputClick(1));
        inputTopBottomText.setOnClickListener(v -> onInputClick(2));
        // Right-left sends 4, not 3, so the codes are 0, 1, 2 and 4.
        inputRightLeftText.setOnClickListener(v -> onInputClick(4));
    }

    /**
     * Input type codes: 0 2D, 1 left-right, 2 top-bottom, 4 right-left.
     */
    public final void onInputClick(int type) {
        // With no listener, or a tap the debouncer flags as too fast, the tap is dropped and the
        // highlight stays as it was.
        if (listener == null || ClickDebouncer.isFastClick()) {
            return;
        }
        if (type == 0) {
            selectInput2d();
        } else if (type == 1) {
            selectInputLeftRight();
        } else if (type == 2) {
            selectInputTopBottom();
        } else {
            selectInputRightLeft();
        }
        // The listener is told after the highlight, so the row already shows the new choice when
        // the callback runs.
        listener.onInputTypeChanged(type);
    }

    /**
     * Resets all four rows to ProxyState's normalColor before colouring one with selectedColor, so
     * only one row is highlighted at a time.
     */
    public final void selectInput(TextView selected) {
        input2dText.setTextColor(normalColor);
        inputLeftRightText.setTextColor(normalColor);
        inputTopBottomText.setTextColor(normalColor);
        inputRightLeftText.setTextColor(normalColor);
        selected.setTextColor(selectedColor);
    }

    /**
     * Recolours only and never calls the listener, unlike onInputClick.
     */
    public final void selectInput2d() {
        selectInput(input2dText);
    }

    public final void selectInputLeftRight() {
        selectInput(inputLeftRightText);
    }

    public final void selectInputTopBottom() {
        selectInput(inputTopBottomText);
    }

    public final void selectInputRightLeft() {
        selectInput(inputRightLeftText);
    }
}
