/*
 * Makes a ScrollView stretch vertically, like rubber, when the user drags past its top or bottom
 * edge, and then ease back. onInterceptTouchEvent records the start Y and claims the gesture once
 * it passes the touch slop at an edge. onTouchEvent then turns the finger distance into a damped
 * scale, anchored at the top or bottom through the pivot. On release, springBack animates the
 * scale back to 1. The pointer id, touchStartY, isDragging, dragDistance and isAnimating are
 * shared between these paths, and touchStartY is only set by the intercept path on ACTION_DOWN.
 */
package com.galnetra.ddd.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

public class RubberScrollView extends ScrollView {
    /**
     * Used both as the linear weight in computeDampedScale and as the deceleration factor of the
     * spring-back interpolator.
     */
    private static final float DRAG_RATIO = 2.0f;
    public int activePointerId;
    public boolean isAnimating;
    public boolean isDragging;
    /**
     * Last scale applied during a drag; a value above 1 means the view is stretched.
     */
    public float scaleFactor;
    public float touchStartY;
    /**
     * Minimum finger travel, in pixels, before a move counts as a stretch drag rather than a tap
     * or a child's gesture.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    /**
     * Signed distance from touchStartY at the last move. In the case where the view is at both
     * edges, its sign at release chooses which edge springs back.
     */
    public float dragDistance;
    /**
     * True when the content cannot scroll further down. Both edge checks are true at once when the
     * content fits inside the view.
     */
    public final boolean isAtBottom() {
    return !ViewCompat.canScrollVertically(this, 1);
}

    public final boolean isAtTop() {
    return !ViewCompat.canScrollVertically(this, -1);
}
    public RubberScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A pivot at 0 keeps the top edge fixed, so the view grows downward. stretchFromBottom pins
     * the bottom edge instead.
     */
    public final void stretchFromTop(float scaleFactor) {
        setPivotY(0);
        setScaleY(scaleFactor);
    }

    public final void stretchFromBottom(float scaleFactor) {
        setPivotY(getHeight());
        setScaleY(scaleFactor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);

        // A new touch during a spring-back clears the flag, so the finger can start a fresh
        // stretch without waiting for the animation to end.
        if (isAnimating && action == MotionEvent.ACTION_DOWN) {
            isAnimating = false;
        }

        // Away from both edges the view scrolls normally, so interception is left entirely to
        // ScrollView.
        if (!isEnabled() || isAnimating || (!isAtTop() && !isAtBottom())) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                isDragging = false;

                // A result of -1 means the pointer id is not in this event, and the gesture is
                // handed to ScrollView.
                float startY = getActivePointerY(ev);
                if (startY == -1) {
                    return super.onInterceptTouchEvent(ev);
                }
                touchStartY = startY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == -1) {
                    return super.onInterceptTouchEvent(ev);
                }

                float moveY = getActivePointerY(ev);
                if (moveY == -1) {
                    return super.onInterceptTouchEvent(ev);
                }

                // Only the direction that would overscroll counts at each edge. At the top that is
                // a downward pull (positive), and at the bottom an upward pull. When the view is
                // at both edges, either direction counts.
                if (isAtTop() && !isAtBottom()) {
                    float swipeDistance = moveY - touchStartY;
                    // For example, with a touchSlop of 24 px, a finger at 130 px that started at
                    // 100 px travels 30 px and starts the drag. Once set, isDragging stays true
                    // until up or cancel.
                    if (swipeDistance > touchSlop && !isDragging) {
                        isDragging = true;
                    }
                } else if (!isAtTop() && isAtBottom()) {
                    float swipeDistance = touchStartY - moveY;
                    if (swipeDistance > touchSlop && !isDragging) {
                        isDragging = true;
                    }
                } else if (isAtTop() && isAtBottom()) {
                    float centerPulll = Math.abs(moveY - touchStartY);
                    if (centerPulll > touchSlop && !isDragging) {
                        isDragging = true;
                    }
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting the id to -1 makes later moves fall through to ScrollView until the
                // next ACTION_DOWN.
                activePointerId = -1;
                isDragging = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                updateActivePointer(ev);
                break;
        }

        // Returning true steals the rest of the gesture from child views, so onTouchEvent receives
        // the moves.
        return isDragging || super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Despite the name, this is the absolute Y of the active pointer; the distance is
                // taken from touchStartY below.
                float deltaY = getActivePointerY(ev);
                if (isAtTop() && !isAtBottom()) {
                    dragDistance = deltaY - touchStartY;
                    // A move in the non-overscroll direction, such as pushing up while at the top,
                    // is passed to ScrollView so the content scrolls normally.
                    if (dragDistance < 0) {
                        return super.onTouchEvent(ev);
                    }
                    scaleFactor = computeDampedScale(dragDistance);
                    stretchFromTop(scaleFactor);
                } else if (!isAtTop() && isAtBottom()) {
                    dragDistance = touchStartY - deltaY;
                    if (dragDistance < 0) {
                        return super.onTouchEvent(ev);
                    }
                    scaleFactor = computeDampedScale(dragDistance);
                    stretchFromBottom(scaleFactor);
                } else if (isAtTop() && isAtBottom()) {
                    // A positive distance pulls down and stretches from the top. A negative one is
                    // negated, so computeDampedScale always gets a non-negative value.
                    dragDistance = deltaY - touchStartY;
                    if (dragDistance > 0) {
                        scaleFactor = computeDampedScale(dragDistance);
                        stretchFromTop(scaleFactor);
                    } else {
                        scaleFactor = computeDampedScale(-dragDistance);
                        stretchFromBottom(scaleFactor);
                    }
                } else {
                    return super.onTouchEvent(ev);
                }
                // Stretch moves are consumed here and never reach ScrollView, so the content does
                // not scroll while it is stretched.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger takes over as the active pointer, so later moves follow the
                // newest finger.
                activePointerId = ev.getPointerId(MotionEventCompat.getActionIndex(ev));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                updateActivePointer(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The spring-back keeps the same pivot as the stretch, so the anchored edge does
                // not jump during the animation.
                if (isAtTop() && !isAtBottom()) {
                    springBack(true);
                } else if (!isAtTop() && isAtBottom()) {
                    springBack(false);
                } else if (isAtTop() && isAtBottom()) {
                    if (dragDistance > 0) {
                        springBack(true);
                    } else {
                        springBack(false);
                    }
                } else {
                    return super.onTouchEvent(ev);
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Looks up the active pointer by id, because a pointer's index can change between events when
     * other fingers go down or up.
     */
    public final float getActivePointerY(MotionEvent ev) {
        int pointerIndex = ev.findPointerIndex(activePointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return ev.getY(pointerIndex);
    }

    public final void updateActivePointer(MotionEvent ev) {
        int pointerIndex = MotionEventCompat.getActionIndex(ev);
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // When the active finger lifts, control passes to index 1 if it was index 0, and
            // otherwise to index 0. For example, lifting pointer index 0 hands control to index 1.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    public final float computeDampedScale(float dragDistance) {
        // The drag is normalised by the screen height and capped at 1, so drags longer than the
        // screen stop adding stretch.
        float factor = Math.min(1.0f, dragDistance / getResources().getDisplayMetrics().heightPixels);
        // Computes 1 + (2f − f²) / 5, which rises more slowly as f grows and reaches at most 1.2.
        // For example, a 500 px drag on a 2000 px screen gives f = 0.25, so (0.5 − 0.0625) / 5 =
        // 0.0875 and the scale is 1.0875.
        return 1f + (factor * DRAG_RATIO - (float) Math.pow(factor, 2)) / 5;
    }

    /**
     * The animation starts from the view's current scale and eases back to 1 over 300 ms.
     * isAnimating makes touch interception defer to ScrollView while it runs.
     */
    public final void springBack(final boolean isTop) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(getScaleY(), 1f);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new DecelerateInterpolator(DRAG_RATIO));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                // isTop picks the pivot edge each frame, matching the edge that was stretched.
                if (isTop) {
                    applyTopScale(RubberScrollView.this, scale);
                } else {
                    applyBottomScale(RubberScrollView.this, scale);
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

    /**
     * Static twin of stretchFromTop that acts on the given view; the animator's callbacks use it.
     */
    public static void applyTopScale(RubberScrollView scrollView, float scale) {
        scrollView.setPivotY(0);
        scrollView.setScaleY(scale);
    }

    public static void applyBottomScale(RubberScrollView scrollView, float scale) {
        scrollView.setPivotY(scrollView.getHeight());
        scrollView.setScaleY(scale);
    }
}
