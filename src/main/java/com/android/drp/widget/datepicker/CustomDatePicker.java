/*
 * Builds a bottom-anchored dialog of five NumberPicker columns. The year column spans the start
 * and end years, and the day column's limit follows the chosen year and month. show() parses a
 * date, moves it into the range and loads it into the columns. The select button rebuilds a
 * Calendar from the columns, moves it into the range again and hands the formatted result to the
 * ResultHandler before dismissing. Both range ends are parsed once, at construction.
 */
package com.android.drp.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.android.drp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and optionally time) picker in a dialog at the bottom of the screen, limited to the range
 * given at construction. Dates are read as "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; the chosen one is
 * handed to the ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {
    private static final SimpleDateFormat FORMAT_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private final ResultHandler handler;
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    private final Dialog dialog;
    private final NumberPicker np_year, np_month, np_day, np_hour, np_minute;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this(context, resultHandler, startDate, endDate, R.layout.lay_custom_date_picker);
    }

    /** With a layout of its own, holding the same views as lay_custom_date_picker. */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate, int layoutId) {
        handler = resultHandler;
        // No fallback is given here, so both range ends must be readable in one of the two
        // formats.
        startCalendar = parse(startDate, null);
        endCalendar = parse(endDate, null);

        dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, as Dialog requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        np_year = (NumberPicker) dialog.findViewById(R.id.np_year);
        np_month = (NumberPicker) dialog.findViewById(R.id.np_month);
        np_day = (NumberPicker) dialog.findViewById(R.id.np_day);
        np_hour = (NumberPicker) dialog.findViewById(R.id.np_hour);
        np_minute = (NumberPicker) dialog.findViewById(R.id.np_minute);
        np_year.setMinValue(startCalendar.get(Calendar.YEAR));
        np_year.setMaxValue(endCalendar.get(Calendar.YEAR));
        np_month.setMinValue(1);
        np_month.setMaxValue(12);
        // The day column's upper limit depends on the month and is set by updateDays.
        np_day.setMinValue(1);
        np_hour.setMinValue(0);
        np_hour.setMaxValue(23);
        np_minute.setMinValue(0);
        np_minute.setMaxValue(59);
        // Changing the year or the month recomputes the day limit; NumberPicker pulls a current
        // day above the new limit down to it, e.g. 31 becomes 29 in February of a leap year.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        np_year.setOnValueChangedListener(monthChange);
        np_month.setOnValueChangedListener(monthChange);

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                // Month columns count from 1 while Calendar months count from 0, hence the - 1;
                // clear() leaves seconds and milliseconds at 0.
                c.set(np_year.getValue(), np_month.getValue() - 1, np_day.getValue(),
                        np_hour.getValue(), np_minute.getValue());
                // A combination the columns allow but the range does not, such as the end year
                // with a later month, becomes the nearest range end.
                handler.handle(FORMAT_TIME.format(clamp(c).getTime()));
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows or hides the hour and minute columns.
     */
    public void showSpecificTime(boolean show) {
        // Hidden columns keep their values, and those values still go into the selected result.
        np_hour.setVisibility(show ? View.VISIBLE : View.GONE);
        np_minute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the columns wrap around from their last value to their first.
     */
    public void setIsLoop(boolean isLoop) {
        np_year.setWrapSelectorWheel(isLoop);
        np_month.setWrapSelectorWheel(isLoop);
        np_day.setWrapSelectorWheel(isLoop);
        np_hour.setWrapSelectorWheel(isLoop);
        np_minute.setWrapSelectorWheel(isLoop);
    }

    /**
     * Opens the picker on the given date, or on the end of the range when it cannot be read.
     */
    public void show(String time) {
        // Unreadable text opens on the range end; readable text outside the range opens on the
        // nearer range end.
        Calendar c = clamp(parse(time, endCalendar));
        np_year.setValue(c.get(Calendar.YEAR));
        np_month.setValue(c.get(Calendar.MONTH) + 1);
        // Year and month go in first, and updateDays sets the day limit for them before the day is
        // set; otherwise the day could be held to an older, smaller limit.
        updateDays();
        np_day.setValue(c.get(Calendar.DAY_OF_MONTH));
        np_hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        np_minute.setValue(c.get(Calendar.MINUTE));
        dialog.show();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Day 1 of the shown month; getActualMaximum then gives e.g. 29 for February of a leap
        // year and 28 otherwise.
        c.set(np_year.getValue(), np_month.getValue() - 1, 1);
        np_day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar clamp(Calendar c) {
        // A range end is returned as a copy, so callers cannot change the bounds; an in-range
        // value is returned as it is.
        if (c.before(startCalendar)) {
            return (Calendar) startCalendar.clone();
        }
        if (c.after(endCalendar)) {
            return (Calendar) endCalendar.clone();
        }
        return c;
    }

    private static Calendar parse(String time, Calendar fallback) {
        Calendar c = Calendar.getInstance();
        try {
            // The full form is tried first; text with only a date falls through to the second
            // format and gets midnight.
            c.setTime(FORMAT_TIME.parse(time));
        } catch (ParseException e) {
            try {
                c.setTime(FORMAT_DATE.parse(time));
            } catch (ParseException e1) {
                // Unreadable text yields a copy of the fallback, which must then be non-null.
                return (Calendar) fallback.clone();
            }
        }
        return c;
    }
}
