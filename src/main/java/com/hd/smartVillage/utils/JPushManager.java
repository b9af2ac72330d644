package com.hd.smartVillage.utils;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush tag operations. The home screen tags the device with the current court and house
 * (action 2, set) so pushes can target them, and removes all tags when there is no house
 * (action 4, clean). JPush reports each result, with the sequence number, to the app's JPush
 * receiver.
 */
public class JPushManager {

    private static final int ACTION_ADD = 1;
    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;
    private static final int ACTION_CLEAN = 4;

    /**
     * One tag operation.
     */
    public static class TagAliasBean {
        /**
         * 1 add the tags, 2 replace all tags with them, 3 delete them, 4 delete all tags.
         */
        public int action;
        /**
         * Tags for add, set and delete; null and blank ones are dropped.
         */
        public Set<String> tags;
        /**
         * True for an operation on the alias; the app binds no alias, so such beans are refused.
         */
        public boolean isAliasAction;
    }

    private static final JPushManager INSTANCE = new JPushManager();

    private JPushManager() {
    }

    public static JPushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the operation to JPush under the sequence number. A null context or bean is ignored;
     * alias operations, unknown actions and add/set/delete without a usable tag are logged and not
     * sent.
     */
    public void setTagAlias(Context context, int sequence, TagAliasBean bean) {
        if (context == null || bean == null) {
            return;
        }
        if (bean.isAliasAction) {
            LogUtils.log("JPushManager", "alias operations are not supported, action " + bean.action);
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (bean.action == ACTION_CLEAN) {
            JPushInterface.cleanTags(app, sequence);
            return;
        }
        Set<String> tags = validTags(bean.tags);
        if (tags.isEmpty()) {
            LogUtils.log("JPushManager", "tag action " + bean.action + " without tags");
            return;
        }
        switch (bean.action) {
            case ACTION_ADD:
                JPushInterface.addTags(app, sequence, tags);
                break;
            case ACTION_SET:
                JPushInterface.setTags(app, sequence, tags);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteTags(app, sequence, tags);
                break;
            default:
                LogUtils.log("JPushManager", "unknown tag action " + bean.action);
                break;
        }
    }

    private static Set<String> validTags(Set<String> tags) {
        Set<String> result = new LinkedHashSet<>();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null && !tag.trim().isEmpty()) {
                    result.add(tag.trim());
                }
            }
        }
        return result;
    }
}
