package com.qihoo.minigame.sdk.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qihoo.minigame.sdk.R;
import com.qihoo.minigame.sdk.view.CenterDrawable;

@Keep
public class SmartImageLoader {

    private static SmartImageLoader INSTANCE;

    private SmartImageLoader() {
    }

    public static SmartImageLoader getInstance() {
        if (INSTANCE == null) {
            synchronized (SmartImageLoader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SmartImageLoader();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 加载图片
     *
     * @param imageView 需要加载图片的imageView
     * @param imagePath 图片绝对路径或包含图片的uri
     * @param width 图片宽度
     * @param height 图片高度
     */
    public void load(ImageView imageView, Object imagePath, int width, int height) {
        // -1009 is the no-rounding radius, and the five-argument loadRound passes placeholder id
        // 0, so the default loading icon is used.
        loadRound(imageView, imagePath, width, height, -1009);
    }

    /**
     * 加载图片
     *
     * @param imageView 需要加载图片的imageView
     * @param imagePath 图片绝对路径或包含图片的uri
     * @param width 图片宽度
     * @param height 图片高度
     * @param placeHolderResId 占位符资源id
     */
    public void load(ImageView imageView, Object imagePath, int width, int height,
                     @DrawableRes int placeHolderResId) {
        loadRound(imageView, imagePath, width, height, -1009, placeHolderResId);
    }

    /**
     * 加载既可以裁切成圆角的图片，使用默认占位符
     *
     * @param imageView 需要加载图片的imageView
     * @param imagePath 图片绝对路径或包含图片的uri
     * @param width 图片宽度
     * @param height 图片高度
     * @param radius 圆角大小，-1009为不圆角，负数为圆形，正数为圆角大小
     */
    public void loadRound(ImageView imageView, Object imagePath, int width, int height, int radius) {
        loadRound(imageView, imagePath, width, height, radius, 0);
    }

    /**
     * 加载既可以裁切成圆角的图片
     *
     * @param imageView 需要加载图片的imageView
     * @param imagePath 图片绝对路径或包含图片的uri
     * @param width 图片宽度
     * @param height 图片高度
     * @param radius 圆角大小，-1009为不圆角，负数为圆形，正数为圆角大小
     * @param placeHolderResId 占位符资源id
     */
    public void loadRound(ImageView imageView, Object imagePath, int width, int height, int radius,
                          int placeHolderResId) {
        // Ids of 0 or below mean no custom placeholder, which leaves the default built in the next
        // overload in place.
        Drawable placeHolderDrawable =
                placeHolderResId <= 0 ? null : imageView.getResources().getDrawable(placeHolderResId);
        loadRound(imageView, imagePath, width, height, radius, placeHolderDrawable);
    }

    /**
     * 加载既可以裁切成圆角的图片
     *
     * @param imageView 需要加载图片的imageView
     * @param imagePath 图片绝对路径或包含图片的uri
     * @param width 图片宽度
     * @param height 图片高度
     * @param radius 圆角大小，-1009为不圆角，负数为圆形，正数为圆角大小
     * @param placeholderDrawable 占位符资源drawable
     */
    @SuppressLint("CheckResult") public void loadRound(ImageView imageView, Object imagePath,
                                                       int width, int height, int radius, Drawable placeholderDrawable) {
        // The default placeholder gets the same radius as the image; a non-null custom drawable
        // replaces it.
        Drawable placeHolder = new CenterDrawable(R.drawable.qh_sdk_image_loadding_icon, radius);
        if (placeholderDrawable != null) {
            placeHolder = placeholderDrawable;
        }

        if (imagePath == null) {
            imageView.setImageDrawable(placeHolder);
            return;
        }

        // A null path or an empty string never reaches Glide and just shows the placeholder. Other
        // types such as a Uri or File are passed on as they are.
        if (imagePath instanceof String && TextUtils.isEmpty((String) imagePath)) {
            imageView.setImageDrawable(placeHolder);
            return;
        }

        // The placeholder doubles as the error image, so a failed load looks the same as a pending
        // one. Pixels decode as ARGB_8888.
        RequestBuilder builder = Glide.with(imageView.getContext())
                .applyDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                .load(imagePath)
                .placeholder(placeHolder)
                .error(placeHolder);
        // The -1009 check must come before the negative test, because -1009 is itself negative and
        // would otherwise become a circle crop. The builder calls' return values are ignored,
        // hence the CheckResult suppression.
        if (radius == -1009) {
            builder.centerCrop();
        } else if (radius < 0) {
            builder.circleCrop();
        } else {
            RoundedCorners roundedCorners = new RoundedCorners(radius);
            // Center crop runs before rounding, so the corners are cut from the already cropped
            // frame.
            builder.transform(new CenterCrop(), roundedCorners);
        }
        builder.into(imageView);
    }
}
