/*
 * Sets up the app's third-party services once at process start, in order: Bugly crash reporting,
 * the LitePal database, JPush, the log switch, then RongIM and its connection.
 */
package com.dalvadex.afterclass;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.shawbeframe.helper.LogHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.dalvadex.afterclass.helper.IMHelper;
import com.dalvadex.afterclass.helper.SystemHelper;

import io.rong.imkit.RongIM;

import org.litepal.LitePal;

public class MyApplication extends MultiDexApplication {
    private boolean isDebug = false;


    @Override
    public void onCreate() {
        super.onCreate();
        initBugly();
        LitePal.initialize(this);

        // 极光推送
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(this);

        LogHelper.getLogHelper().setIsDebug(true);

        RongIM.init(this, "YOUR_RONG_APP_KEY");
        // Connects only after RongIM.init, which has to run first.
        IMHelper.connect(this);
    }




    /**
     * Bugly 崩溃上报
     */
    private void initBugly() {
        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = SystemHelper.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process, whose name equals the package name, uploads crash reports; a null
        // name, when the process name can't be found, also counts as main.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", isDebug, strategy);
    }
}
