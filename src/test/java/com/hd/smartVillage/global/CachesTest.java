/*
 * Robolectric tests for HouseCache and LoginCache. Each test saves data into preferences, loads it
 * back and checks the result. It also checks that SmartVillageApp's current owner house or login
 * data already reflects the save, so saving updates the app-wide state as well as the stored copy.
 */
package com.hd.smartVillage.global;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.admin.RoleTypeAdapter;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The house and login caches kept in preferences. */
@RunWith(RobolectricTestRunner.class)
public class CachesTest {

    /**
     * Builds a house whose house uuid is "h-" plus the given uuid. The court string is used on its
     * own and with a suffix, and only uuid, court and isDefault differ between houses.
     */
    private static OwnerHouseListData house(String uuid, String court, boolean isDefault) {
        return new OwnerHouseListData(uuid, "h-" + uuid, "acc", "1-101", court + "苑", "1栋", "101", court,
                0, 1, null, null, isDefault, true);
    }

    @Test
    public void houseCacheKeepsTheDefaultFirstAndOneHousePerCourt() {
        // Houses a and b share court c1 and b is the default, so b is kept first and a is dropped.
        // Only c belongs to c2, so it comes second and the list size is 2.
        HouseCache.saveHouses(Arrays.asList(house("a", "c1", false), house("b", "c1", true), house("c", "c2", false)));
        List<OwnerHouseListData> houses = HouseCache.loadHouses();
        assertEquals(2, houses.size());
        assertEquals("h-b", houses.get(0).getHouseUuid());
        assertEquals("h-c", houses.get(1).getHouseUuid());
        assertEquals("h-b", SmartVillageApp.getInstance().getOwnerHouse().getHouseUuid());
    }

    @Test
    public void loginCacheSavesAndLoadsTheLogin() {
        // Gson needs RoleTypeAdapter so that role code "1" becomes RoleEnum.OWNER. loadLogin must
        // return the same role after the save.
        LoginData login = new GsonBuilder().registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter()).create()
                .fromJson("{\"token\":\"t-1\",\"userId\":\"u-1\",\"userName\":\"13800000000\","
                        + "\"roles\":[{\"code\":\"1\",\"name\":\"业主\"}]}", LoginData.class);
        LoginCache.saveLogin(login);
        LoginData loaded = LoginCache.loadLogin();
        assertEquals("t-1", loaded.getToken());
        assertEquals(RoleEnum.OWNER, loaded.getRoles().get(0));
        assertEquals("t-1", SmartVillageApp.getInstance().getLoginData().getToken());
    }
}
