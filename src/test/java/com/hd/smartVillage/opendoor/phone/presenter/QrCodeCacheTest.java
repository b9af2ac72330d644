/*
 * Checks QrCodeCache's reuse window with explicit times. A stored code comes back while the asked
 * time is under 300,000 ms past its issue time, a resumed store keeps the earlier issue time, and
 * clearQrCode empties the cache. The computation scheduler is a TestScheduler that is never
 * advanced, so no Rx timer on it can fire during the checks.
 */
package com.hd.smartVillage.opendoor.phone.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A door QR code is reused for under five minutes from when it was issued. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeCacheTest {

    @Test
    public void aCodeIsValidForUnderFiveMinutesFromItsIssueAndAResumeKeepsThatTime() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            QrCodeCache cache = QrCodeCache.getInstance();
            long issued = 1_000_000L;
            cache.store("SVR-1", issued, false);
            assertEquals("SVR-1", cache.getValidQrCode(issued));
            assertEquals("SVR-1", cache.getValidQrCode(issued + 299_999));
            // 1,299,999 is still valid and 1,300,000 is not, so the bound is strict.
            assertNull(cache.getValidQrCode(issued + 300_000));

            // With the flag set, the store at 1,200,000 does not restart the window, so 1,300,000
            // still fails.
            cache.store("SVR-1", issued + 200_000, true);
            assertNull(cache.getValidQrCode(issued + 300_000));
            cache.clearQrCode();
            assertNull(cache.getValidQrCode(issued + 1));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
