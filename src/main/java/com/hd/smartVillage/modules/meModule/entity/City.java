/*
 * Holds a city name with its pinyin, derived through PinyinUtils whenever it is built from or
 * given a name; the two-argument constructor takes the pinyin as given, without conversion.
 */
package com.hd.smartVillage.modules.meModule.entity;

import com.hd.smartVillage.utils.PinyinUtils;
import com.hd.smartVillage.utils.StringUtils;

/**
 * 城市对象
 */
public class City {

    private String name = "";
    private String pinyin = "";

    public City() {
        name = "";
        pinyin = "";
    }

    public City(String name) {
        this.name = name;
        this.pinyin = convertToPinyin();
    }

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Keeps the pinyin in step with the new name.
        this.pinyin = convertToPinyin();
    }

    public String getPinyin() {
        return pinyin;
    }

    // 转化为拼音
    private String convertToPinyin() {
        try {
            if (StringUtils.isEmpty(name)) {
                return pinyin;
            } else {
                pinyin = PinyinUtils.toPinyin(name);
                pinyin = PinyinUtils.formatPinyin(pinyin);
                return pinyin;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return pinyin;
        }
    }
}
