/*
 * Builds a playback-settings popup whose option groups (output type, display, loop, scale) each
 * colour one choice with selectedColor and the rest with normalColor, then pass a numeric code to
 * the listener. Every use casts that listener to MediaPlayFragment.PopupSettingsListener. Taps on
 * the fifteen option views all go through onClick, while the three switches go through lambdas
 * that first lock all switches for 500 ms via debounceSwitches. The seek bars and the content area
 * are handled by separate listener classes that are given this popup. The public setters let the
 * owner sync the visuals from outside without calling back into the listener, so listener is only
 * needed for user-driven changes.
 */
package app.player.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.player.cache.PlaysetCallbacks.PlayerCallback;
import app.support.util.ClickDebouncer;

import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.player.MediaPlayFragment;
import com.galnetra.ddd.views.SwitchView;
import com.galnetra.android3dplaylibrary.ui.view.TextSeekbar.IndicatorSeekBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ProxyState extends PopupWindow implements View.OnClickListener {

    /**
     * Resolved once in the constructor; each option group shows its active entry in selectedColor
     * and every other entry in normalColor.
     */
    public int selectedColor;
    public int normalColor;

    public TextView text2d;
    public TextView text3d;
    public TextView textAuto;
    public TextView textNormal;

    public TextView display2d;
    public TextView display3d;

    public TextView scaleFill;
    public TextView scaleAsFit;
    public TextView scaleFullWidth;

    public TextView loopNormal;
    public TextView loopSingle;
    public TextView loopList;

    public LinearLayout playControlLayout;

    public Context context;

    /**
     * Declared as PlayerCallback, but every call site casts it to
     * MediaPlayFragment.PopupSettingsListener, so an assigned object must implement that type or
     * the first click or switch change throws ClassCastException.
     */
    public PlayerCallback listener;

    public SwitchView eyetrackSwitch;
    public IndicatorSeekBar seekBar1;
    public IndicatorSeekBar seekBar2;
    /**
     * Both values are read from the seek bars once in the constructor, after the decimal scale has
     * been set.
     */
    public float seekBar1Progress;
    public float seekBar2Progress;
    public SwitchView distanceShowSwitch;
    public SwitchView distanceTipSwitch;

    public RelativeLayout contentLayout;
    public long[] clickTimes = new long[5];
    public RelativeLayout plusLayout;
    public ImageView plusImage;
    public TextView plusText;
    /**
     * Toggled by a tap on the plus layout and kept in step with the icon and text colour by
     * setPlusMode; rotateEnabled below follows the same rule.
     */
    public boolean plusEnabled = false;

    public RelativeLayout rotateLayout;
    public ImageView rotateImage;
    public TextView rotateText;
    public boolean rotateEnabled = false;

    public RelativeLayout cacheLayout;
    public ImageView cacheImage;
    public TextView cacheText;

    /**
     * Holds the pending 500 ms re-enable timer from debounceSwitches; it is null until the first
     * switch change.
     */
    public Disposable disposable;

    public ProxyState(Context context) {
        super(context);
        this.context = context;
        // The popup is outside-touchable and non-focusable, and it has a transparent background
        // drawable, so it does not take input focus from the player underneath.
        setOutsideTouchable(true);
        setFocusable(false);
        setTouchable(true);
        setElevation(0);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.playset_anim);
        selectedColor = context.getResources().getColor(R.color.td_palyset_mode_color);
        normalColor = context.getResources().getColor(R.color.td_color_white);
        // The layout is inflated with a null parent because a PopupWindow's content view has no
        // parent at this point; the annotation silences the lint warning this produces.
        @SuppressLint("InflateParams")
        View popupView = LayoutInflater.from(context).inflate(R.layout.td_view_playset, null);
        setContentView(popupView);
        LinearLayout outLayout = popupView.findViewById(R.id.outLayout);
        text2d = popupView.findViewById(R.id.outTextType_2d);
        text3d = popupView.findViewById(R.id.outTextType_3d);
        textAuto = popupView.findViewById(R.id.outTextType_auto);
        textNormal = popupView.findViewById(R.id.outTextType_normal);

        TextView displayTitle = popupView.findViewById(R.id.playset_display_title);

        display2d = popupView.findViewById(R.id.playset_display_2d);
        display3d = popupView.findViewById(R.id.playset_display_3d);

        scaleFill = popupView.findViewById(R.id.playset_scale_fill);
        scaleAsFit = popupView.findViewById(R.id.playset_scale_asfit);
        scaleFullWidth = popupView.findViewById(R.id.playset_scale_full_width);

        loopNormal = popupView.findViewById(R.id.playcontrol_normalLoop);
        loopSingle = popupView.findViewById(R.id.playcontrol_singleLoop);
        loopList = popupView.findViewById(R.id.playcontrol_listLoop);
        playControlLayout = popupView.findViewById(R.id.playcontrolLayout);
        eyetrackSwitch = popupView.findViewById(R.id.eyetrack_switch);
        seekBar1 = popupView.findViewById(R.id.seekbar1);
        seekBar2 = popupView.findViewById(R.id.seekbar2);
        contentLayout = popupView.findViewById(R.id.contentlayout);
        plusLayout = popupView.findViewById(R.id.playset_plus);
        plusImage = popupView.findViewById(R.id.playset_plus_img);
        plusText = popupView.findViewById(R.id.playset_plus_text);

        rotateLayout = popupView.findViewById(R.id.playset_rotate);
        rotateImage = popupView.findViewById(R.id.playset_rotate_img);
        rotateText = popupView.findViewById(R.id.playset_rotate_text);

        cacheLayout = popupView.findViewById(R.id.playset_cache);
        cacheImage = popupView.findViewById(R.id.playset_cache_img);
        cacheText = popupView.findViewById(R.id.playset_cache_text);

        // The decimal scale is set before the progress values are read, so the stored snapshots
        // come from the seek bars already set to two decimal places.
        seekBar1.setDecimalScale(2);
        seekBar2.setDecimalScale(2);
        seekBar1Progress = seekBar1.getProgressFloat();
        seekBar2Progress = seekBar2.getProgressFloat();
        distanceShowSwitch = popupView.findViewById(R.id.eye_distance_show);
        distanceTipSwitch = popupView.findViewById(R.id.eye_distance_tip);

        // All fifteen option views share this popup as their click handler, and onClick tells them
        // apart by view id.
        text2d.setOnClickListener(this);
        text3d.setOnClickListener(this);
        textAuto.setOnClickListener(this);
        textNormal.setOnClickListener(this);
        display2d.setOnClickListener(this);
        display3d.setOnClickListener(this);
        loopNormal.setOnClickListener(this);
        loopSingle.setOnClickListener(this);
        loopList.setOnClickListener(this);
        scaleFill.setOnClickListener(this);
        scaleAsFit.setOnClickListener(this);
        scaleFullWidth.setOnClickListener(this);
        plusLayout.setOnClickListener(this);
        rotateLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);

        // The switch changes its own state whether or not a listener is set; only the callback is
        // skipped when listener is null.
        distanceTipSwitch.setOnSwitchStateChangeListener(isOn -> {
            debounceSwitches();

            if (listener != null) {
                ((MediaPlayFragment.PopupSettingsListener) listener).updateDistanceTips(isOn);
            }

        });
        distanceShowSwitch.setOnSwitchStateChangeListener(isOn -> {
            debounceSwitches();
            if (listener != null) {
                ((MediaPlayFragment.PopupSettingsListener) listener).updateDistance(isOn);
            }

        });
        eyetrackSwitch.setOnSwitchStateChangeListener(isOn -> {
            debounceSwitches();

            if (listener != null) {
                ((MediaPlayFragment.PopupSettingsListener) listener).updateEyeTracking(isOn);
            }
        });
        // The two seek bars and the content layout get dedicated listener objects, each
        // constructed with a reference to this popup.
        seekBar1.setOnSeekChangeListener(new LeftSeekBarListener(this));
        seekBar2.setOnSeekChangeListener(new RightSeekBarListener(this));
        contentLayout.setOnClickListener(new MultiTapListener(this));

    }


    // Locks the three switches for 500 ms so rapid toggling is ignored.
    public final void debounceSwitches() {
        // Disposing the earlier timer keeps it from re-enabling the switches too soon. For
        // example, with changes at 0 ms and 300 ms, the first timer would otherwise fire at 500
        // ms, only 200 ms after the second lock.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        distanceTipSwitch.setEnabled(false);
        distanceShowSwitch.setEnabled(false);
        eyetrackSwitch.setEnabled(false);
        eyetrackSwitch.setClickable(false);
        distanceTipSwitch.setClickable(false);
        distanceShowSwitch.setClickable(false);
        // Observable.timer emits on RxJava's computation scheduler, so observeOn moves the
        // re-enable step to the main thread, where views may be touched.
        disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    distanceTipSwitch.setEnabled(true);
                    distanceShowSwitch.setEnabled(true);
                    eyetrackSwitch.setEnabled(true);
                    eyetrackSwitch.setClickable(true);
                    distanceTipSwitch.setClickable(true);
                    distanceShowSwitch.setClickable(true);
                });
    }


    /**
     * Turning distance on sets both the tip and show switches on. Turning it off clears only the
     * tip switch and leaves the show switch as it was.
     */
    public void setDistanceEnabled(boolean enabled) {
        distanceTipSwitch.setOn(enabled);
        if (enabled) {
            distanceShowSwitch.setOn(true);
        }
    }

    public void setEyetrackEnabled(boolean enabled) {
        // This null check guards the single switch this method uses; setDistanceEnabled has no
        // such check.
        if (eyetrackSwitch != null) {
            eyetrackSwitch.setOn(enabled);
        }
    }

    /**
     * Updates only the local flag and visuals and does not notify the listener; onClick notifies
     * the listener first and then calls this.
     */
    public final void setPlusMode(boolean enabled) {
        this.plusEnabled = enabled;
        plusImage.setImageResource(this.plusEnabled ? R.mipmap.effect002 : R.mipmap.effect001);
        plusText.setTextColor(context.getResources().getColor(this.plusEnabled ? R.color.td_main_buttomcolor : R.color.td_playset_text_normal));
    }

    public final void setRotateMode(boolean enabled) {
        this.rotateEnabled = enabled;
        rotateImage.setImageResource(this.rotateEnabled ? R.mipmap.rotate002 : R.mipmap.rotate001);
        rotateText.setTextColor(context.getResources().getColor(this.rotateEnabled ? R.color.td_main_buttomcolor : R.color.td_playset_text_normal));
    }

    @Override
    public void onClick(View view) {
        // With no listener attached, a tap is ignored entirely, including the recolouring of the
        // group.
        if (listener == null) {
            return;
        }
        // Taps rejected by the shared ClickDebouncer also skip recolouring, so the visuals never
        // get ahead of what the listener was told.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Output type codes sent to the listener are 1 for 2d, 2 for 3d, 4 for auto and 0 for
        // normal.
        if (view.getId() == R.id.outTextType_2d) {
            select2dText();
            ((MediaPlayFragment.PopupSettingsListener) listener).updateOutTextType(1);
        } else if (view.getId() == R.id.outTextType_3d) {
            select3dText();
            ((MediaPlayFragment.PopupSettingsListener) listener).updateOutTextType(2);
        } else if (view.getId() == R.id.outTextType_auto) {
            selectAutoText();
            ((MediaPlayFragment.PopupSettingsListener) listener).updateOutTextType(4);
        } else if (view.getId() == R.id.outTextType_normal) {
            selectNormalText();
            ((MediaPlayFragment.PopupSettingsListener) listener).updateOutTextType(0);
        } else if (view.getId() == R.id.playset_display_2d) {
            display3d.setTextColor(normalColor);
            display2d.setTextColor(selectedColor);
            ((MediaPlayFragment.PopupSettingsListener) listener).selectDisplay(1);
        } else if (view.getId() == R.id.playset_display_3d) {
            display2d.setTextColor(normalColor);
            display3d.setTextColor(selectedColor);
            ((MediaPlayFragment.PopupSettingsListener) listener).selectDisplay(2);
        } else if (view.getId() == R.id.playcontrol_normalLoop) {
            loopNormal.setTextColor(selectedColor);
            loopSingle.setTextColor(normalColor);
            loopList.setTextColor(normalColor);
            ((MediaPlayFragment.PopupSettingsListener) listener).updateLoopMode(0);
        } else if (view.getId() == R.id.playcontrol_singleLoop) {
            loopNormal.setTextColor(normalColor);
            loopSingle.setTextColor(selectedColor);
            loopList.setTextColor(normalColor);
            ((MediaPlayFragment.PopupSettingsListener) listener).updateLoopMode(1);
        } else if (view.getId() == R.id.playcontrol_listLoop) {
            loopNormal.setTextColor(normalColor);
            loopSingle.setTextColor(normalColor);
            loopList.setTextColor(selectedColor);
            ((MediaPlayFragment.PopupSettingsListener) listener).updateLoopMode(2);
        } else if (view.getId() == R.id.playset_scale_fill) {
            scaleFill.setTextColor(selectedColor);
            scaleAsFit.setTextColor(normalColor);
            scaleFullWidth.setTextColor(normalColor);
            ((MediaPlayFragment.PopupSettingsListener) listener).updateScaleMode(0);
        } else if (view.getId() == R.id.playset_scale_asfit) {
            scaleFill.setTextColor(normalColor);
            scaleAsFit.setTextColor(selectedColor);
            scaleFullWidth.setTextColor(normalColor);
            ((MediaPlayFragment.PopupSettingsListener) listener).updateScaleMode(2);
        } else if (view.getId() == R.id.playset_scale_full_width) {
            scaleFill.setTextColor(normalColor);
            scaleAsFit.setTextColor(normalColor);
            scaleFullWidth.setTextColor(selectedColor);
            ((MediaPlayFragment.PopupSettingsListener) listener).updateScaleMode(3);
        } else if (view.getId() == R.id.playset_plus) {
            // The new state is computed from the current flag, sent to the listener, and only then
            // applied to the visuals. For example, with plusEnabled false, the listener receives
            // true and the icon switches to the enabled image.
            boolean enabled = !plusEnabled;
            ((MediaPlayFragment.PopupSettingsListener) listener).updatePlusMode(enabled);
            setPlusMode(enabled);
        } else if (view.getId() == R.id.playset_rotate) {
            boolean enabled = !rotateEnabled;

            ((MediaPlayFragment.PopupSettingsListener) listener).updateRotateMode(enabled);
            setRotateMode(enabled);
        } else if (view.getId() == R.id.playset_cache) {
            ((MediaPlayFragment.PopupSettingsListener) listener).showCachePopup();
        }
    }

    /**
     * Each of the four select methods colours one output type view as selected and the other three
     * as normal; onClick uses them, and the owner can call them to sync the current type.
     */
    public final void selectNormalText() {
        textNormal.setTextColor(selectedColor);
        text2d.setTextColor(normalColor);
        textAuto.setTextColor(normalColor);
        text3d.setTextColor(normalColor);
    }

    public final void select2dText() {
        text2d.setTextColor(selectedColor);
        text3d.setTextColor(normalColor);
        textAuto.setTextColor(normalColor);
        textNormal.setTextColor(normalColor);
    }

    public final void select3dText() {
        text3d.setTextColor(selectedColor);
        text2d.setTextColor(normalColor);
        textAuto.setTextColor(normalColor);
        textNormal.setTextColor(normalColor);
    }

    public final void selectAutoText() {
        textAuto.setTextColor(selectedColor);
        text2d.setTextColor(normalColor);
        text3d.setTextColor(normalColor);
        textNormal.setTextColor(normalColor);
    }

    /**
     * Disabling swaps in the disabled icon and greys the text. Enabling only re-enables the layout
     * and leaves the image and text colour as they are.
     */
    public void setCacheEnabled(boolean enabled) {
        if (!enabled) {
            cacheImage.setImageResource(R.mipmap.cache012);
            cacheText.setTextColor(context.getResources().getColor(R.color.td_disable_text_color));
        }

        cacheLayout.setEnabled(enabled);
    }

    /**
     * Accepts the same codes that onClick sends. Any other value, such as 1, matches no case and
     * leaves every colour unchanged. The listener is not notified.
     */
    public void setScaleMode(int mode) {
        switch (mode) {
            case 0: {
                scaleFill.setTextColor(selectedColor);
                scaleAsFit.setTextColor(normalColor);
                scaleFullWidth.setTextColor(normalColor);
                break;
            }
            case 2: {
                scaleFill.setTextColor(normalColor);
                scaleAsFit.setTextColor(selectedColor);
                scaleFullWidth.setTextColor(normalColor);
                break;
            }
            case 3: {
                scaleFill.setTextColor(normalColor);
                scaleAsFit.setTextColor(normalColor);
                scaleFullWidth.setTextColor(selectedColor);
                break;
            }
        }
    }
}
