/*
 * Placeholder drawable that fills its bounds with the SDK image background colour in a shape
 * chosen by the radius, then draws an icon centred on top. The icon keeps its intrinsic size
 * unless the bounds are smaller, in which case each side is capped separately. Alpha and colour
 * filter are applied to both the background paint and the icon.
 */
package com.qihoo.minigame.sdk.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.qihoo.minigame.sdk.QihooMiniGameSdk;
import com.qihoo.minigame.sdk.R;

/**
 * 占位图：底色上居中画一个图标，底色的圆角与SmartImageLoader一致：-1009为不圆角，负数为圆形，正数为圆角大小
 */
public class CenterDrawable extends Drawable {
    private final Drawable mIcon;
    private final int mRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CenterDrawable(@DrawableRes int resId, int radius) {
        // Reads resources through the SDK's stored context, so the SDK must be initialised before
        // constructing one.
        mIcon = QihooMiniGameSdk.getContext().getResources().getDrawable(resId);
        mRadius = radius;
        mPaint.setColor(QihooMiniGameSdk.getContext().getResources().getColor(R.color.qh_sdk_image_bg));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mRadius == -1009) {
            canvas.drawRect(bounds, mPaint);
        } else if (mRadius < 0) {
            // Uses the shorter side as the diameter, so 100x60 bounds give a radius-30 circle at
            // the centre.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                    Math.min(bounds.width(), bounds.height()) / 2f, mPaint);
        } else {
            // A radius of 0 reaches this branch and draws square corners.
            canvas.drawRoundRect(new RectF(bounds), mRadius, mRadius, mPaint);
        }
        // Caps each side on its own, so a 48x48 icon in 100x30 bounds is drawn 48x30.
        int width = Math.min(mIcon.getIntrinsicWidth(), bounds.width());
        int height = Math.min(mIcon.getIntrinsicHeight(), bounds.height());
        // Centres with integer maths; centerX 50 and width 48 give left 26, right 74.
        int left = bounds.centerX() - width / 2;
        int top = bounds.centerY() - height / 2;
        mIcon.setBounds(left, top, left + width, top + height);
        mIcon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        mIcon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        mIcon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the circle and rounded shapes leave the corners of the bounds
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
