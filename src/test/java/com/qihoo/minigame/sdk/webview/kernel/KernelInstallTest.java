/*
 * Robolectric tests for installing the web kernel. They cover unpacking a kernel zip through
 * KernelFiles.install, the two extraction helpers UnZipFilesUtils and UnZipThread, copying the
 * kernel out of the app's assets with WebSoHelper, and the paths used for a second Android user.
 * Each test writes its zips under a TemporaryFolder. It then checks results through the paths that
 * FilePath and UnZipUtils give. The shared clean method runs around every test and wipes the
 * installed kernel, so one test's files never reach the next. assertInstalled holds the common
 * check of what counts as an installed kernel.
 */
package com.qihoo.minigame.sdk.webview.kernel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.qihoo.minigame.sdk.webview.FilePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KernelInstallTest {
    /**
     * Gives each test its own empty root for zips and output folders, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;

    @Before
    @After
    public void clean() {
        app = RuntimeEnvironment.getApplication();
        KernelFiles.clean(app);
    }

    /**
     * An installed kernel means four files exist: the global config, plus the apk and both .so
     * libraries at the paths for KernelFiles.VERSION.
     */
    private void assertInstalled() {
        String version = KernelFiles.VERSION;
        assertTrue(new File(FilePath.getGlobalConfigPath(app)).exists());
        assertTrue(new File(FilePath.getQihooWebViewApkPath(app, version)).exists());
        assertTrue(new File(FilePath.getLibQihooWebviewPlatSupportSoPath(app, version)).exists());
        assertTrue(new File(FilePath.getLibQihooWebviewSoPath(app, version)).exists());
    }

    @Test
    public void unZipFileInstallsTheKernelOnceAndReportsProgress() throws Exception {
        File zip = KernelFiles.kernelZip(tmp.getRoot());
        // The report list opens with "start", passes progress values, and ends with "100" then
        // "success". So the last two entries are read from the end, not at fixed positions.
        List<String> reports = KernelFiles.install(app, zip);
        assertEquals("start", reports.get(0));
        assertEquals("100", reports.get(reports.size() - 2));
        assertEquals("success", reports.get(reports.size() - 1));
        assertInstalled();
        // After a first successful install, the unpacked apk no longer sits in the unzip folder.
        File unzipped = new File(UnZipUtils.unzipPath(app), "QihooWebView.apk");
        assertFalse(unzipped.exists());

        // A second install of the same zip leaves the unpacked apk in place. This is how the test
        // sees that the kernel is installed only once.
        KernelFiles.install(app, zip);
        assertTrue(unzipped.exists());
    }

    @Test
    public void unZipFileMakesTheFoldersThatTheZipDoesNotList() throws Exception {
        // The zip lists only the file entry "dir/a.txt" and no "dir/" entry, so the extraction has
        // to create the parent folder itself. The check is that the file comes out at 3 bytes.
        File zip = KernelFiles.zip(tmp.getRoot(), "dir/a.txt", new byte[]{1, 2, 3});
        List<String> reports = KernelFiles.install(app, zip);
        assertEquals("success", reports.get(reports.size() - 1));
        assertEquals(3, new File(UnZipUtils.unzipPath(app), "dir/a.txt").length());
    }

    @Test
    public void entriesOutsideTheTargetAreRefused() throws Exception {
        // An entry named "../evil.txt" would resolve one level above the target. Both helpers
        // return false for it. install reports "fail" right after "start". No file appears next to
        // either target folder.
        File zip = KernelFiles.zip(tmp.getRoot(), "../evil.txt", new byte[]{1});
        File out = tmp.newFolder("out");
        assertFalse(UnZipFilesUtils.upZipFile(zip.getPath(), out.getPath()));
        assertFalse(UnZipThread.upZipFile(zip.getPath(), out.getPath()));
        assertEquals("fail", KernelFiles.install(app, zip).get(1));
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        assertFalse(new File(UnZipUtils.unzipPath(app), "../evil.txt").exists());
    }

    @Test
    public void upZipFileExtractsFoldersInsideTheTarget() throws Exception {
        // The zip has an explicit folder entry of 0 bytes plus files of 3 and 2 bytes.
        // getZipTrueSize gives 5, the sum 0 + 3 + 2 of uncompressed sizes.
        File zip = KernelFiles.zip(tmp.getRoot(), "dir/", new byte[0], "dir/a.txt", new byte[]{1, 2, 3},
                "b.txt", new byte[]{4, 5});
        assertEquals(5, UnZipFilesUtils.getZipTrueSize(zip.getPath()));
        // Measuring the size must not leave the zip file open in this process.
        assertFalse(isOpen(zip));

        File out = new File(tmp.getRoot(), "out");
        out.mkdirs();
        assertTrue(UnZipFilesUtils.upZipFile(zip.getPath(), out.getPath()));
        File out2 = new File(tmp.getRoot(), "out2");
        out2.mkdirs();
        assertTrue(UnZipThread.upZipFile(zip.getPath(), out2.getPath()));
        for (File dir : new File[]{out, out2}) {
            assertEquals(3, new File(dir, "dir/a.txt").length());
            assertEquals(2, new File(dir, "b.txt").length());
            // Checks that no sibling such as ".../outdir" was made by joining the target and entry
            // names without a separator.
            assertFalse(new File(dir.getPath() + "dir").exists());
        }
    }

    /** Whether this process holds a file descriptor on the file. */
    private static boolean isOpen(File file) throws IOException {
        // On Linux, /proc/self/fd holds one symbolic link per open descriptor, pointing at the
        // opened file. A match against the canonical path means the file is still open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).toString().equals(file.getCanonicalPath())) {
                    return true;
                }
            } catch (IOException e) {
                // a descriptor closed while listing
            }
        }
        return false;
    }

    @Test
    public void copySoFromAssetToDataPathInstallsTheAppsKernel() {
        // Copies the kernel bundled in the test assets, then checks the same four files an
        // installed zip gives.
        WebSoHelper.copySoFromAssetToDataPath(app);
        assertInstalled();
    }

    @Test
    public void copySoFromAssetToDataPathReplacesAnOldConfigAfterAnUpdateAndAnInterruptedCopy() throws Exception {
        // Sets up stale state. The config holds an old version and was modified at 1000 ms, before
        // the package's lastUpdateTime of 2000, so the app counts as newer than the config.
        File config = new File(FilePath.getGlobalConfigPath(app));
        Files.write(config.toPath(), "version=1.0.0.1".getBytes());
        config.setLastModified(1000);
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 2000;
        File apk = new File(FilePath.getQihooWebViewApkPath(app, KernelFiles.VERSION));
        apk.getParentFile().mkdirs();
        // A leftover ".tmp" copy beside the apk looks like an interrupted earlier copy.
        Files.write(new File(apk.getPath() + ".tmp").toPath(), new byte[]{1, 2, 3});

        WebSoHelper.copySoFromAssetToDataPath(app);
        assertInstalled();
        // Afterwards the config names KernelFiles.VERSION, and the apk has the full length of the
        // asset rather than the 3 stray bytes.
        assertEquals(KernelFiles.VERSION, WebSoHelper.getFileContent(config.getPath()));
        assertEquals(new File("target/test-assets/armeabi-v7a/QihooWebView.apk").length(), apk.length());
    }

    @Test
    public void copySoFromAssetToDataPathKeepsAKernelInstalledFromAZip() throws Exception {
        byte[] zipConfig = "version=6.0.0.20\n".getBytes();
        byte[] zipApk = {1, 2, 3};
        File zip = KernelFiles.zip(tmp.getRoot(), "global_config.properties", zipConfig, "QihooWebView.apk", zipApk,
                "libqihoowebview_plat_support.so", new byte[]{4}, "libqihoowebview.so", new byte[]{5});
        List<String> reports = KernelFiles.install(app, zip);
        assertEquals("success", reports.get(reports.size() - 1));

        WebSoHelper.copySoFromAssetToDataPath(app);
        assertArrayEquals(zipConfig, Files.readAllBytes(new File(FilePath.getGlobalConfigPath(app)).toPath()));
        assertArrayEquals(zipApk, Files.readAllBytes(new File(FilePath.getQihooWebViewApkPath(app, "6.0.0.20")).toPath()));
    }

    @Test
    public void aSecondUsersKernelLivesInItsOwnUserFolder() {
        // Imitates a secondary user's files folder, under data/user/10 inside the temporary root.
        final File files = new File(tmp.getRoot(), "data/user/10/" + app.getPackageName() + "/files");
        Context secondUser = new ContextWrapper(app) {
            @Override
            public File getFilesDir() {
                return files;
            }
        };
        // The kernel folder is derived from getFilesDir. For files = root/data/user/10/pkg/files,
        // two parents up is root/data/user/10, giving root/data/user/10/pkg/qihoo_webview. All
        // three path getters must agree on it.
        File kernelDir = new File(files.getParentFile().getParentFile(), app.getPackageName() + "/qihoo_webview");
        assertEquals(new File(kernelDir, "global_config.properties").getPath(), FilePath.getGlobalConfigPath(secondUser));
        assertEquals(kernelDir.getPath(), WebSoHelper.getWebSoPath(secondUser));
        assertEquals(kernelDir.getPath(), UnZipUtils.unzipWebSoPath(secondUser));
    }
}
