/*
 * Adds nothing to GridView and has only the (Context, AttributeSet) constructor, the one called
 * when the view is inflated from XML.
 */
package com.cynebex.videolocker.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of GridViewCompatActivity; the framework GridView keeps its checked positions.
 */
public class GridViewCompat extends GridView {
    public GridViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
