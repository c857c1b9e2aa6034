/*
 * Installs the bundled kernel files from the app's assets into the private kernel directory, laid
 * out by version. copySoFromAssetToDataPath first deletes the stored global_config.properties if
 * it is older than the app's last update, then copies the asset config and reads the version after
 * '='. It then copies QihooWebView.apk into <base>/<version> and the two .so files into
 * <base>/<version>/lib/armeabi-v7a. findFileInAsset finds each asset by substring inside the
 * armeabi-v7a asset folder. copyFileFromAssets skips any target that already exists and writes
 * through a .tmp file that is renamed at the end.
 */
package com.qihoo.minigame.sdk.webview.kernel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.minigame.sdk.webview.BaseFileUtils;
import com.qihoo.minigame.sdk.webview.FilePath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class WebSoHelper {

    /**
     * Every kernel asset, including the config and the apk, is looked up under the armeabi-v7a
     * asset folder.
     */
    private static void copyWebSoFromAssets(Context context, String filename,String filePath) {
        String path = "armeabi-v7a";
        copyFileFromAssets(context,path, filename,filePath);

    }

    public static void copySoFromAssetToDataPath(Context context) {
        String global_config = getWebSoPath(context) + File.separator + "global_config.properties";
        File configFile = new File(global_config);
        try {
            // 应用更新后（配置早于更新时间）重新拷贝配置，新版本内核才会部署
            if (configFile.lastModified() < context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime) {
                // lastModified returns 0 for a missing file, which is below any update time, so on
                // a first run this delete simply finds nothing.
                configFile.delete();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        copyWebSoFromAssets(context, "global_config.properties",global_config);
        Log.d("fw_webview","拷贝配置文件完成");
        Log.d("fw_webview","配置文件是否存在："+isFileExist(global_config));
        // An empty version stops here, before any kernel file is copied. A missing config asset, a
        // failed copy or a config without '=' all lead to this.
        String soversion = getFileContent(global_config);
        Log.d("fw_webview","获取配置文件中版本信息："+soversion);
        if(TextUtils.isEmpty(soversion)){
            return;
        }

        String nextpath = getWebSoPath(context) + File.separator + soversion ;
        BaseFileUtils.createDir(nextpath);
        Log.d("fw_webview","version dir："+nextpath);
        String nextpathlib = getWebSoPath(context) + File.separator + soversion+ File.separator + "lib" + File.separator + "armeabi-v7a";
        BaseFileUtils.createDir(nextpathlib);
        Log.d("fw_webview","version dirlib："+nextpathlib);
        String apkSoPath = nextpath + File.separator + "QihooWebView.apk";


        // A target that already exists is kept, so files in a version folder that is already
        // present are never overwritten.
        copyWebSoFromAssets(context, "QihooWebView.apk",apkSoPath);
        String platSupportSoPath =  nextpathlib + File.separator + "libqihoowebview_plat_support.so";
        String webViewSo = nextpathlib + File.separator + "libqihoowebview.so";
        copyWebSoFromAssets(context, "libqihoowebview_plat_support.so",platSupportSoPath);
        copyWebSoFromAssets(context, "libqihoowebview.so",webViewSo);
        Log.d("fw_webview","QihooWebView.apk文件是否存在："+isFileExist(apkSoPath));
        Log.d("fw_webview","platSupportPath文件是否存在："+isFileExist(platSupportSoPath));
        Log.d("fw_webview","webviewSoPath文件是否存在："+isFileExist(webViewSo));


    }

    private static boolean isFileExist(String path){
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    //获取内核so的存放路径
    public static String getWebSoPath(Context context){
        // Uses the same base-folder rule as UnZipUtils.unzipWebSoPath, except that the package
        // name comes from FilePath.pkgName. The folder is created and logged on every call.
        if(context==null) return null;
        try{
            String packageName = FilePath.pkgName(context);
            if (TextUtils.isEmpty(packageName)){
                return null;
            }
            String path = "";
            String path_u = FilePath.getDataPath(context);
            if (!TextUtils.isEmpty(path_u) && path_u.contains("user")) {
                path = FilePath.getDataDataPath(context) + File.separator + packageName + File.separator + "qihoo_webview";
            } else if (!TextUtils.isEmpty(path_u)) {
                path = FilePath.getDataPath(context) + File.separator + "user" + File.separator + "0" + File.separator + packageName + File.separator + "qihoo_webview";
            }
            BaseFileUtils.createDir(path);
            Log.d("fw_webview","getWebSoPath:"+path);
            return path;
        }catch (Exception e){

        }
        return null;
    }


    /**
     * Parses the same way as UnZipUtils.getFileContent: it returns the text after the first '=' up
     * to any second '=', or "" on any problem.
     */
    public static String getFileContent(String sopath) {
        try {
            File file = new File(sopath);
            String filepath = file.getAbsolutePath();
            if (BaseFileUtils.exists(filepath)) {
                File propFile = new File(filepath);
                String content = BaseFileUtils.txt2String(propFile);
                if (!TextUtils.isEmpty(content)) {
                    String[] split = content.split("=");
                    if (split.length > 1 && !TextUtils.isEmpty(split[1])){
                        return split[1];
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }



    /**
     * Returns path/name for whichever listed asset first contains filename as a substring, so a
     * longer name that includes it can match if it is listed first. It returns "" when nothing
     * matches, the folder is empty or listing throws.
     */
    public static String findFileInAsset(Context context,String path,String filename){
        try {
            String[] list = context.getAssets().list(path);
            if (list != null && list.length > 0){
                for (int i = 0;i < list.length;i++){
                    String name = list[i];
                    if (name.contains(filename)){
                        return path + File.separator + name;
                    }
                }

            }
        }catch (Exception e){

        }
        return "";
    }

    /**
     * Returns newpath after a successful copy or when the target already exists. It returns null
     * if the asset is not found, newpath is empty, the rename fails or any exception occurs.
     */
    public static String copyFileFromAssets(Context context, String parentpath, String filename,String newpath) {
        try {
            String filepath = findFileInAsset(context,parentpath,filename);
            Log.d("fw_webview","findFileInAsset filepath:"+filepath);
            Log.d("fw_webview","findFileInAsset newPath:"+newpath);
            if (TextUtils.isEmpty(filepath) || TextUtils.isEmpty(newpath)){
                return null;
            }
            File newFile = new File(newpath);
            // An existing target gets no size or content check. Deleting it, as is done for the
            // config after an app update, is what forces a fresh copy.
            if(newFile.exists()){
                return newpath;
            }

            InputStream is = context.getAssets().open(filepath);
            // 先写临时文件，完整后再改名：中断只留下临时文件，下次重新拷贝
            File tmpFile = new File(newpath + ".tmp");
            // FileOutputStream truncates any .tmp left from an earlier interrupted copy, so each
            // attempt starts from an empty file.
            FileOutputStream fos = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
            // renameTo reports failure by returning false rather than throwing; that becomes null,
            // and the .tmp file stays behind.
            return tmpFile.renameTo(newFile) ? newpath : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
