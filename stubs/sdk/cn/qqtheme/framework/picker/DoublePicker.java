/*
 * Stand-in for DoublePicker of the AndroidPicker library (cn.qqtheme.framework, not served by any
 * registry): an AlertDialog with two number wheels over the two lists (each with its label);
 * confirming reports both selected indexes to the listener. Look settings have no effect.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class DoublePicker {
    private final Activity activity;
    private final List<String> firstData, secondData;
    private int firstIndex, secondIndex;
    private CharSequence title;
    private String firstLabel = "", secondLabel = "";
    private OnPickListener onPickListener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        this.activity = activity;
        this.firstData = firstData;
        this.secondData = secondData;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
    }

    public void setSecondLabel(String firstLabel, String secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    public void setDividerVisible(boolean visible) {
    }

    /**
     * Cycling is not turned off here, unlike in the library, where true stops the wheels from
     * cycling; Android's NumberPicker keeps wrapping its wheel by default.
     */
    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setTitleTextSize(int textSize) {
    }

    public void setTextSize(int textSize) {
    }

    public void setSubmitTextSize(int textSize) {
    }

    public void setCancelTextSize(int textSize) {
    }

    public void setContentPadding(int leftRight, int topBottom) {
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        final NumberPicker first = wheel(row, firstData, firstIndex, firstLabel);
        final NumberPicker second = wheel(row, secondData, secondIndex, secondLabel);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(row)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (onPickListener != null) onPickListener.onPicked(first.getValue(), second.getValue());
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker wheel(LinearLayout row, List<String> data, int index, String label) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(data.size() - 1);
        picker.setDisplayedValues(data.toArray(new String[0]));
        picker.setValue(index);
        row.addView(picker);
        TextView unit = new TextView(activity);
        unit.setText(label);
        row.addView(unit);
        return picker;
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }
}
