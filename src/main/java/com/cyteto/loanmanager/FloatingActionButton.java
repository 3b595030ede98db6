package com.cyteto.loanmanager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Main's add button in the app's colour; it darkens while pressed.
 */
public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        setBackgroundColor(Color.parseColor("#FF5722"));
    }

    @Override
    public void setPressed(boolean pressed) {

        super.setPressed(pressed);
        int color = Color.parseColor("#FF5722");
        // Set again on every press change, so releasing restores the base colour set in the
        // constructor.
        setBackgroundColor(pressed ? darkenColor(color) : color);
    }

    //the same colour with a fifth less brightness
    public static int darkenColor(int color) {

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the value scales, so every channel shrinks alike: #FF5722 becomes #CC461B.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }
}
