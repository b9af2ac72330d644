/*
 * Installs a process-wide uncaught-exception handler that writes the crash to a log file through
 * FileUtils and then kills the process. init must be called with a Context first. Until then, or
 * for a null throwable, the crash goes to the previously installed default handler.
 */
package com.hd.smartVillage.crash;

import android.content.Context;

import com.hd.smartVillage.utils.FileUtils;

import java.io.IOException;

/**
 * 应用崩溃捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static CrashHandler instance;

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }

        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // The previous handler is saved before being replaced so unhandled cases can still reach
        // it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns true even when writing the log throws IOException, so the old
        // handler is used only for a null throwable or before init.
        if (!handleException(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            System.gc();
        }
    }

    private boolean handleException(Throwable e) {
        if (e == null || context == null) {
            return false;
        }
        try {
            FileUtils.saveExceptionLog(e);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return true;
    }
}
