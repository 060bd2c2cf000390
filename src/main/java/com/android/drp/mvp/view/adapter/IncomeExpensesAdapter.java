/*
 * Lists account income and expense records. Each row labels the record's kind, shows its name and
 * a signed yuan amount coloured by kind, and gives its time to the minute. Pages arrive through
 * onListDataChange, which replaces the list for the first page, appends later pages, and then
 * refreshes the ListView.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.model.UserDoctorIncomeAndExpensesModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 账户收支明细：每行显示收入/支出、收支名称、金额（收入 +，支出 -）和时间
 */
public class IncomeExpensesAdapter extends BaseAdapter {
    private List<UserDoctorIncomeAndExpensesModel> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One formatter per adapter, used only from getView. The pattern gives the date with a 24-hour
     * hour and minute.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public IncomeExpensesAdapter(List<UserDoctorIncomeAndExpensesModel> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * isFirst 为 true 时替换列表，否则追加到当前列表
     */
    public void onListDataChange(List<UserDoctorIncomeAndExpensesModel> data, boolean isFirst) {
        // Replacing keeps the given list itself, so later appends add to that same list. Appending
        // needs a non-null current list, meaning a first page must already be set.
        if (isFirst) {
            this.list = data;
        } else {
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_income_expenses, null);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows carry their holder as the tag, so the four views are looked up only
            // once per row.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserDoctorIncomeAndExpensesModel model = list.get(position);
        // ftype "1" 为收入，"2" 为支出
        boolean isIncome = "1".equals(model.getFtype());
        // Only ftype "1" counts as income; any other value, including null, is shown as an
        // expense. Putting the literal first keeps a null ftype from throwing.
        viewHolder.tv_type.setText(isIncome ? R.string.income_label_income : R.string.income_label_expenses);
        viewHolder.tv_name.setText(model.getFname());
        // For example, income with fmoney 12.5 shows "+￥12.5", and an expense of 30 shows "-￥30".
        viewHolder.tv_money.setText((isIncome ? "+￥" : "-￥") + model.getFmoney());
        viewHolder.tv_money.setTextColor(context.getResources().getColor(isIncome ? R.color.sign : R.color.consult));
        viewHolder.tv_date.setText(sdf.format(model.getFdate()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_type;
        TextView tv_name;
        TextView tv_money;
        TextView tv_date;
    }
}
