/*
 * Draws a divider drawable after each RecyclerView child, below it in vertical mode or to its
 * right in horizontal mode. It reserves the same space through item offsets. Orientation picks
 * both the drawing pass and the offset side. Children whose layout position is before
 * firstDrawPosition get no divider drawn but still get the offset.
 */
package com.hd.smartVillage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private int orientation;
    /**
     * Left at 0 unless set, which means every child gets a divider.
     */
    private int firstDrawPosition;
    private Context context;

    public RecycleDividerDecoration(Context context, int orientation, int divider){
        this.context = context;
        // Validating first means an invalid orientation throws before the drawable is loaded.
        setOrientation(orientation);
        this.divider = this.context.getResources().getDrawable(divider);
    }

    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants throws, and the stored
        // orientation is left unchanged.
        if(orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL){
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than HORIZONTAL takes the vertical pass, which setOrientation
        // limits to VERTICAL.
        if(orientation == LinearLayoutManager.HORIZONTAL){
            drawHorizontal(c, parent , state);
        }else{
            drawVertical(c , parent, state);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state){
        // The divider spans the parent's width inside its padding, not just the child's width.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for(int i = 0;i < childCount;i++){
            View child = parent.getChildAt(i);
            // Layout position is compared, so skipped rows follow their adapter order as laid out,
            // not their index among the visible children.
            if(parent.getChildLayoutPosition(child)<firstDrawPosition){
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The divider starts below the child's bottom margin and is as tall as the drawable;
            // for example, a bottom of 200, a margin of 8 and a 2 px divider give 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom =  top + divider.getIntrinsicHeight();

            divider.setBounds(left,top,right,bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state){
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for(int i = 0;i < childCount;i++){
            final View child = parent.getChildAt(i);
            if(parent.getChildLayoutPosition(child)<firstDrawPosition){
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The same rule sideways: the divider starts past the right margin and takes the
            // drawable's intrinsic width.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left,top,right,bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(orientation == LinearLayoutManager.VERTICAL){
            // The space is reserved for every item, including the last and those before
            // firstDrawPosition, so skipped rows keep an empty gap of the divider's size.
            outRect.set(0,0,0,divider.getIntrinsicHeight());
        }else {
            outRect.set(0,0,divider.getIntrinsicWidth(),0);
        }
    }

    public void setFirstDrawPosition(int position){
        this.firstDrawPosition = position;
    }
}
