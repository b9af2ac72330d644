/*
 * Checks the rules behind the house, resident and car screens. The plate keyboard accepts only
 * certain keys in each box and judges validity from the boxes' text. Cities are sorted and shown
 * in groups by initial letter. The resident form checks its fields in a fixed order. A refused
 * set-default leaves the current house as it was. The last two tests need the seeded, logged-in
 * account from loggedIn and the house screen helpers shared with HouseJobsTest.
 */
package com.hd.smartVillage.modules.meModule;

import static com.hd.smartVillage.modules.meModule.HouseJobsTest.houses;
import static com.hd.smartVillage.modules.meModule.HouseJobsTest.openHouses;
import static com.hd.smartVillage.modules.meModule.HouseJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.modules.meModule.entity.City;
import com.hd.smartVillage.modules.meModule.presenter.QueryCityPresenter;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.modules.meModule.view.adapter.CityListAdapter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.house.DeleteResidentRequest;
import com.hd.smartVillage.restful.model.newapi.ownerconfiger.ResidentAuthRequest;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.AddHouseMemberRequest;
import com.hd.smartVillage.utils.PlateInputKeyboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rules the house, resident and car jobs rest on. */
public class HouseRulesTest extends VillageTestBase {

    @Test
    public void aPlateIsAProvinceALetterFiveLettersOrDigitsAndAnOptionalEighth() throws Exception {
        // A bare activity is enough to host the keyboard view and the eight boxes; no app screen
        // is involved.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        KeyboardView keys = new KeyboardView(activity, null);
        LinearLayout row = new LinearLayout(activity);
        // Eight boxes: seven make a full plate, and the eighth may stay empty.
        EditText[] boxes = new EditText[8];
        for (int i = 0; i < boxes.length; i++) {
            row.addView(boxes[i] = new EditText(activity));
        }
        PlateInputKeyboard keyboard = new PlateInputKeyboard(keys, row, activity, boxes);
        // Opening on the first box starts typing at the province place.
        keyboard.open(boxes[0]);
        // Of the six keys pressed, only 京 and B land, as the next assertion shows; the others are
        // dropped in the boxes they were pressed into.
        CarJobsTest.press(keys, "A京1IOB");   // a province first, then a letter but not I or O
        assertEquals("京B", keyboard.getPlateNumber());
        CarJobsTest.press(keys, "1234");
        // Six characters typed so far, one short of the required seven.
        assertFalse(keyboard.isValid());
        CarJobsTest.press(keys, "5");
        assertTrue(keyboard.isValid());
        // The optional eighth character keeps the plate valid, giving eight characters in all.
        CarJobsTest.press(keys, "D");
        assertEquals("京B12345D", keyboard.getPlateNumber());
        assertTrue(keyboard.isValid());
        // Setting the text directly skips the keyboard's key checks, so the false result shows
        // validity is judged from the boxes' current text.
        boxes[1].setText("8");                // a digit in the letter box
        assertFalse(keyboard.isValid());
    }

    @Test
    public void citiesAreGroupedUnderTheFirstLetterOfTheirPinyin() {
        List<City> cities = new ArrayList<>();
        // The names are deliberately out of order. Two pairs share an initial (北京/保定 under B,
        // 深圳/上海 under S) so the test also shows the order within a group.
        for (String name : Arrays.asList("深圳市", "北京市", "重庆市", "上海市", "保定市", "广州市")) {
            cities.add(new City(name));
        }
        // Collections.sort is stable: within each letter the rows keep their input order, e.g. 北京
        // before 保定 and 深圳 before 上海.
        Collections.sort(cities, new QueryCityPresenter().getComparator());
        // The empty City at position 0 takes the location row, so the loop below starts at 1.
        cities.add(0, new City());           // the location row
        Map<String, Integer> index = new HashMap<>();
        CityListAdapter adapter = new CityListAdapter(app, cities, index);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, new ListView(app));
            TextView letter = (TextView) row.findViewById(R.id.tv_letter);
            // A row shows its letter only when it opens a group, e.g. "B 北京市" and then plain
            // "保定市".
            rows.add((letter.getVisibility() == View.VISIBLE ? letter.getText() + " " : "")
                    + ((TextView) row.findViewById(R.id.tv_name)).getText());
        }
        assertEquals("[B 北京市, 保定市, C 重庆市, G 广州市, S 深圳市, 上海市]", rows.toString());
        // Positions count the location row at 0 ("#"). B starts at 1, and C at 3 because B holds
        // two rows (1 and 2).
        Map<String, Integer> expected = new HashMap<>();
        expected.put("#", 0);
        expected.put("B", 1);
        expected.put("C", 3);
        expected.put("G", 4);
        expected.put("S", 5);
        assertEquals(expected, index);
    }

    @Test
    public void aResidentIsCheckedFieldByFieldInOrder() throws Exception {
        loggedIn("13800000001", "secret1");
        // Seeds another resident, 王五, in 1栋101, so that his ID number already belongs to the house
        // when the form is tried later.
        AddHouseMemberRequest member = new AddHouseMemberRequest();
        member.setName("王五");
        member.setPhone("13700000007");
        member.setUserType("2");
        member.setIdenType("1");
        member.setIdenNum("440301199202021111");
        member.setHouseUuid(server.houseUuid("1栋", "101"));
        ApiClient2.getSessionManager().addHouseMember(member).blockingFirst();
        MeActivity me = openHouses(1);
        RecyclerView list = (RecyclerView) page(me, "HouseListFragment").findViewById(R.id.rv_house_list);
        list.getChildAt(0).findViewById(R.id.tv_add_resident).performClick();
        idle();
        View add = page(me, "AddResidentFragment");
        // The form is ready only once the certificate type 身份证 has loaded from the server.
        await(() -> texts(add).contains("身份证"));
        EditText name = (EditText) add.findViewById(R.id.et_resident_name);
        EditText phone = (EditText) add.findViewById(R.id.et_resident_phone);
        EditText number = (EditText) add.findViewById(R.id.et_resident_certificate_number);
        List<String> toasts = new ArrayList<>();
        // Each save records the latest toast. The expected list then shows that every step raised
        // a new message and that the checks run in the order below.
        Runnable save = () -> {
            add.findViewById(R.id.tv_more).performClick();
            toasts.add(ShadowToast.getTextOfLatestToast());
        };
        save.run();
        add.findViewById(R.id.rb_resident_add_sex_male).performClick();
        add.findViewById(R.id.rb_resident_renter).performClick();
        idle();
        // With the renter role chosen, a contract end date is required before anything else.
        save.run();
        // Switching to family drops the date requirement, so the name check comes next.
        add.findViewById(R.id.rb_resident_family).performClick();
        idle();
        save.run();
        name.setText("赵六");
        save.run();
        // A seven-digit phone is not reported yet: the empty certificate number is checked before
        // the phone format.
        phone.setText("1370000");
        save.run();
        number.setText("440301199202021111");
        save.run();
        // The logged-in owner's own number is already used in this house.
        phone.setText("13800000001");
        save.run();
        // A fresh phone passes, but the ID number matches 王五's, which was seeded above.
        phone.setText("13600000006");
        save.run();
        assertEquals(Arrays.asList("请选择性别", "请选择合同到期日期", "请填写被认证人名字", "请填写被认证人手机号",
                "请填写证件号码", "请输入正确的手机号码", "该手机号已在本房屋使用", "该证件号码已在本房屋使用"), toasts);
        // The page is still shown, so none of the eight saves went through.
        assertTrue(page(me, "AddResidentFragment") != null);
    }

    @Test
    public void aFailedSetDefaultKeepsTheCurrentHouse() throws Exception {
        loggedIn("13800000001", "secret1");
        // loggedIn makes the first returned house current.
        String first = HouseCache.getCurrentHouse().getHouseUuid();
        String second = server.houseUuid("1栋", "102");
        String uuid = server.registerResident(second, "13800000001", "业主0001", 2, "1", "440301199001011234");
        ApiClient2.getSessionManager().authenticateResident(new ResidentAuthRequest("1", "1234")).blockingFirst();
        launch(com.hd.smartVillage.modules.indexModule.HomepageActivity.class,
                new Intent(app, com.hd.smartVillage.modules.indexModule.HomepageActivity.class));
        // The homepage launch above lets the app pick up the second house, and the list is opened
        // expecting two.
        MeActivity me = openHouses(2);
        // Meanwhile the user left the second house: the server refuses to make it the default.
        ApiClient2.getSessionManager().deleteResident(new DeleteResidentRequest(server.courtUuid(), uuid)).blockingFirst();
        RecyclerView list = (RecyclerView) page(me, "HouseListFragment").findViewById(R.id.rv_house_list);
        list.getChildAt(1).findViewById(R.id.tv_set_current_house).performClick();
        // The request goes to the server in real time, so the test sleeps before idling the looper
        // to deliver the answer.
        Thread.sleep(500);
        idle();
        // The asterisk marks the current house; it stays on 101 after the refusal.
        assertEquals("[幸福里小区 1栋101*, 幸福里小区 1栋102]", houses(me).toString());
        assertEquals(first, HouseCache.getCurrentHouse().getHouseUuid());
    }
}
