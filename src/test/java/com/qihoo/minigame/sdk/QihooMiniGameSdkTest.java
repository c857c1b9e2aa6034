/*
 * Checks QihooMiniGameSdk's init rules and UserManager's uid storage under Robolectric. The first
 * test expects the context already set to the test application before any init call here, an
 * Activity context rejected with a message, and init off the main thread rejected. The second
 * clears the static context by reflection to show getContext throws before init. The third checks
 * that a uid is kept until cleared.
 */
package com.qihoo.minigame.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import com.qihoo.minigame.sdk.preferences.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class QihooMiniGameSdkTest {

    @Test
    public void initKeepsTheApplicationContextOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, QihooMiniGameSdk.getContext());

        try {
            QihooMiniGameSdk.init(Robolectric.buildActivity(Activity.class).get());
            fail();
        } catch (RuntimeException e) {
            assertEquals("Context必须传入的是Application的Context", e.getMessage());
        }

        final AtomicReference<Throwable> offMain = new AtomicReference<>();
        // A plain new thread has no looper, so it does not count as the main thread.
        Thread thread = new Thread(() -> {
            try {
                QihooMiniGameSdk.init(app);
            } catch (Throwable e) {
                offMain.set(e);
            }
        });
        thread.start();
        thread.join();
        // If init had not thrown, offMain.get() would be null and this line would fail with a
        // NullPointerException.
        assertEquals("请在UI主线程初始化", offMain.get().getMessage());
    }

    @Test(expected = NullPointerException.class)
    public void getContextBeforeInitThrows() throws Exception {
        Field context = QihooMiniGameSdk.class.getDeclaredField("mContext");
        context.setAccessible(true);
        // The first null is the receiver, as the field is static; the second clears its value.
        context.set(null, null);
        QihooMiniGameSdk.getContext();
    }

    @Test
    public void userManagerKeepsTheUidUntilCleared() {
        // Expects no uid left over from earlier tests.
        assertEquals("", UserManager.getUid());
        UserManager.setUid("u42");
        assertEquals("u42", UserManager.getUid());
        UserManager.clear();
        assertEquals("", UserManager.getUid());
    }
}
