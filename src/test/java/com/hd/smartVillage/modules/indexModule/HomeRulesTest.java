/*
 * Checks the home page's rules without its screen: which role a login maps to, how the presenter
 * moves its next notice page, and what the house cache holds for a user with no house. The paging
 * test drives an IndexPresenter directly against the test server. It attaches a proxy view that
 * only counts notice updates, so each load can be awaited before its result is read.
 */
package com.hd.smartVillage.modules.indexModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.modules.indexModule.presenter.IndexPresenter;
import com.hd.smartVillage.modules.indexModule.view.BottomRefreshView;
import com.hd.smartVillage.modules.indexModule.view.IIndexView;
import com.hd.smartVillage.modules.roleModule.NoRole;
import com.hd.smartVillage.modules.roleModule.OwnerRole;
import com.hd.smartVillage.modules.roleModule.Role;
import com.hd.smartVillage.modules.roleModule.VisitorRole;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.admin.RoleTypeAdapter;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The rules the home page rests on: roles, notice paging, the house cache. */
public class HomeRulesTest extends VillageTestBase {

    /** A login whose first role has this code. */
    static LoginData login(String code) {
        // Gson parses the reply with RoleTypeAdapter registered for RoleEnum, so the role code
        // string is read by that adapter. The token and user id are fixed, and only the first
        // role's code varies.
        return new GsonBuilder().registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter()).create()
                .fromJson("{\"token\":\"t\",\"userId\":\"u\",\"roles\":[{\"code\":\"" + code + "\"}]}", LoginData.class);
    }

    @Test
    public void theRoleFollowsTheFirstRoleCode() {
        // A missing login gives NoRole, which may not ask for the owner's house list.
        assertTrue(Role.getRole(null) instanceof NoRole);
        assertFalse(Role.getRole(null).canGetOwnerHouseList());
        // Codes 1, 2 and 3 all map to an owner role, and code 4 below maps to a visitor.
        for (String code : new String[]{"1", "2", "3"}) {
            Role role = Role.getRole(login(code));
            assertTrue(code, role instanceof OwnerRole && role.isOwnerRole() && role.canGetOwnerHouseList());
        }
        Role visitor = Role.getRole(login("4"));
        assertTrue(visitor instanceof VisitorRole);
        assertFalse(visitor.isOwnerRole() || visitor.canGetOwnerHouseList());
    }

    @Test
    public void theNextNoticePageFollowsThePageLoadedUpToTheLast() throws Exception {
        // These 22 notices plus the three the server already holds (HomepageTest counts three with
        // none added) make 25 notices, five pages of five.
        for (int i = 0; i < 22; i++) {
            server.addNotice("通知" + i, "内容", null);
        }
        final AtomicInteger loads = new AtomicInteger();
        IndexPresenter presenter = new IndexPresenter();
        // Every call on the proxy view returns null, and only updateNotice is counted, since it
        // marks a finished load.
        presenter.attachView((IIndexView) Proxy.newProxyInstance(IIndexView.class.getClassLoader(),
                new Class<?>[]{IIndexView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateNotice")) loads.incrementAndGet();
                    return null;
                }));
        BottomRefreshView bottom = new BottomRefreshView(app);
        presenter.setBottomRefreshView(bottom);

        // Each pair is the page requested, then the next page expected. Page 1 sets next to 2, and
        // asking for page 1 again keeps 2. Page 4 gives 5, and page 5, the last of 25 notices at
        // five per page, leaves it at 5.
        int[][] pageThenNext = {{1, 2}, {1, 2}, {4, 5}, {5, 5}};
        for (int[] step : pageThenNext) {
            int before = loads.get();
            presenter.getNoticeData(step[0], 5);
            // Waits for a new updateNotice call, so the checks read the presenter after this load
            // and not after the one before.
            await(() -> loads.get() > before);
            assertEquals("after page " + step[0], step[1], presenter.getmCurrentPage());
            // The bottom view reports the end only once the last page, 5, has been loaded.
            assertEquals(step[0] == 5, bottom.ismHadTriggeredToEnd());
        }
    }

    @Test
    public void aUserWithNoHouseGetsAnEmptyHouseCache() {
        // Cleared first so nothing saved before this test is left in the cache.
        HouseCache.clearHouses();
        HouseCache.saveHouses(new ArrayList<OwnerHouseListData>());
        assertTrue(HouseCache.loadHouses().isEmpty());
        // With no house saved there is no current house, and the app's owner house is null as
        // well.
        assertNull(HouseCache.getCurrentHouse());
        assertNull(SmartVillageApp.getInstance().getOwnerHouse());
    }
}
