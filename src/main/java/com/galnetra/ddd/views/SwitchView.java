/*
 * Draws an on/off switch: a rounded track, a grey inner layer over it, and a round knob, all
 * positioned by three rates from 0 to 1. A tap goes through the click listener to toggle(), which
 * flips isOn, animates the three rates towards the new state over 200 ms and tells the listener at
 * once, before the animation ends. setOn jumps straight to a state without animating and without
 * telling the listener. onDraw reads only the rates, so anything that changes a rate must call
 * invalidate() for the change to show.
 */
package com.galnetra.ddd.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.view.SwitchInnerRateListener;
import app.view.SwitchKnobExpandListener;
import app.view.SwitchKnobMoveListener;

/**
 * iOS-style on/off switch: a rounded track that fills with the accent colour and a round knob that
 * slides across. A tap toggles it and tells the listener.
 */
public class SwitchView extends View {

    /**
     * Receives the new state right after a tap flips it; setOn does not call it.
     */
    public interface OnSwitchStateChangeListener {
        void onStateChanged(boolean on);
    }

    /**
     * Changes as soon as toggle() runs, so while the animation plays it already holds the target
     * state, not the state on screen.
     */
    public boolean isOn;
    public OnSwitchStateChangeListener listener;
    /**
     * 1 means the grey layer covers the whole track (off) and 0 means it has shrunk to nothing
     * (on); onDraw turns it into an inset of (1 - rate) * h/2.
     */
    public float innerContentRate = 1f;
    /**
     * Widens the knob by up to 20 %; toggle() runs it from 1 down to 0, so the knob starts wide
     * and settles back to a circle.
     */
    public float knobExpandRate = 0f;
    /**
     * 0 puts the knob at the left edge and 1 at the right edge of the free space inside the
     * padding.
     */
    public float knobMoveRate = 0f;
    public int onColor = Color.parseColor("#4CD964");
    public int offColor = Color.parseColor("#E5E5E5");
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /**
     * Holds the animators of the last toggle so setOn can cancel them; it starts empty, so setOn
     * before any tap cancels nothing.
     */
    private ValueAnimator[] animators = new ValueAnimator[0];

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Every tap goes through toggle(), so turning the view disabled is enough to ignore taps.
        setOnClickListener(v -> toggle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 51 by 31 dp; with density 2 that is 102 by 62 px, and resolveSize lets an exact
        // or smaller at-most spec win over it.
        int w = resolveSize((int) (51 * density), widthMeasureSpec);
        int h = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        // Cancels first so that running animators don't go on writing rates over the ones set
        // below.
        for (ValueAnimator a : animators) {
            a.cancel();
        }
        isOn = on;
        innerContentRate = on ? 0f : 1f;
        knobMoveRate = on ? 1f : 0f;
        // The knob is drawn at its normal width after a jump, whatever an interrupted toggle had
        // left.
        knobExpandRate = 0f;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public void setInnerContentRate(float rate) {
        innerContentRate = rate;
        invalidate();
    }

    public void setKnobExpandRate(float rate) {
        knobExpandRate = rate;
        invalidate();
    }

    public void setKnobMoveRate(float rate) {
        knobMoveRate = rate;
        invalidate();
    }

    public void toggle() {
        if (!isEnabled()) {
            return;
        }
        // The state flips before the animators are built, so their targets (0 or 1) follow the new
        // state.
        isOn = !isOn;
        // Each animator starts from the current rate, so a second tap mid-animation turns back
        // from where the switch is instead of jumping to an end.
        ValueAnimator inner = ValueAnimator.ofFloat(innerContentRate, isOn ? 0f : 1f);
        inner.addUpdateListener(new SwitchInnerRateListener(this));
        ValueAnimator move = ValueAnimator.ofFloat(knobMoveRate, isOn ? 1f : 0f);
        move.addUpdateListener(new SwitchKnobMoveListener(this));
        ValueAnimator expand = ValueAnimator.ofFloat(1f, 0f);
        expand.addUpdateListener(new SwitchKnobExpandListener(this));
        animators = new ValueAnimator[]{inner, move, expand};
        for (ValueAnimator a : animators) {
            a.setDuration(200);
            a.start();
        }
        // The listener hears of the change as the animation starts, not when it ends.
        if (listener != null) {
            listener.onStateChanged(isOn);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height as corner radius gives fully round ends, e.g. 31 px for a 62 px tall
        // view.
        float r = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(onColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        // the grey inner content shrinks away as the switch turns on
        float inset = (1f - innerContentRate) * r;
        paint.setColor(offColor);
        rect.set(inset, inset, w - inset, h - inset);
        // The corner radius shrinks with the inset, so the grey layer keeps round ends until it
        // collapses to a line at inset = r.
        canvas.drawRoundRect(rect, r - inset, r - inset, paint);
        float pad = 2f * getResources().getDisplayMetrics().density;
        float knob = h - 2 * pad;
        float knobWidth = knob * (1f + 0.2f * knobExpandRate);
        // With w = 102, h = 62 and density 2: pad 4, knob 54, free space 102 - 8 - 54 = 40, so a
        // rate of 1 puts left at 44 and the right edge at 98, exactly w - pad.
        float left = pad + (w - 2 * pad - knobWidth) * knobMoveRate;
        paint.setColor(Color.WHITE);
        rect.set(left, pad, left + knobWidth, pad + knob);
        // Half the knob height as radius makes a circle at normal width and a pill while it is
        // widened.
        canvas.drawRoundRect(rect, knob / 2f, knob / 2f, paint);
    }
}
