/*
 * Shows a date dialog and, in YMDHM mode, a time dialog after it. Each choice is written into one
 * shared Calendar, and its Date goes to the listener when the last dialog is confirmed. The same
 * Calendar seeds the next show, so a reopened dialog starts at the previous choice; before any
 * choice it holds the moment of construction. Seconds and milliseconds are cleared before
 * delivery.
 */
package com.hd.smartVillage.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择：先选日期，TimeType.YMDHM 模式下再选时间，选完回调 DateSelectListener.handle。
 * 只能选今天及以后的日期；再次打开时从上次选中的时间开始。
 */
public class TimeSelector {

    /**
     * 选择模式。
     */
    public enum TimeType {
        /** 年月日 */
        YMD,
        /** 年月日时分 */
        YMDHM
    }

    /**
     * 选中回调。
     */
    public interface DateSelectListener {
        void handle(Date date);
    }

    private final Activity activity;
    private final DateSelectListener listener;
    private TimeType mode = TimeType.YMD;
    /** 当前选中的时间，初始为现在 */
    private final Calendar selected = Calendar.getInstance();

    public TimeSelector(Activity activity, DateSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMode(TimeType mode) {
        this.mode = mode != null ? mode : TimeType.YMD;
    }

    /**
     * 按序号设置模式：0 为 YMD，1 为 YMDHM。
     */
    public void setMode(int mode) {
        TimeType[] types = TimeType.values();
        // Out-of-range numbers such as -1 or 2 fall back to YMD instead of throwing.
        setMode(mode >= 0 && mode < types.length ? types[mode] : TimeType.YMD);
    }

    /**
     * 弹出选择框；页面已关闭时不弹出。
     */
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker and Calendar both count months from 0, so the month is stored without
                // adjustment.
                selected.set(Calendar.YEAR, year);
                selected.set(Calendar.MONTH, month);
                selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (mode == TimeType.YMDHM) {
                    showTimePicker();
                } else {
                    // 只选日期时时间取当天零点
                    selected.set(Calendar.HOUR_OF_DAY, 0);
                    selected.set(Calendar.MINUTE, 0);
                    deliver();
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // 不能选今天之前的日期
        dialog.getDatePicker().setMinDate(startOfToday());
        dialog.show();
    }

    private void showTimePicker() {
        // The time dialog opens from the date callback, after the page may have closed, so the
        // check is repeated here.
        if (activity.isFinishing()) {
            return;
        }
        TimePickerDialog dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                selected.set(Calendar.MINUTE, minute);
                deliver();
            }
        }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity));
        dialog.show();
    }

    private void deliver() {
        // Delivered times are whole minutes: 9:30 picked at 10:15:42.500 gives 9:30:00.000.
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        if (listener != null) {
            listener.handle(selected.getTime());
        }
    }

    /**
     * Returns local midnight today in milliseconds, used as the picker's lower bound, so today
     * stays selectable while earlier days do not.
     */
    private static long startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }
}
