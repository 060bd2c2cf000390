/*
 * Turns a list of daily monitoring records into list rows, one record kind per adapter, picked by
 * the type string given to the constructor: "1" diet, "2" medication, "3" check. The caller
 * supplies records through the constructor and later through onListDataChange, which replaces or
 * extends the held list and asks the widget to redraw. For each row getView inflates a fresh
 * layout and fills the date, time, type and note text from the record. It shows the medication or
 * check section when the type calls for it and lays out up to nine pictures as square thumbnails
 * in three groups of three. Tapping a thumbnail opens AlbumActivity with all picture URLs of that
 * record and the tapped index.
 */
package com.android.drp.mvp.view.adapter.MonitorData;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.MonitorBean.DietDrugCheckRecord;
import com.android.drp.mvp.model.MonitorBean.PicBean;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.rajesh.zlbum.ui.AlbumActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 查看日常监护 -- type "1" 饮食, "2" 用药, "3" 检测
 */
public class MonitorDietDrugCheckAdapter extends BaseAdapter {

    /**
     * Created once in the constructor from the given context and reused by getView for every row.
     */
    private LayoutInflater inflater = null;
    /**
     * Records backing the rows. The constructor keeps the caller's list object itself, so an
     * append through onListDataChange adds into that same object; while null, the adapter reports
     * zero rows.
     */
    private List<DietDrugCheckRecord> list = null;
    private Context mContext;
    /**
     * Filled on first use by getImgLoader.
     */
    private RequestManager mImgLoader;
    /**
     * Fixed for the adapter's life; it selects which record fields and which picture list getView
     * reads. A value other than "1", "2" or "3" leaves type and note as inflated and shows no
     * pictures, since picList stays null.
     */
    private String type;

    /**
     * The context is kept for inflating, string lookup, screen metrics and starting the album
     * activity.
     */
    public MonitorDietDrugCheckAdapter(List<DietDrugCheckRecord> list, Context mContext,String type) {
        this.list = list;
        this.mContext = mContext;
        this.type = type;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Creates the Glide request manager lazily, bound to the application instance rather than to
     * mContext. The method is synchronized so that concurrent first calls still create only one.
     */
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(DRPApplication.getInstance());
        }
        return mImgLoader;
    }

    /**
     * With isFirst true, data becomes the new list, as for a first page. With false, data is
     * appended to the current list, which must already be non-null. Either way
     * notifyDataSetChanged makes the widget query getCount and getView again.
     */
    public void onListDataChange(List<DietDrugCheckRecord> data, boolean isFirst) {
        if (isFirst) {
            this.list = data;
        } else {
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * The row count is the list size, or 0 before any list has been set.
     */
    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        // Gives null when no list is set; otherwise position must be within the list.
        if (list == null) {
            return null;
        }
        return list.get(position);
    }

    /**
     * The row position doubles as its id, so ids follow positions rather than records and change
     * when the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds one row: text fields first, then the kind-specific section, then the thumbnails with
     * their tap handlers.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A new row is inflated on every call and the convertView handed in is not reused. Each
        // row therefore starts from the layout's default text and visibility, and nothing set for
        // another record carries over.
        convertView = inflater.inflate(R.layout.adapter_diet_timeline, null);
        holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        holder.tv_note = (TextView) convertView.findViewById(R.id.tv_note);
        holder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
        holder.image_1 = (ImageView) convertView.findViewById(R.id.image_1);
        holder.image_2 = (ImageView) convertView.findViewById(R.id.image_2);
        holder.image_3 = (ImageView) convertView.findViewById(R.id.image_3);
        holder.image_4 = (ImageView) convertView.findViewById(R.id.image_4);
        holder.image_5 = (ImageView) convertView.findViewById(R.id.image_5);
        holder.image_6 = (ImageView) convertView.findViewById(R.id.image_6);
        holder.image_7 = (ImageView) convertView.findViewById(R.id.image_7);
        holder.image_8 = (ImageView) convertView.findViewById(R.id.image_8);
        holder.image_9 = (ImageView) convertView.findViewById(R.id.image_9);
        holder.layou_pic_group1 = (RelativeLayout) convertView.findViewById(R.id.layou_pic_group1);
        holder.layou_pic_group2 = (RelativeLayout) convertView.findViewById(R.id.layou_pic_group2);
        holder.layou_pic_group3 = (RelativeLayout) convertView.findViewById(R.id.layou_pic_group3);
        holder.layout_medication = (LinearLayout) convertView.findViewById(R.id.layout_medication);
        holder.tv_medication_name = (TextView) convertView.findViewById(R.id.tv_medication_name);
        holder.tv_medication_measure = (TextView) convertView.findViewById(R.id.tv_medication_measure);
        holder.tv_medication_frequency = (TextView) convertView.findViewById(R.id.tv_medication_frequency);
        // Stores the holder on the row view alongside the lookups above.
        convertView.setTag(holder);

        // The position must index the current list. Here the record is read directly from the list
        // rather than through getItem.
        final DietDrugCheckRecord obj = list.get(position);
        // The record date must hold a space before the time part: a value "D T" shows "D" as the
        // date and "T" as the time.
        if (!StringUtils.isTrimEmpty(obj.getFrecDate())) {
            holder.tv_date.setText(obj.getFrecDate().split(" ")[0]);
            holder.tv_time.setText(obj.getFrecDate().split(" ")[1]);
        }
        // This runs after the record date, so whenever a check time is present, the date and time
        // taken from getFcheckTime() replace the ones just set. getFcheckTime() must also contain a space.
        if (!StringUtils.isTrimEmpty(obj.getFcheckTime())) {
            holder.tv_date.setText(obj.getFcheckTime().split(" ")[0]);
            holder.tv_time.setText(obj.getFcheckTime().split(" ")[1]);
        }

        List<PicBean> picList = null;
        // Each case fills tv_type and tv_note and chooses the picture list used below.
        switch (type) {
            case "1":
                picList = obj.getDietPics();
                // Each of the four diet sub-kinds prefixes the shared label
                // person_center_label_4_1 with its own label, and the note is the record label
                // plus the diet description. Any other sub-kind leaves both views as inflated.
                switch (obj.getFdietType()) {
                    case "1":
                        holder.tv_type.setText(mContext.getString(R.string.person_center_label_4_1) + mContext.getString(R.string.person_center_label_4_2));
                        holder.tv_note.setText(mContext.getString(R.string.person_center_label_record) + obj.getFdietDesc());
                        break;
                    case "2":
                        holder.tv_type.setText(mContext.getString(R.string.person_center_label_4_1) + mContext.getString(R.string.person_center_label_4_3));
                        holder.tv_note.setText(mContext.getString(R.string.person_center_label_record) + obj.getFdietDesc());
                        break;
                    case "3":
                        holder.tv_type.setText(mContext.getString(R.string.person_center_label_4_1) + mContext.getString(R.string.person_center_label_4_4));
                        holder.tv_note.setText(mContext.getString(R.string.person_center_label_record) + obj.getFdietDesc());
                        break;
                    case "4":
                        holder.tv_type.setText(mContext.getString(R.string.person_center_label_4_1) + mContext.getString(R.string.person_center_label_4_5));
                        holder.tv_note.setText(mContext.getString(R.string.person_center_label_record) + obj.getFdietDesc());
                        break;
                }
                break;
            case "2":
                // The drug type is appended to its label as stored in the record, without
                // translation.
                holder.tv_type.setText(mContext.getString(R.string.person_center_label_4_1_2) + obj.getFdrugType());   // 用药类型
                holder.tv_note.setText(mContext.getString(R.string.person_center_label_record) + obj.getFdrugDesc());   // 用药备注说明
                // The medication section is shown only in this case; other kinds keep the layout's
                // default visibility for it.
                holder.layout_medication.setVisibility(View.VISIBLE); // 用药  药名，计量值,频次服务
                holder.tv_medication_name.setText(mContext.getString(R.string.label_medication_name) + ":" + obj.getFdrugName());
                // Dosage and unit are joined with no space, so dosage "2" and unit "mg" read as
                // label + ":2mg". The frequency line joins its value and unit the same way.
                holder.tv_medication_measure.setText(mContext.getString(R.string.label_medication_measure) + ":" + obj.getFdrugDosage() + obj.getFdrugDosageUnit());
                holder.tv_medication_frequency.setText(mContext.getString(R.string.label_medication_frequency) + ":" + obj.getFdrugFreqValue() + obj.getFdrugFreq());
                picList = obj.getDrugPics();
                break;
            case "3":
                // Check records show the check item line as well, which is made visible only here.
                holder.tv_type.setText(mContext.getString(R.string.person_center_label_4_1_3) + obj.getFcheckType());  // 检测类型
                holder.tv_note.setText(mContext.getString(R.string.person_center_label_record) + obj.getFcheckDesc());  // 检测备注说明
                holder.tv_check.setText(mContext.getString(R.string.person_center_label_check) + obj.getFcheckName());  // 检测项
                holder.tv_check.setVisibility(View.VISIBLE);
                picList = obj.getCheckPics();
                break;
        }

        // Declared final so the tap handlers can capture it. The loop below fills it completely
        // before the row is returned, so any tap sees every URL of the record.
        final ArrayList<String> imageUrls = new ArrayList<>();
        // With no pictures, no picture group is made visible here, and the row keeps the layout's
        // defaults for them.
        if (obj != null && (picList != null && picList.size() > 0)) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int with = dm.widthPixels;
            // Each thumbnail is a square a quarter of the screen width. For example, 1080 px gives
            // 270×270, and because integer division drops the remainder, 1081 px also gives 270.
            final int viewWith = with * 1 / 4;
            // The URL of every picture is collected, but only indices 0 to 8 have a thumbnail
            // view. A tenth picture therefore appears in the album but gets no thumbnail.
            for (int index = 0; index < picList.size(); index++) {
                imageUrls.add(picList.get(index).getFpicPath());
                // The first picture of each group of three makes its group visible: index 0 shows
                // group 1, index 3 group 2, index 6 group 3. With four pictures, groups 1 and 2
                // show, and image_5 and image_6 keep their inflated state.
                if (index == 0) {
                    holder.layou_pic_group1.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params_image = holder.image_1.getLayoutParams();
                    params_image.width = viewWith;
                    params_image.height = viewWith;
                    holder.image_1.setLayoutParams(params_image);
                    ImageLoaderUtils.load(mContext, holder.image_1, picList.get(index).getFpicPath(), R.mipmap.icon_load_image, R.mipmap.icon_load_image,0);
                    holder.image_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击事件播放大图
                            // The fixed index matches this thumbnail's place in imageUrls, so the
                            // album opens at the tapped picture.
                            imageBrower(0, imageUrls);
                        }
                    });
                } else if (index == 1) {
                    ViewGroup.LayoutParams params_image = holder.image_2.getLayoutParams();
                    params_image.width = viewWith;
                    params_image.height = viewWith;
                    holder.image_2.setLayoutParams(params_image);
                    ImageLoaderUtils.load(mContext, holder.image_2, picList.get(index).getFpicPath(), R.mipmap.icon_load_image, R.mipmap.icon_load_image,0);
                    holder.image_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击事件播放大图
                            imageBrower(1, imageUrls);
                        }
                    });
                } else if (index == 2) {
                    ViewGroup.LayoutParams params_image = holder.image_3.getLayoutParams();
                    params_image.width = viewWith;
                    params_image.height = viewWith;
                    holder.image_3.setLayoutParams(params_image);
                    ImageLoaderUtils.load(mContext, holder.image_3, picList.get(index).getFpicPath(), R.mipmap.icon_load_image, R.mipmap.icon_load_image,0);
                    holder.image_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击事件播放大图
                            imageBrower(2, imageUrls);
                        }
                    });
                } else if (index == 3) {
                    // Index 3 begins the second group of three.
                    holder.layou_pic_group2.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params_image = holder.image_4.getLayoutParams();
                    params_image.width = viewWith;
                    params_image.height = viewWith;
                    holder.image_4.setLayoutParams(params_image);
                    ImageLoaderUtils.load(mContext, holder.image_4, picList.get(index).getFpicPath(), R.mipmap.icon_load_image, R.mipmap.icon_load_image,0);
                    holder.image_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击事件播放大图
                            imageBrower(3, imageUrls);
                        }
                    });
                } else if (index == 4) {
                    ViewGroup.LayoutParams params_image = holder.image_5.getLayoutParams();
                    params_image.width = viewWith;
                    params_image.height = viewWith;
                    holder.image_5.setLayoutParams(params_image);
                    ImageLoaderUtils.load(mContext, holder.image_5, picList.get(index).getFpicPath(), R.mipmap.icon_load_image, R.mipmap.icon_load_image,0);
                    holder.image_5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击事件播放大图
                            imageBrower(4, imageUrls);
                        }
                    });
                } else if (index == 5) {
                    ViewGroup.LayoutParams params_image = holder.image_6.getLayoutParams();
                    params_image.width = viewWith;
                    params_image.height = viewWith;
                    holder.image_6.setLayoutParams(params_image);
                    ImageLoaderUtils.load(mContext, holder.image_6, picList.get(index).getFpicPath(), R.mipmap.icon_load_image, R.mipmap.icon_load_image,0);
                    holder.image_6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击事件播放大图
                            imageBrower(5, imageUrls);
                        }
                    });
                } else if (index == 6) {
                    // Index 6 begins the third group of three.
                    holder.layou_pic_group3.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params_image = holder.image_7.getLayoutParams();
                    params_image.width = viewWith;
                    params_image.height = viewWith;
                    holder.image_7.setLayoutParams(params_image);
                    ImageLoaderUtils.load(mContext, holder.image_7, picList.get(index).getFpicPath(), R.mipmap.icon_load_image, R.mipmap.icon_load_image,0);
                    holder.image_7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击事件播放大图
                            imageBrower(6, imageUrls);
                        }
                    });
                } else if (index == 7) {
                    ViewGroup.LayoutParams params_image = holder.image_8.getLayoutParams();
                    params_image.width = viewWith;
                    params_image.height = viewWith;
                    holder.image_8.setLayoutParams(params_image);
                    ImageLoaderUtils.load(mContext, holder.image_8, picList.get(index).getFpicPath(), R.mipmap.icon_load_image, R.mipmap.icon_load_image,0);
                    holder.image_8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击事件播放大图
                            imageBrower(7, imageUrls);
                        }
                    });
                } else if (index == 8) {
                    ViewGroup.LayoutParams params_image = holder.image_9.getLayoutParams();
                    params_image.width = viewWith;
                    params_image.height = viewWith;
                    holder.image_9.setLayoutParams(params_image);
                    ImageLoaderUtils.load(mContext, holder.image_9, picList.get(index).getFpicPath(), R.mipmap.icon_load_image, R.mipmap.icon_load_image,0);
                    holder.image_9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击事件播放大图
                            imageBrower(8, imageUrls);
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * 查看图片大图
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        // Opens AlbumActivity with the record's URL list under "extra_image" and the tapped index
        // under "extra_index". It starts from mContext, the context passed to the constructor.
        Intent intent = new Intent(mContext, AlbumActivity.class);
        intent.putExtra("extra_image", urls2);
        intent.putExtra("extra_index", position);
        mContext.startActivity(intent);
    }

    /**
     * Holds the row's views looked up by id in getView. image_1 to image_9 fill the three picture
     * groups in order of three each, and the medication views sit inside layout_medication.
     */
    class ViewHolder {
        TextView tv_date;  //日期
        TextView tv_time;  // 时间
        TextView tv_type;  //类型  （饮食、用药、检测）
        TextView tv_note;  //备注说明
        TextView tv_check; // 检测项
        ImageView image_1;
        ImageView image_2;
        ImageView image_3;
        ImageView image_4;
        ImageView image_5;
        ImageView image_6;
        ImageView image_7;
        ImageView image_8;
        ImageView image_9;
        LinearLayout layout_medication;
        TextView tv_medication_name;
        TextView tv_medication_measure;
        TextView tv_medication_frequency;
        RelativeLayout layou_pic_group1;
        RelativeLayout layou_pic_group2;
        RelativeLayout layou_pic_group3;
    }

}
