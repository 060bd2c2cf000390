/*
 * Feeds a list view with alarm rows built from AlarmBean records held in an internal list. Callers
 * load data with setDataForLoader, which appends or, when isClear is true, replaces the records.
 * They empty the list with clearDataForLoader or drop one row with remove, and each of these
 * refreshes the view through notifyDataSetChanged. getView reuses rows through a ViewHolder and
 * picks an alarm icon from the flag. It then fills either a three-value blood pressure section or
 * a single-line section, depending on the record's type fields.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.AlarmBean;
import com.android.drp.sdk.PicassoUtils;
import com.android.drp.sdk.StringUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AlarmAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter; records are copied in with addAll, so later adding or removing items
     * in a caller's list does not change the rows.
     */
    private List<AlarmBean> alarmList = new ArrayList<AlarmBean>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public AlarmAdapter(Context context) {
        this.context = context;
    }

    /**
     * With isClear false the new records go after the current ones, as when loading another page;
     * true replaces the contents first.
     */
    public void setDataForLoader(List<AlarmBean> list, boolean isClear) {
        if (isClear) alarmList.clear();
        alarmList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearDataForLoader() {
        alarmList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alarmList.size();
    }

    @Override
    public AlarmBean getItem(int position) {
        // Positions at or past the end give null instead of an exception.
        if (position >= getCount()) return null;
        return alarmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    public void remove(int position) {
        // Positions at or past the end are ignored and trigger no refresh.
        if (position < getCount()) {
            alarmList.remove(position);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NewApi")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a new row is inflated; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.my_patient_red_row, parent, false);
            holder = new ViewHolder();

            holder.alarm_user_bg = (CircleImageView) convertView.findViewById(R.id.alarm_user_bg);
            holder.patient_name = (TextView) convertView.findViewById(R.id.patient_name);
            holder.alarm_time = (TextView) convertView.findViewById(R.id.alarm_time);

            holder.shousuoya = (TextView) convertView.findViewById(R.id.shousuoya);
            holder.shuzhangya = (TextView) convertView.findViewById(R.id.shuzhangya);
            holder.xinlv = (TextView) convertView.findViewById(R.id.xinlv);

            holder.alarm_type = (ImageView) convertView.findViewById(R.id.alarm_type);

            holder.alarm_content = (TextView) convertView.findViewById(R.id.alarm_content);

            holder.layout_part_2 = (LinearLayout) convertView.findViewById(R.id.layout_part_2);
            holder.layout_part_3 = (LinearLayout) convertView.findViewById(R.id.layout_part_3);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlarmBean ab = alarmList.get(position);

        // The avatar is loaded through PicassoUtils into the round image view.
        PicassoUtils.load(context, alarmList.get(position).getFICON(), holder.alarm_user_bg);
        // An empty name falls back to a fixed placeholder label.
        holder.patient_name.setText(StringUtils.isEmpty(ab.getFNAME()) ? "未知患者" : ab.getFNAME());
        holder.alarm_time.setText(ab.getFDATE());

        // a recycled row may still have the icon hidden
        holder.alarm_type.setVisibility(View.VISIBLE);
        // Flag 1 shows the yellow icon, 2 the red one and 0 the blue one. Any other value hides
        // the icon but keeps its space, as INVISIBLE does.
        if (ab.getFFLAG() == 1) {
            holder.alarm_type.setImageResource(R.drawable.yellow_alarm);
        } else if (ab.getFFLAG() == 2) {
            holder.alarm_type.setImageResource(R.drawable.red_alarm);
        } else if (ab.getFFLAG() == 0) {
            holder.alarm_type.setImageResource(R.drawable.blue_alarm);
        } else {
            holder.alarm_type.setVisibility(View.INVISIBLE);
        }

        // Type 2 is checked first, then type 0, and only after that is FTYPE_GLU tested for 0 to
        // 3. If none of these match, this call sets neither section's visibility nor its text.
        if (ab.getFTYPE() == 2) {
            // 血压
            holder.layout_part_2.setVisibility(View.VISIBLE);
            holder.layout_part_3.setVisibility(View.INVISIBLE);

            // Font tags render the label and the unit dark and the reading red. An FSSY of 120
            // shows the label, then 120 in red, then mmHg.
            holder.shousuoya.setText(Html.fromHtml("<font color=#202020>收缩压： </font><font color=#ff0000>"
                    + ab.getFSSY() + "</font><font color=#202020>mmHg</font>"));
            holder.shuzhangya.setText(Html
                    .fromHtml("<font color=#202020>舒张压： </font><font color=#ff0000>"
                            + ab.getFSZY()
                            + "</font><font color=#202020>mmHg</font>"));
            // Heart rate uses the same label, red value and unit pattern, with a per-minute unit.
            holder.xinlv
                    .setText(Html
                            .fromHtml("<font color=#202020>心率： </font><font color=#ff0000>"
                                    + ab.getFXL()
                                    + "</font><font color=#202020>次/分</font>"));
        } else if (ab.getFTYPE() == 0) {
            // Type 0 puts a fixed text in the single-line section instead of a reading.
            holder.layout_part_2.setVisibility(View.INVISIBLE);
            holder.layout_part_3.setVisibility(View.VISIBLE);

            holder.alarm_content.setText("xx漏测");
        } else if (ab.getFTYPE_GLU() == 0) {
            // 餐前空腹
            holder.layout_part_2.setVisibility(View.INVISIBLE);
            holder.layout_part_3.setVisibility(View.VISIBLE);

            // The four glucose branches differ only in the label before the value; each uses the
            // single-line section and the mmol unit.
            holder.alarm_content.setText(Html
                    .fromHtml("<font color=#202020>餐前空腹： </font><font color=#ff0000>"
                            + ab.getFVALUE()
                            + "</font><font color=#202020>mmol</font>"));
        } else if (ab.getFTYPE_GLU() == 1) {
            // 餐后1小时
            holder.layout_part_2.setVisibility(View.INVISIBLE);
            holder.layout_part_3.setVisibility(View.VISIBLE);

            holder.alarm_content.setText(Html
                    .fromHtml("<font color=#202020>餐后1小时： </font><font color=#ff0000>"
                            + ab.getFVALUE()
                            + "</font><font color=#202020>mmol</font>"));
        } else if (ab.getFTYPE_GLU() == 2) {
            // 餐后2小时
            holder.layout_part_2.setVisibility(View.INVISIBLE);
            holder.layout_part_3.setVisibility(View.VISIBLE);

            holder.alarm_content.setText(Html
                    .fromHtml("<font color=#202020>餐后2小时： </font><font color=#ff0000>"
                            + ab.getFVALUE()
                            + "</font><font color=#202020>mmol</font>"));
        } else if (ab.getFTYPE_GLU() == 3) {
            // 睡前
            holder.layout_part_2.setVisibility(View.INVISIBLE);
            holder.layout_part_3.setVisibility(View.VISIBLE);

            holder.alarm_content.setText(Html
                    .fromHtml("<font color=#202020>睡前： </font><font color=#ff0000>"
                            + ab.getFVALUE()
                            + "</font><font color=#202020>mmol</font>"));
        }
        return convertView;
    }

    /**
     * Caches a row's child views so getView does not call findViewById again on recycled rows.
     */
    static class ViewHolder {
        public CircleImageView alarm_user_bg;
        public TextView patient_name;
        public TextView alarm_time;

        public TextView shousuoya;
        public TextView shuzhangya;
        public TextView xinlv;

        public ImageView alarm_type;

        public TextView alarm_content;

        public LinearLayout layout_part_2;
        public LinearLayout layout_part_3;
    }

}
