/*
 * A RecyclerView that pushes each child back along the camera's z-axis by an amount that grows
 * with its horizontal distance from the view's center, so side items shrink with perspective. The
 * center is cached in mGalleryFlowCenterX and refreshed on measure, size change and layout. Static
 * transformations are enabled in every constructor, so getChildStaticTransformation is consulted
 * for each child. On API 16 and up, drawChild also attaches a TransformationAnimation that feeds
 * the same matrix through the animation path.
 */
package com.ixlelor.anji.oa.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CoverFlow extends RecyclerView {

    /**
     * One Camera is shared by all children; transformChildView saves and restores it around each
     * use so translations do not build up.
     */
    private Camera mCamera = new Camera();
    private int mGalleryFlowCenterX;

    public CoverFlow(Context context) {
        super(context);
        this.setStaticTransformationsEnabled(true);
    }

    public CoverFlow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setStaticTransformationsEnabled(true);
    }

    public CoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setStaticTransformationsEnabled(true);
    }

    // Attach a transformation animation to each child that has none yet.
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && child.getAnimation() == null) {
            child.setAnimation(new TransformationAnimation(child));
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected boolean getChildStaticTransformation(View child,
                                                   Transformation t) {
        final float translateDistance = calculateTranslateDistance(child);
        transformChildView(child, t, translateDistance);
        // Returning true tells the framework that t holds a transformation to apply.
        return true;
    }

    private int getCenterXOfCoverFlow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                + getPaddingLeft();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mGalleryFlowCenterX = getCenterXOfCoverFlow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mGalleryFlowCenterX = getCenterXOfCoverFlow();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mGalleryFlowCenterX = getCenterXOfCoverFlow();


    }

    private float calculateTranslateDistance(View childView) {
        // calculate distance from child view center to gallery center.
        int childCenterX = getCenterXOfView(childView);
        float translateDistance;
        // The Lollipop base of -130 moves the camera toward the viewer, and transformChildView
        // uses its negation as the child's elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            translateDistance = -130f;
        } else {
            translateDistance = 0F;
        }
        if (childCenterX - mGalleryFlowCenterX < 0) {
            // Both branches add the absolute offset scaled so that half the width maps to 170,
            // using integer arithmetic; for example, with width 1000 and a child centered at 750,
            // 250*170/500 = 85, and 85 - 130 gives -45.
            translateDistance = -(childCenterX - mGalleryFlowCenterX) * 170
                    / (getWidth() / 2) + translateDistance;
        }
        if (childCenterX - mGalleryFlowCenterX > 0) {
            translateDistance = (childCenterX - mGalleryFlowCenterX) * 170
                    / (getWidth() / 2) + translateDistance;
        }


        return translateDistance;
    }

    private void transformChildView(View childView, Transformation t,
                                    float translateDistance) {
        int imageWidth;
        int imageHeight;
        Matrix imageMatrix;

        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        imageMatrix = t.getMatrix();
        imageWidth = childView.getWidth();
        imageHeight = childView.getHeight();
        // Move the camera along the z-axis by the computed distance.
        mCamera.save();
        mCamera.translate(0f, 0f, translateDistance);

        mCamera.getMatrix(imageMatrix);
        // Shifting to the child's center before the camera matrix and back after makes the
        // perspective scale about the child's center, not its top-left corner.
        imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
        imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
        mCamera.restore();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The centered child gets the largest z (130), so it draws above the children beside
            // it.
            childView.setZ(-translateDistance);
        }
    }

    private int getCenterXOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    final class TransformationAnimation extends Animation {

        View v;

        TransformationAnimation(View v) {
            this.v = v;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // The animation ignores interpolatedTime and writes the same matrix the static
            // transformation computes for v.
            getChildStaticTransformation(v, t);
        }
    }
}
