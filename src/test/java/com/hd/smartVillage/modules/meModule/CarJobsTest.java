/*
 * Tests the Me screen's car pages end to end against the test server. Fragments are found by tag,
 * plates are typed by calling the plate keyboard's action listener, and deletes go through a
 * confirm dialog. The add test checks that only a complete plate is sent. The delete test checks
 * that a delete the server refuses leaves both the list and the analytics events unchanged.
 */
package com.hd.smartVillage.modules.meModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.car.DeleteCarRequest;
import com.hd.smartVillage.restful.model.car.GetCarsData;
import com.hd.smartVillage.restful.model.car.InsertCarRequest;
import com.tencent.stat.StatService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My cars: the list, adding a plate through the plate keyboard, deleting after a confirm. */
public class CarJobsTest extends VillageTestBase {

    static View page(MeActivity me, String tag) {
        // Returns null unless the fragment exists and is visible, so an await on it waits until
        // the page shows.
        Fragment f = me.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || !f.isVisible() ? null : f.getView();
    }

    /** Taps the keys of the plate keyboard shown in the view. */
    static void press(KeyboardView keys, String typed) throws Exception {
        // The listener getter is not public on KeyboardView, so it is looked up by reflection and
        // made accessible.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        // Each character's code is passed to onKey as the primary key code, with no key codes
        // array.
        for (char c : typed.toCharArray()) {
            ((KeyboardView.OnKeyboardActionListener) listener.invoke(keys)).onKey(c, null);
        }
    }

    private static List<String> plates(RecyclerView list) {
        List<String> plates = new ArrayList<>();
        // Reads only the rows attached to the RecyclerView, so rows off screen are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            plates.add(((TextView) list.getChildAt(i).findViewById(R.id.my_car_item_num)).getText().toString());
        }
        return plates;
    }

    private static RecyclerView carList(MeActivity me) {
        return (RecyclerView) page(me, "CarListFragment").findViewById(R.id.rv_mycar_list);
    }

    @Test
    public void aPlateTypedOnTheKeyboardIsAddedAndShowsInTheList() throws Exception {
        loggedIn("13800000001", "secret1");
        MeActivity me = launch(MeActivity.class, new Intent(app, MeActivity.class)).get();
        me.findViewById(R.id.me_row_car).performClick();
        idle();
        page(me, "CarListFragment").findViewById(R.id.tv_more).performClick();
        idle();
        View add = page(me, "AddCarFragment");
        // Tapping the first plate box brings up the plate keyboard.
        add.findViewById(R.id.et_car_license_inputbox1).performClick();
        idle();
        KeyboardView keys = (KeyboardView) add.findViewById(R.id.keyboard_view);
        assertTrue(keys.isShown());
        press(keys, "粤B1234");
        add.findViewById(R.id.tv_more).performClick();
        idle();
        assertTrue(server.carsOf("13800000001").isEmpty());   // six characters are no plate
        // The seventh character completes "粤B12345", and saving now stores the plate and returns
        // to the list.
        press(keys, "5");
        add.findViewById(R.id.tv_more).performClick();
        await(() -> page(me, "CarListFragment") != null && carList(me).getChildCount() == 1);
        assertEquals(Arrays.asList("粤B12345"), server.carsOf("13800000001"));
        assertEquals(Arrays.asList("粤B12345"), plates(carList(me)));
    }

    @Test
    public void onlyADeleteTheServerMadeRemovesTheCar() throws Exception {
        loggedIn("13800000001", "secret1");
        // Two cars are added through the API before the screen opens, so the list starts with two
        // rows.
        ApiClient2.getSessionManager().insertCar(new InsertCarRequest("粤B12345")).blockingFirst();
        ApiClient2.getSessionManager().insertCar(new InsertCarRequest("粤C54321")).blockingFirst();
        MeActivity me = launch(MeActivity.class, new Intent(app, MeActivity.class)).get();
        me.findViewById(R.id.me_row_car).performClick();
        await(() -> carList(me).getChildCount() == 2);
        // Clears the recorded analytics events, so only the events from the deletes below are
        // checked.
        StatService.clear();

        // The first car was deleted elsewhere in the meantime: the server refuses.
        GetCarsData gone = ApiClient2.getSessionManager().getCarList().blockingFirst().getData().get(0);
        // Deleting the first car directly through the API leaves the screen's row for it stale.
        ApiClient2.getSessionManager().deleteCar(new DeleteCarRequest(gone.getUuid())).blockingFirst();
        // Relies on the screen listing cars in the server's order, so row 0 is the car just
        // deleted.
        carList(me).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Nothing should change, so there is nothing to await; the sleep gives the refused request
        // time to return.
        Thread.sleep(300);
        idle();
        assertEquals(2, carList(me).getAdapter().getItemCount());
        assertFalse(StatService.getEvents().toString().contains("myCar_delCarSuccess"));

        // Deleting the other car succeeds and records the success event.
        carList(me).getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> carList(me).getAdapter().getItemCount() == 1);
        // The row left is the stale one for the car already gone, while the server holds no car at
        // all.
        assertEquals(Arrays.asList(gone.getCarNum()), plates(carList(me)));
        assertTrue(server.carsOf("13800000001").isEmpty());
        assertTrue(StatService.getEvents().toString().contains("myCar_delCarSuccess"));
    }
}
