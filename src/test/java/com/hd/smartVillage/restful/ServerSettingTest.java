/*
 * Shows that the saved server setting decides where ApiClient2's services send their requests. A
 * freshly initialised client reaches the test server. The configuration screen, opened by three
 * toolbar taps, repoints the client at a second server once every field is filled and committed.
 * Users are seeded per server, so whether an account exists tells which server answered.
 */
package com.hd.smartVillage.restful;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.hd.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.modules.indexModule.ConfigurationOptionsActivity;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.restful.model.register.CheckAccountExistRequest;
import com.hd.smartVillage.restful.model.register.HasRegistEnum;

import java.lang.reflect.Field;

import org.junit.Test;

import village.server.VillageServer;

/** The app's server setting decides which server every service calls. */
public class ServerSettingTest extends VillageTestBase {

    private HasRegistEnum exists(String phone) {
        // Asks the current session manager whether the phone is registered and blocks for the
        // first answer, so the result comes from whichever server the client points at now.
        return ApiClient2.getSessionManager().checkAccountExist(new CheckAccountExistRequest(phone)).blockingFirst().getData();
    }

    @Test
    public void aSavedSettingIsAppliedWhenTheClientStarts() throws Exception {
        server.seedUser("13800000001", "secret1");
        // Clears the private static singleton by reflection so that the following init starts with
        // no instance.
        Field instance = ApiClient2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiClient2.init(app, false);
        // Only the seeded phone exists, so the new client talks to the server the saved setting
        // names.
        assertEquals(HasRegistEnum.YES, exists("13800000001"));
        assertEquals(HasRegistEnum.NO, exists("13800000002"));
    }

    @Test
    public void threeToolbarTapsOpenTheConfigScreenWhoseCommitRepointsTheApp() throws Exception {
        HomepageActivity home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class)).get();
        // Three clicks on the toolbar is the gesture that opens the configuration screen.
        for (int i = 0; i < 3; i++) {
            home.findViewById(R.id.toolbar).performClick();
        }
        Intent next = startedActivity(home, ConfigurationOptionsActivity.class);

        // A second server with its own seeded user gives a target whose answers differ from the
        // first server's.
        VillageServer other = VillageServer.start();
        try {
            other.seedUser("13900000009", "secret9");
            ConfigurationOptionsActivity config = launch(ConfigurationOptionsActivity.class, next).get();
            String port = String.valueOf(server.port());   // the form shows the current setting
            assertEquals(port, ((EditText) config.findViewById(R.id.et_port)).getText().toString());
            assertEquals(port, ((EditText) config.findViewById(R.id.et_h5port)).getText().toString());
            ((RadioButton) config.findViewById(R.id.http)).setChecked(true);
            ((RadioButton) config.findViewById(R.id.test)).setChecked(true);
            ((EditText) config.findViewById(R.id.et_ip)).setText("127.0.0.1");
            ((EditText) config.findViewById(R.id.et_port)).setText(String.valueOf(other.port()));
            ((EditText) config.findViewById(R.id.et_h5port)).setText("");
            config.findViewById(R.id.commit).performClick();
            // Runs pending main-looper work from the click before the probe, so a repoint that
            // came later would still show up.
            idle();
            assertEquals(HasRegistEnum.NO, exists("13900000009"));   // an empty field stops the commit

            ((EditText) config.findViewById(R.id.et_h5port)).setText(String.valueOf(other.port()));
            config.findViewById(R.id.commit).performClick();
            // With every field filled, the same click repoints the client at once: the second
            // server's user now exists.
            assertEquals(HasRegistEnum.YES, exists("13900000009"));
        } finally {
            // Stops the second server even when an assertion fails.
            other.stop();
        }
    }
}
