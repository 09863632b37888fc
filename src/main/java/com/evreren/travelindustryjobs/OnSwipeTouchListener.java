package com.evreren.travelindustryjobs;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells whether the last touch on a view was a horizontal swipe, and in which direction. It never
 * consumes the touch, so the view's click listener still runs after it and can ask.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    public enum Action {
        LR, // left to right
        RL, // right to left
        None
    }

    private static final int MIN_DISTANCE = 100;
    private float downX, downY;
    private Action mSwipeDetected = Action.None;

    public boolean swipeDetected() {
        return mSwipeDetected != Action.None;
    }

    public Action getAction() {
        return mSwipeDetected;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mSwipeDetected = Action.None;
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                if (Math.abs(deltaX) > MIN_DISTANCE && Math.abs(deltaX) > Math.abs(deltaY)) {
                    mSwipeDetected = deltaX > 0 ? Action.LR : Action.RL;
                }
                break;
        }
        return false;
    }
}
