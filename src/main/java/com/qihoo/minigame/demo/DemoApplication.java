/*
 * Initializes the mini-game SDK only in the app's main process. It identifies that process by
 * finding the current pid among the running app processes and comparing the name found with the
 * package name.
 */
package com.qihoo.minigame.demo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qihoo.minigame.sdk.QihooMiniGameSdk;

import java.util.List;

public class DemoApplication  extends Application {

    public DemoApplication(){
        super();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once in every process of the app, so this check keeps SDK
        // setup out of any secondary processes.
        if (isMainProcess(this)) {
            QihooMiniGameSdk.init(this);
        }
    }

    /**
     * Leans toward true: an empty process name or any exception during lookup counts as the main
     * process, and only a readable name that differs from the package name gives false.
     */
    public static boolean isMainProcess(Context context) {
        try {
            String processName = getProcessNameByPid(context, android.os.Process.myPid());
            if(TextUtils.isEmpty(processName))
                return true;
            String packageName = context.getPackageName();
            // Compared ignoring case, so a process named exactly as the package is main, while one
            // such as package plus ":remote" is not.
            if(packageName.equalsIgnoreCase(processName)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return false;
    }

    /**
     * Scans the running-process list linearly and returns the first entry whose pid matches, or ""
     * when none does.
     */
    private static String getProcessNameByPid(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo processInfo: infoList) {
            if(processInfo.pid == pid)
                return processInfo.processName;
        }

        return "";
    }
}
