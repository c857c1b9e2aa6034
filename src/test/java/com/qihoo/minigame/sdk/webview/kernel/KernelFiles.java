/*
 * Helpers for kernel tests. They build zips from name and content pairs or from the four kernel
 * files under target/test-assets/armeabi-v7a, empty the app's kernel and unzip folders, and run
 * UnZipUtils.UnZipFile while waiting for its worker thread. install records each listener callback
 * in order, so a test can check start, the progress values and the final success or fail.
 */
package com.qihoo.minigame.sdk.webview.kernel;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.qihoo.minigame.sdk.webview.FilePath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The test kernel that the build makes (target/test-assets), zipped and installed as the app does. */
public final class KernelFiles {
    public static final String VERSION = "3.0.0.12";
    /**
     * The four files that kernelZip reads and zips, in this order.
     */
    public static final String[] FILES = {
            "global_config.properties", "QihooWebView.apk", "libqihoowebview_plat_support.so", "libqihoowebview.so"};

    private KernelFiles() {
    }

    /** A zip of entry names and contents; a name ending in "/" is a folder. */
    public static File zip(File dir, Object... entries) throws IOException {
        // Always writes kernel.zip in dir, so a second call in the same folder replaces the first
        // zip.
        File zip = new File(dir, "kernel.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entries come in pairs, with the name at i and the bytes at i+1. An odd count throws
            // ArrayIndexOutOfBoundsException, and content that is not a byte[] throws
            // ClassCastException.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry((String) entries[i]));
                out.write((byte[]) entries[i + 1]);
                out.closeEntry();
            }
        }
        return zip;
    }

    public static File kernelZip(File dir) throws IOException {
        List<Object> entries = new ArrayList<>();
        for (String name : FILES) {
            entries.add(name);
            entries.add(Files.readAllBytes(new File("target/test-assets/armeabi-v7a", name).toPath()));
        }
        return zip(dir, entries.toArray());
    }

    /** The app's qihoo_webview folder, emptied, and the unzip folder, emptied. */
    public static File clean(Context context) {
        // The kernel folder is the parent of the global config path, so that folder and the unzip
        // folder are both deleted whole.
        File kernelDir = new File(FilePath.getGlobalConfigPath(context)).getParentFile();
        delete(kernelDir);
        delete(new File(UnZipUtils.unzipPath(context)));
        return kernelDir;
    }

    /**
     * Deletes depth first, since a folder can be deleted only once it is empty; the result of
     * delete is not checked.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Runs UnZipUtils.UnZipFile and waits for its thread, install included; records what it reports. */
    public static List<String> install(Context context, File zip) throws InterruptedException {
        final List<String> reports = new ArrayList<>();
        // The listener stores the thread it runs on at zipStart, so that thread can be joined
        // after success or fail.
        final Thread[] worker = new Thread[1];
        final CountDownLatch done = new CountDownLatch(1);
        UnZipUtils.UnZipFile(context, zip.getAbsolutePath(), UnZipUtils.unzipPath(context), new UnZipUtils.ZipListener() {
            @Override
            public void zipStart() {
                worker[0] = Thread.currentThread();
                reports.add("start");
            }

            @Override
            public void zipProgress(int progress) {
                reports.add("" + progress);
            }

            @Override
            public void zipSuccess() {
                reports.add("success");
                done.countDown();
            }

            @Override
            public void zipFail(String msg) {
                reports.add("fail");
                done.countDown();
            }
        });
        // Waits up to 10 seconds for success or fail, then up to 10 more for the worker to end, so
        // the install that follows the callback has finished before returning.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        worker[0].join(10000);
        return reports;
    }
}
