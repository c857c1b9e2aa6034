/*
 * Checks SmartImageLoader under Robolectric: an empty URL and a pending load both show
 * CenterDrawable as the placeholder, and the Glide request stored on the view carries a crop
 * chosen by the radius. The transformation helper reads the request's options by reflection and
 * returns the one registered for Bitmap.
 */
package com.qihoo.minigame.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.qihoo.minigame.sdk.view.CenterDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SmartImageLoaderTest {

    /** The bitmap transformation of the Glide request that the view holds. */
    private static Transformation<?> transformation(ImageView view) throws Exception {
        // Glide keeps the view's current request in its tag.
        Object request = view.getTag();
        // requestOptions is a private field of the request class, so it must be made accessible
        // first.
        Field options = request.getClass().getDeclaredField("requestOptions");
        options.setAccessible(true);
        return ((BaseRequestOptions<?>) options.get(request)).getTransformations().get(Bitmap.class);
    }

    @Test
    public void loadShowsThePlaceholderAndCropsByRadius() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        SmartImageLoader.getInstance().load(view, "", 10, 10);
        assertTrue(view.getDrawable() instanceof CenterDrawable);

        // The file does not exist, so the placeholder is still shown while the load is pending.
        SmartImageLoader.getInstance().load(view, "file:///nowhere/a.png", 10, 10);
        assertTrue(view.getDrawable() instanceof CenterDrawable);
        // Plain load is expected to apply CenterCrop alone.
        assertTrue(transformation(view) instanceof CenterCrop);

        SmartImageLoader.getInstance().loadRound(view, "file:///nowhere/b.png", 10, 10, -1);
        // A negative radius gives CircleCrop, matching CenterDrawable's circle for negative radii.
        assertTrue(transformation(view) instanceof CircleCrop);

        SmartImageLoader.getInstance().loadRound(view, "file:///nowhere/c.png", 10, 10, 8);
        // A positive radius combines CenterCrop then RoundedCorners(8); the comparison relies on
        // these transformations' equals.
        assertEquals(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(8)), transformation(view));
    }
}
