/*
 * Keeps the owner's house list as JSON in the SpUtils store for TAG, plus an in-memory current
 * house. Loading puts default-flagged houses first and keeps one house per court. Setting the
 * current house also updates the owner house on SmartVillageApp.
 */
package com.hd.smartVillage.global;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.utils.SpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HouseCache {
    private static final String TAG = "d";

    /**
     * 房屋
     */
    private static OwnerHouseListData currentHouse;

    /**
     * Picks the first house flagged default as the owner house, or the first house otherwise; an
     * empty list is stored as it is.
     */
    public static void saveHouses(List<OwnerHouseListData> houses) {
        if (null != houses) {
            // A null list skips this block, so the stored list and the owner house stay unchanged.
            SpUtils.getInstance(TAG).remove("SP_NAME_HOUSE_DATA_KEY");
            SpUtils.getInstance(TAG).put("SP_NAME_HOUSE_DATA_KEY", new Gson().toJson(houses));

            boolean defaultFlag = false;
            for (OwnerHouseListData data : houses) {
                // The break keeps the first default-flagged house, even when several are flagged.
                if (data.isDefaultFlag()) {
                    defaultFlag = true;
                    SmartVillageApp.getInstance().setOwnerHouse(data);
                    break;
                }
            }
            // With no default-flagged house, the first house becomes the owner house.
            if (!defaultFlag && !houses.isEmpty()) {
                SmartVillageApp.getInstance().setOwnerHouse(houses.get(0));
            }
        }
    }

    public static List<OwnerHouseListData> loadHouses() {
        List<OwnerHouseListData> houses = new ArrayList<>();
        String json = SpUtils.getInstance(TAG).getString("SP_NAME_HOUSE_DATA_KEY", null);
        if (null != json) {
            List<OwnerHouseListData> dataList = new Gson().fromJson(json, new TypeToken<List<OwnerHouseListData>>() {
            }.getType());
            for (OwnerHouseListData data : dataList) {
                if (data.isDefaultFlag()) {
                    // Each default-flagged house is inserted at index 0, so the last one loaded
                    // ends up first.
                    houses.add(0, data);
                } else {
                    houses.add(data);
                }
            }
            if (houses.size() > 1) {
                LinkedHashMap<String, OwnerHouseListData> m = new LinkedHashMap<>();
                for (OwnerHouseListData data : houses) {
                    // Keeps the first house met for each court. For example, [A court1, B court2
                    // default, C court1] becomes [B, A, C] and then [B, A].
                    if (null == m.get(data.getCourtUuid())) {
                        m.put(data.getCourtUuid(), data);
                    }
                }
                houses.clear();
                // LinkedHashMap keeps the order of first insertion, so default-flagged houses stay
                // at the front.
                houses = new ArrayList<>(m.values());
            }
        }
        return houses;
    }

    public static OwnerHouseListData getCurrentHouse() {
        // The first call loads the house list and takes its first entry, which is the preferred
        // default house; an empty list leaves the current house null.
        if (null == currentHouse) {
            List<OwnerHouseListData> houses = loadHouses();
            if (houses.size() > 0) {
                setCurrentHouse(houses.get(0));
            }
        }
        return currentHouse;
    }

    public static void setCurrentHouse(OwnerHouseListData currentHouse) {
        HouseCache.currentHouse = currentHouse;
        SmartVillageApp.getInstance().setOwnerHouse(currentHouse);
    }

    public static void clearHouses() {
        currentHouse = null;
        SpUtils.getInstance(TAG).remove("SP_NAME_HOUSE_DATA_KEY");
        SpUtils.getInstance(TAG).remove("SP_NAME_DEFAULT_HOUSE_DATA_KEY");
        // Passing null also clears the owner house on SmartVillageApp.
        setCurrentHouse(null);
    }

}
