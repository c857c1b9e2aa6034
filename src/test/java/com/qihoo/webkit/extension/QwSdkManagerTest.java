/*
 * Robolectric tests for what QwSdkManager reports from the kernel files on disk. This includes
 * whether the system WebView is used, the kernel's version name, code and build id, the loader's
 * step trail and exception text, the SDK's own version, and the Chromium version. The loader runs
 * only once per process. newProcess, run before and after each test, therefore clears the private
 * static state of WebViewFactory and QhAdapter by reflection, resets QwSdkManager's settings, and
 * removes any kernel from both this app's folder and the browser's folder. Tests then install a
 * kernel zip, or move it into the browser's folder, before the first question to QwSdkManager.
 */
package com.qihoo.webkit.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.qihoo.minigame.sdk.webview.kernel.KernelFiles;
import com.qihoo.webkit.WebViewFactory;
import com.qihoo.webkit.internal.QhAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The kernel SDK's answers, from what is installed on disk. */
@RunWith(RobolectricTestRunner.class)
public class QwSdkManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * kernelDir is this app's kernel folder, as returned by KernelFiles.clean.
     */
    private Application app;
    private File kernelDir;

    /** The loader runs once a process; each test starts it anew with no kernel installed. */
    @Before
    @After
    public void newProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        kernelDir = KernelFiles.clean(app);
        // The browser's folder is emptied too, so a kernel left there by an earlier test cannot be
        // found.
        KernelFiles.delete(browserKernelDir());
        set(WebViewFactory.class, "sHasGetInstance", false);
        set(WebViewFactory.class, "sPackageInfo", null);
        set(WebViewFactory.class, "sLoadState", "");
        ((StringBuilder) field(QhAdapter.class, "sLoaderStep").get(null)).setLength(0);
        ((StringBuilder) field(QhAdapter.class, "sException").get(null)).setLength(0);
        // Puts the settings that tests change back to a plain start: no state listener, the kernel
        // not refused, load policy 0, and this test's application as context.
        QwSdkManager.setStateListener(null);
        QwSdkManager.setUseSysWebView(false);
        QwSdkManager.setLoadPolicy(0);
        QwSdkManager.setApplicationContext(app);
    }

    /**
     * getDeclaredField finds private fields declared on the class itself, and setAccessible lets
     * them be read and written. All fields touched here are static, so null serves as the
     * instance.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        field(owner, name).set(null, value);
    }

    /**
     * The browser's kernel sits in a sibling package folder. For kernelDir .../pkg/qihoo_webview
     * this gives .../com.qihoo.browser/qihoo_webview.
     */
    private File browserKernelDir() {
        return new File(kernelDir.getParentFile().getParentFile(), "com.qihoo.browser/qihoo_webview");
    }

    @Test
    public void withNoKernelTheSystemWebViewIsUsed() {
        assertTrue(QwSdkManager.useSystemWebView());
        assertEquals("", QwSdkManager.getKernelVersionName());
        assertEquals(0, QwSdkManager.getKernelVersionCode());
        assertEquals("", QwSdkManager.getKernelBuildId());
        // Without a kernel, the loader's step trail begins "a1:a2:b0:b2:b4". Both strings go in as
        // the assertion message so a failure shows the full trail.
        assertTrue(QwSdkManager.getLoaderStep(), QwSdkManager.getLoaderStep().startsWith("a1:a2:b0:b2:b4"));
        assertTrue(QwSdkManager.getException(), QwSdkManager.getException().startsWith("dne"));
        assertEquals("3.0.0.12", QwSdkManager.getVersionName());
        assertEquals(10030012, QwSdkManager.getVersionCode());
    }

    @Test
    public void anInstalledKernelIsReadThoughItsClassesCannotLoadHere() throws Exception {
        KernelFiles.install(app, KernelFiles.kernelZip(tmp.getRoot()));
        final List<String> states = new ArrayList<>();
        QwSdkManager.setStateListener(new QwStateListener() {
            @Override
            public void onKernelLoadUpdateOnThread(String state) {
                states.add(state);
            }

            @Override
            public void onKernelLoadFinishOnUIThread() {
                states.add("finished");
            }
        });

        assertTrue(QwSdkManager.useSystemWebView());
        assertEquals("3.0.0.12", QwSdkManager.getKernelVersionName());
        assertEquals(10030012, QwSdkManager.getKernelVersionCode());
        // The numbers fit code = major * 10000 + minor: 1003 * 10000 + 12 = 10030012.
        assertEquals(1003, QwSdkManager.getKernelVersionCodeMajor());
        assertEquals(12, QwSdkManager.getKernelVersionCodeMinor());
        assertEquals("b20261217", QwSdkManager.getKernelBuildId());
        // The kernel's files are read, but loading its classes ends in a NullPointerException
        // here. That is why useSystemWebView is still true.
        assertTrue(QwSdkManager.getLoaderStep(), QwSdkManager.getLoaderStep().contains("b0:b1:b3:b6:b7"));
        assertTrue(QwSdkManager.getException(), QwSdkManager.getException().contains("NullPointerException"));

        // The finish callback is posted to the UI thread, so the main looper must run before the
        // list holds it. The last thread update ends ":cl=ok" and is followed by "finished".
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(states.toString(), states.get(states.size() - 2).endsWith(":cl=ok"));
        assertEquals("finished", states.get(states.size() - 1));
    }

    @Test
    public void forcingTheSystemWebViewLoadsNoKernel() throws Exception {
        KernelFiles.install(app, KernelFiles.kernelZip(tmp.getRoot()));
        // With the system WebView forced, nothing is read from the installed kernel, so its
        // version name stays empty.
        QwSdkManager.setUseSysWebView(true);
        assertTrue(QwSdkManager.useSystemWebView());
        assertEquals("", QwSdkManager.getKernelVersionName());
    }

    @Test
    public void theBrowsersKernelIsUsedOnlyUnderLoadPolicyZero() throws Exception {
        KernelFiles.install(app, KernelFiles.kernelZip(tmp.getRoot()));
        browserKernelDir().getParentFile().mkdirs();
        // Moves the freshly installed kernel out of this app's folder into the browser's folder.
        assertTrue(kernelDir.renameTo(browserKernelDir()));

        // Under load policy 5 the browser's kernel is not read.
        QwSdkManager.setLoadPolicy(5);
        assertEquals("", QwSdkManager.getKernelVersionName());

        // The loader has already run once in this test, so a reset is needed before trying another
        // policy. newProcessKeeping keeps the browser's kernel through that reset.
        newProcessKeeping(browserKernelDir());
        // Under load policy -3 the browser's kernel is read.
        QwSdkManager.setLoadPolicy(-3);
        assertEquals("3.0.0.12", QwSdkManager.getKernelVersionName());
    }

    /**
     * newProcess deletes the browser's folder, so the folder is first moved into the temporary
     * root and then moved back. Its parent is made again in case the reset removed it.
     */
    private void newProcessKeeping(File dir) throws Exception {
        File kept = new File(tmp.getRoot(), "kept");
        assertTrue(dir.renameTo(kept));
        newProcess();
        dir.getParentFile().mkdirs();
        assertTrue(kept.renameTo(dir));
    }

    @Test
    public void chromiumVersionIsTheSystemWebViewsOrEmpty() {
        // With no current WebView package the answer is empty. Otherwise it is that package's
        // versionName.
        ShadowWebView.setCurrentWebViewPackage(null);
        assertEquals("", QwSdkManager.getChromiumVersionName());
        PackageInfo webView = new PackageInfo();
        webView.versionName = "120.0.6099.230";
        ShadowWebView.setCurrentWebViewPackage(webView);
        assertEquals("120.0.6099.230", QwSdkManager.getChromiumVersionName());
    }
}
