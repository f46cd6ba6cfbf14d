// Stand-in for the shape-view library's background builder: fill, stroke and rounded corners.
package com.allen.library.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stores fill and stroke; into() sets a GradientDrawable background with corners fixed at 8dp.
 */
public class ShapeBuilder {
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;

    public ShapeBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeBuilder setSolidColor(int color) {
        return solidColor(color);
    }

    public ShapeBuilder strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeBuilder strokeWidth(int px) {
        strokeWidth = px;
        return this;
    }

    public void into(View view) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(solidColor);
        d.setStroke(strokeWidth, strokeColor);
        d.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        view.setBackground(d);
    }
}
