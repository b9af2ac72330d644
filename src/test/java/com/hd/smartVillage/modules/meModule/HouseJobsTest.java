/*
 * Tests the Me screen's house pages against the test server. It covers the house list and the
 * current house, and the multi-step flow that adds a house through the city, court, building,
 * owner and identity pages. Fragments are found by tag and rows are read as text, so houses()
 * gives a compact list of "court unit+number" entries with the current house starred.
 */
package com.hd.smartVillage.modules.meModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.restful.ApiClient;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.LoginRequest;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.newapi.ownerconfiger.ResidentAuthRequest;
import com.hd.smartVillage.restful.model.register.RegisterUsageEnum;
import com.hd.smartVillage.restful.model.register.SendVerifyCodeRequest;
import com.hd.smartVillage.restful.model.register.SignUpRequest;
import com.hd.smartVillage.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My houses: the list and the default house, adding a house, resident authentication. */
public class HouseJobsTest extends VillageTestBase {

    static View page(MeActivity me, String tag) {
        // Null unless the fragment is present and visible.
        Fragment f = me.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || !f.isVisible() ? null : f.getView();
    }

    /** The "court unit+number" of each house row, the current one marked with a star. */
    static List<String> houses(MeActivity me) {
        List<String> houses = new ArrayList<>();
        View page = page(me, "HouseListFragment");
        // Before the list page shows, this returns an empty list, and openHouses keeps awaiting
        // until the expected count appears.
        if (page == null) {
            return houses;
        }
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_house_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = texts(list.getChildAt(i));
            // A row's first text is the court and house. A row showing "当前房屋" is the current house
            // and gets a star.
            houses.add(row.get(0) + (row.contains("当前房屋") ? "*" : ""));
        }
        return houses;
    }

    static MeActivity openHouses(int count) throws Exception {
        // Takes the application from RuntimeEnvironment, because this static helper has no test
        // instance.
        MeActivity me = launch(MeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MeActivity.class)).get();
        me.findViewById(R.id.me_row_house).performClick();
        await(() -> houses(me).size() == count);
        return me;
    }

    /** A new account with no house (a visitor), logged in. */
    static LoginData visitor(String phone, String password) throws Exception {
        ApiClient api = ApiClient2.getSessionManager();
        // Requests a sign-up verification code, signs up, then logs in, blocking on each call in
        // turn.
        api.sendVerifyCode(new SendVerifyCodeRequest(phone, RegisterUsageEnum.SIGNUP)).blockingFirst();
        api.signUp(new SignUpRequest(phone, password)).blockingFirst();
        LoginData data = api.login(new LoginRequest(phone, password, null)).blockingFirst().getData();
        // Stores the token under "Authorization" and caches the login. Clearing the houses then
        // leaves the account with none.
        SpUtils.getInstance().put("Authorization", data.getToken());
        LoginCache.saveLogin(data);
        HouseCache.clearHouses();
        return data;
    }

    @Test
    public void theHouseListShowsResidentsAndSettingTheCurrentHouseMovesTheHomePage() throws Exception {
        loggedIn("13800000001", "secret1");
        // A second house, 1栋102, gets the same phone as a resident. Resident authentication then
        // runs, and the list is expected to show two houses.
        String second = server.houseUuid("1栋", "102");
        server.registerResident(second, "13800000001", "业主0001", 2, "1", "440301199001011234");
        ApiClient2.getSessionManager().authenticateResident(new ResidentAuthRequest("1", "1234")).blockingFirst();
        // A home page is running while the current house changes below.
        launch(HomepageActivity.class, new Intent(app, HomepageActivity.class)).get();
        MeActivity me = openHouses(2);
        assertEquals("[幸福里小区 1栋101*, 幸福里小区 1栋102]", houses(me).toString());
        RecyclerView list = (RecyclerView) page(me, "HouseListFragment").findViewById(R.id.rv_house_list);
        // The second row lists the registered resident as family, with that phone.
        assertTrue(texts(list.getChildAt(1)).contains("家人(13800000001)"));
        // A row bound again keeps one divider under its residents.
        list.getAdapter().notifyDataSetChanged();
        // Waits for the layout pass, so the rows have been bound again before the decorations are
        // counted.
        await(() -> !list.isLayoutRequested());
        assertEquals(1, ((RecyclerView) list.getChildAt(0).findViewById(R.id.rv_resident_list)).getItemDecorationCount());

        // Setting the second house as current moves it to the top with the star.
        list.getChildAt(1).findViewById(R.id.tv_set_current_house).performClick();
        await(() -> houses(me).get(0).equals("幸福里小区 1栋102*"));
        assertEquals("[幸福里小区 1栋102*, 幸福里小区 1栋101]", houses(me).toString());
        assertEquals(second, HouseCache.getCurrentHouse().getHouseUuid());
        // On the server, only the chosen house has its default flag set.
        for (OwnerHouseListData house : ApiClient2.getSessionManager().getOwnerHouseList().blockingFirst().getData()) {
            assertEquals(house.getHouseUuid().equals(second), house.isDefaultFlag());
        }
    }

    @Test
    public void aHouseIsAddedByCityCourtUnitNumberOwnerAndIdentity() throws Exception {
        // Starts as a visitor with no house, so the house list opens empty.
        visitor("13900000009", "secret9");
        MeActivity me = openHouses(0);
        // The path runs from the house list to resident authentication, then to adding a house,
        // then to the city query.
        page(me, "HouseListFragment").findViewById(R.id.tv_more).performClick();
        idle();
        page(me, "ResidentAuthenticationFragment").findViewById(R.id.ra_tv_add_house).performClick();
        idle();
        page(me, "AddHouseFragment").findViewById(R.id.rl_choose_village).performClick();
        idle();
        ListView cities = (ListView) page(me, "QueryCityFragment").findViewById(R.id.qc_lv_city);
        // The city list's adapter holds two entries. Its texts include the failed-location notice,
        // the letter S and 深圳市.
        await(() -> cities.getAdapter().getCount() == 2);
        assertTrue(texts(cities).containsAll(Arrays.asList("未能获取当前位置", "S", "深圳市")));
        // Clicks the row view built for position 1 directly. The court list below is clicked
        // through performItemClick instead, which goes through the list's item-click listener.
        cities.getAdapter().getView(1, null, cities).performClick();
        ListView courts = (ListView) page(me, "QueryCityFragment").findViewById(R.id.qc_lv_court);
        await(() -> courts.getAdapter() != null && courts.getAdapter().getCount() == 1);
        courts.performItemClick(courts.getAdapter().getView(0, null, courts), 0, 0);
        idle();

        View add = page(me, "AddHouseFragment");
        // The chosen court now shows on the add-house page.
        assertTrue(texts(add).contains("幸福里小区"));
        add.findViewById(R.id.rl_choose_building).performClick();
        // Choosing a building fills in 1栋 and 101 on the page.
        await(() -> texts(add).contains("101"));
        assertTrue(texts(add).contains("1栋"));
        add.findViewById(R.id.bt_house_add).performClick();
        await(() -> page(me, "AddHouseFragmentOwnerInfo") != null);

        // The owner page needs a name and a certificate type picked from a popup; the first type
        // in the popup is 身份证.
        View owner = page(me, "AddHouseFragmentOwnerInfo");
        ((EditText) owner.findViewById(R.id.et_owner_name)).setText("张三");
        owner.findViewById(R.id.rl_owner_certificate).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView types = (ListView) popup.getContentView().findViewById(R.id.lv_certificate);
        types.performItemClick(null, 0, 0);
        assertTrue(texts(owner).contains("身份证"));
        owner.findViewById(R.id.bt_house_add).performClick();
        await(() -> page(me, "AddHouseFragmentAuthentication") != null);

        // The identity page takes the number typed here. Submitting adds the house, which becomes
        // the current one, and the user's first role turns to owner.
        View identity = page(me, "AddHouseFragmentAuthentication");
        ((EditText) identity.findViewById(R.id.tc_card_input)).setText("19900101");
        identity.findViewById(R.id.bt_house_add).performClick();
        await(() -> houses(me).size() == 1);
        assertEquals("[幸福里小区 1栋101*]", houses(me).toString());
        assertEquals(RoleEnum.OWNER, SmartVillageApp.getInstance().getLoginData().getRoles().get(0));
    }
}
