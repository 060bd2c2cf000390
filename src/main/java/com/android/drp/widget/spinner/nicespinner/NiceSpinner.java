package com.android.drp.widget.spinner.nicespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.model.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down chooser shown as a TextView with the selected item's name. A tap lists the items in a
 * ListPopupWindow; picking one selects it and reports it to the OnItemSelectedListener.
 */
public class NiceSpinner extends TextView {
    private List<SpinnerItem> items = new ArrayList<>();
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private final SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();
    private ListPopupWindow popupWindow;

    public NiceSpinner(Context context) {
        super(context);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                popupWindow.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) {
                    popupWindow.show();
                }
            }
        });
    }

    /**
     * Sets the items and selects the first one, if any.
     */
    public void attachDataSource(List<SpinnerItem> list) {
        items = list;
        List<String> names = new ArrayList<>();
        for (SpinnerItem item : list) {
            names.add(item.getName());
        }
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), R.layout.lay_nice_spinner_item, names));
        if (!list.isEmpty()) {
            setSelectedIndex(0);
        }
    }

    /**
     * Selects the item at position and shows its name, without calling the listener.
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        setText(spinnerTextFormatter.format(items.get(position).getName()));
    }

    /**
     * The id of the selected item; null while there are no items.
     */
    public String getItemValueId() {
        return items.isEmpty() ? null : items.get(selectedIndex).getId();
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}
