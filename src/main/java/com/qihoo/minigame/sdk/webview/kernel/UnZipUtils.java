/*
 * Starts background extraction of a downloaded kernel package and, once it succeeds, installs the
 * files into a version-named folder. UnZipFile wraps the caller's listener so that every callback
 * is passed on, and a null listener is tolerated. On success it also reads the version from the
 * unpacked global_config.properties and compares it with the config at
 * FilePath.getGlobalConfigPath, stopping if the two match. Otherwise it moves the new config over
 * the installed one. It then moves QihooWebView.apk and the two .so files into <base>/<version>
 * and its lib/armeabi-v7a subfolder, where base comes from unzipWebSoPath.
 */
package com.qihoo.minigame.sdk.webview.kernel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.minigame.sdk.webview.BaseFileUtils;
import com.qihoo.minigame.sdk.webview.FilePath;

import java.io.File;

public class UnZipUtils {
	public static void UnZipFile(final Context context,final String zipFileString,
								 final String outPathString, final ZipListener listener){
		Log.d("fw_unzip","UnZipFile zipFileString:"+zipFileString+",outPathString:"+outPathString);
		// The wrapper's callbacks run on the UnZipThread, so the caller's listener and all the
		// file moves below happen off the calling thread.
		new UnZipThread(zipFileString, outPathString,new ZipListener(){

			@Override
			public void zipStart() {
				if(null!=listener){
					listener.zipStart();
				}
			}

			@Override
			public void zipSuccess() {
				Log.d("fw_unzip","download unzip success");

				if(null!=listener){
					// The caller gets zipSuccess before any file is moved, so at that moment the
					// new kernel may not yet be in its version folder.
					listener.zipSuccess();
				}
				if (!TextUtils.isEmpty(outPathString)) {
					String unzip_config = outPathString + File.separator + "global_config.properties";
					String sopreversion = getFileContent(unzip_config);
					Log.d("fw_unzip", "prename name:" + sopreversion);
					String global_next = FilePath.getGlobalConfigPath(context);
					File nextFile = new File(global_next);
					if (nextFile.exists()){
						Log.d("fw_webview","global_config.properties："+global_next);
						Log.d("fw_webview","global_config.properties："+isFileExist(global_next));
						String soversion = getFileContent(global_next);
						Log.d("fw_unzip", "存在的next:" + soversion);
						// Matching non-empty versions mean this package is already installed. The
						// unpacked files stay in the output directory, and only logging follows.
						if (!TextUtils.isEmpty(sopreversion) && sopreversion.equals(soversion)) {
							Log.d("fw_unzip", "已经解压的版本，不需要再解压");
							String webviewapk = FilePath.getQihooWebViewApkPath(context,soversion);
							Log.d("fw_webview","QihooWebView.apk："+webviewapk);
							Log.d("fw_webview","QihooWebView.apk："+isFileExist(webviewapk));
							String platSupport = FilePath.getLibQihooWebviewPlatSupportSoPath(context,soversion);
							Log.d("fw_webview","libqihoowebview_plat_support.so："+platSupport);
							Log.d("fw_webview","libqihoowebview_plat_support.so："+isFileExist(platSupport));
							String webviewSo = FilePath.getLibQihooWebviewSoPath(context,soversion);
							Log.d("fw_webview","libqihoowebview.so："+webviewSo);
							Log.d("fw_webview","libqihoowebview.so："+isFileExist(webviewSo));

							return;
						}
					}
					// Reached when no installed config exists or the versions differ. The
					// installed config is replaced first, and soversion is then reread from its
					// new location.
					BaseFileUtils.move(unzip_config,global_next);
					Log.d("fw_webview","next："+global_next);
					Log.d("fw_webview","next文件是否存在："+isFileExist(global_next));
					String soversion = getFileContent(global_next);
					Log.d("fw_unzip", "download name:" + soversion);
					// An empty version on either side ends the install, leaving the kernel files
					// in the output directory; a config with no '=' is one case that gives an
					// empty version.
					if (TextUtils.isEmpty(sopreversion) || TextUtils.isEmpty(soversion)) {
						Log.d("fw_webview", "pre name is null or nextname is null!!!");
						return;
					}
					if (!TextUtils.isEmpty(soversion)) {
						// The target layout is <base>/<version>/QihooWebView.apk, with both .so
						// files in <base>/<version>/lib/armeabi-v7a. This is the same layout
						// WebSoHelper builds from the assets.
						String dir = unzipWebSoPath(context) + File.separator + soversion;
						BaseFileUtils.createDir(dir);
						String dirlib = unzipWebSoPath(context) + File.separator + soversion
								+ File.separator + "lib" + File.separator + "armeabi-v7a";
						BaseFileUtils.createDir(dirlib);
						Log.d("fw_webview","dirlib："+isFileExist(dirlib));
						String apk = outPathString + File.separator + "QihooWebView.apk";
						String apktrg = dir + File.separator + "QihooWebView.apk";
						BaseFileUtils.move(apk,apktrg);
						Log.d("fw_webview","next1："+isFileExist(apktrg));
						String libqihoowebview_plat_support_apk = outPathString + File.separator + "libqihoowebview_plat_support.so";
						String libqihoowebview_plat_support_trg = dirlib + File.separator + "libqihoowebview_plat_support.so";
						BaseFileUtils.move(libqihoowebview_plat_support_apk,libqihoowebview_plat_support_trg);
						Log.d("fw_webview","next2："+isFileExist(libqihoowebview_plat_support_trg));
						String libqihoowebview_so = outPathString + File.separator + "libqihoowebview.so";
						String libqihoowebview_so_trg = dirlib + File.separator + "libqihoowebview.so";
						BaseFileUtils.move(libqihoowebview_so,libqihoowebview_so_trg);
						Log.d("fw_webview","next3："+isFileExist(libqihoowebview_so_trg));



					}

					// This second block only logs whether each moved file now exists at its
					// target.
					if (!TextUtils.isEmpty(soversion)) {
						String dir = unzipWebSoPath(context) + File.separator + soversion;
						String dirlib = unzipWebSoPath(context) + File.separator + soversion
								+ File.separator + "lib" + File.separator + "armeabi-v7a";
						String apk = dir + File.separator + "QihooWebView.apk";
						Log.d("fw_webview","next1："+apk);
						Log.d("fw_webview","next1："+isFileExist(apk));

						String libqihoowebview_plat_support_apk = dirlib + File.separator + "libqihoowebview_plat_support.so";
						Log.d("fw_webview","next2："+libqihoowebview_plat_support_apk);
						Log.d("fw_webview","next2："+isFileExist(libqihoowebview_plat_support_apk));


						String libqihoowebview_so = dirlib + File.separator + "libqihoowebview.so";
						Log.d("fw_webview","next3："+libqihoowebview_so);
						Log.d("fw_webview","next3："+isFileExist(libqihoowebview_so));
					}

				}

			}

			@Override
			public void zipProgress(int progress) {
				if(null!=listener){
					listener.zipProgress(progress);
				}
			}

			@Override
			public void zipFail(String msg) {
				if(null!=listener){
					listener.zipFail(msg);
				}
			}

		}).start();
	}

	private static boolean isFileExist(String path){
		File file = new File(path);
		if (file.exists()) {

			return true;
		}
		return false;
	}

    /**
     * UnZipThread calls zipStart first and then zipProgress with rising percentages. It ends with
     * zipSuccess once every entry is written, or with zipFail carrying the exception text.
     */
    public interface ZipListener{
		void zipSuccess();
		void zipStart();
		void zipProgress(int progress);
		void zipFail(String msg);
	}


	//获取内核so的存放路径
	public static String unzipWebSoPath(Context context){
		// The base folder depends on whether FilePath.getDataPath already contains "user". If it
		// does, the path is getDataDataPath/<package>/qihoo_webview; otherwise it is
		// getDataPath/user/0/<package>/qihoo_webview. A null context, an empty package name or an
		// exception gives null. When getDataPath is empty, neither branch runs and path keeps its
		// empty initial value.
		if(context==null) return null;
		try{
			String packageName = pkgName(context);
			if (TextUtils.isEmpty(packageName)){
				return null;
			}
			String path = "";
			String path_u = FilePath.getDataPath(context);

			if (!TextUtils.isEmpty(path_u) && path_u.contains("user")) {
				path = FilePath.getDataDataPath(context)
						+ File.separator + packageName + File.separator + "qihoo_webview";
			} else if (!TextUtils.isEmpty(path_u)) {
				path = FilePath.getDataPath(context) + File.separator + "user" + File.separator + "0"
						+ File.separator + packageName + File.separator + "qihoo_webview";
			}
			BaseFileUtils.createDir(path);
			return path;
		}catch (Exception e){

		}
		return null;
	}

	//获取app的包名
	private static String pkgName(Context context){
		if(context==null) return null;
		try{
			return context.getPackageName();
		}catch (Exception e){

		}
		return null;
	}


	/**
	 * Reads the whole file and splits it on '='. The second piece is the value, so "version=1.2"
	 * gives "1.2", and any text after a second '=' is dropped. No trimming is applied. A missing
	 * file, a missing '=' or any exception gives "".
	 */
	public static String getFileContent(String sopath) {
		try {
			File file = new File(sopath);
			String filePath = file.getAbsolutePath();
			if (BaseFileUtils.exists(filePath)) {
				File propFile = new File(filePath);
				String configStr = BaseFileUtils.txt2String(propFile);
				if (!TextUtils.isEmpty(configStr)) {
					String[] split = configStr.split("=");
					if (split.length > 1 && !TextUtils.isEmpty(split[1])){
						return split[1];
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	//获取app的解压路径
	public static String unzipPath(Context context){
		try{

			// Returns <filesDir>/webres, created if missing; any exception, including one from a
			// null context, gives null.
			String path = context.getFilesDir().getAbsolutePath() + File.separator + "webres";
			BaseFileUtils.createDir(path);
			return path;
		}catch (Exception e){

		}
		return null;
	}

}
