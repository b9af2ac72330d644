/*
 * Robolectric tests of app start-up. The first test checks the application object, its singleton
 * accessor and the installed crash handler. It then follows the launcher intent through the splash
 * to the home page and reads that page's texts. The second test checks the two storage
 * directories.
 */
package com.hd.smartVillage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.crash.CrashHandler;
import com.hd.smartVillage.kernel.CustomApplication;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.storage.StoragePaths;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as the launcher opens it and reaches the home page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashHandsOverToTheHomePageWithItsTitleAndGrid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CustomApplication);
        assertEquals(app, SmartVillageApp.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        Activity splash = StartApp.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Runs the main looper for up to 5000 ms until the splash starts another activity. That
        // activity must be the home page, and the splash must be finishing.
        Intent next = StartApp.waitForNextActivity(splash, 5000);
        assertEquals(HomepageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Collects the text of shown TextViews in the home page's view tree. The title and all
        // eight grid labels must appear, and each failure message lists everything found.
        List<String> shown = VillageTestBase.texts(StartApp.open(next).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("智慧社区"));
        for (String cell : new String[]{"手机开门", "访客邀请", "一键上网", "联系物业", "停车缴费", "物业缴费", "车位锁", "更多"}) {
            assertTrue(cell + " in " + shown, shown.contains(cell));
        }
    }

    @Test
    public void storagePathsLieInTheAppsFilesAndExist() {
        String files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath();
        for (String dir : new String[]{StoragePaths.IMAGE_DIR, StoragePaths.CAMERA_DIR}) {
            // Each directory must lie under the external files directory, end with a slash and
            // exist.
            assertTrue(dir, dir.startsWith(files) && dir.endsWith("/"));
            assertTrue(dir, new File(dir).isDirectory());
        }
        assertTrue(!StoragePaths.IMAGE_DIR.equals(StoragePaths.CAMERA_DIR));
    }
}
