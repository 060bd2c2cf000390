/*
 * Binds comment records to list rows showing avatar, name, formatted date, collapsible text and a
 * one-to-five star rating. Rows are reused through a ViewHolder kept in the view tag, so getView
 * sets every field on each call. The star images the layout supplies are saved as the unselected
 * look and restored before the level is painted. onListDataChange either swaps in a new list or
 * appends to the current one, then redraws.
 */
package com.android.drp.mvp.view.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.model.DoctorInfoBean.UserCommentResultModel;
import com.android.drp.util.DateUtil;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.android.drp.widget.textview.CollapsibleTextView;

import java.util.List;

/**
 * 评论Adapter
 */
public class CommentAdapter extends BaseAdapter {
    /**
     * May be null; getCount then returns 0 and getItem returns null.
     */
    private List<UserCommentResultModel> list = null;
    private Context context = null;
    private LayoutInflater inflater = null;

    class ViewHolder {
        TextView tv_date;   //评论日期
        ImageView iv_avatar;// 评论人头像
        TextView tv_name;   //评论人姓名
        ImageView iv_star1;// 等级1
        ImageView iv_star2;// 等级2
        ImageView iv_star3;// 等级3
        ImageView iv_star4;// 等级4
        ImageView iv_star5;// 等级5
        /**
         * The default star images taken from the freshly inflated layout, used to reset recycled
         * rows.
         */
        Drawable[] emptyStars;// 未选中的星
        CollapsibleTextView tv_comment;   // 评论内容
    }

    public CommentAdapter(List<UserCommentResultModel> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * true keeps the passed list as given. false calls addAll on the list already held, so that
     * object grows, and it may be the same list a caller passed in earlier.
     */
    public void onListDataChange(List<UserCommentResultModel> data, boolean isFirst) {
        if (isFirst) {// 是否是第一次加载
            list = data;
        } else {
            list.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids move when rows are added or removed.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are inflated and looked up only for new rows; recycled rows take their holder from
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_comment, null);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.iv_star1 = (ImageView) convertView.findViewById(R.id.iv_star1);
            viewHolder.iv_star2 = (ImageView) convertView.findViewById(R.id.iv_star2);
            viewHolder.iv_star3 = (ImageView) convertView.findViewById(R.id.iv_star3);
            viewHolder.iv_star4 = (ImageView) convertView.findViewById(R.id.iv_star4);
            viewHolder.iv_star5 = (ImageView) convertView.findViewById(R.id.iv_star5);
            viewHolder.tv_comment = (CollapsibleTextView) convertView.findViewById(R.id.tv_comment);
            // Captured before any setImageResource call, so the array holds the layout's own
            // unselected images.
            viewHolder.emptyStars = new Drawable[]{viewHolder.iv_star1.getDrawable(), viewHolder.iv_star2.getDrawable(),
                    viewHolder.iv_star3.getDrawable(), viewHolder.iv_star4.getDrawable(), viewHolder.iv_star5.getDrawable()};

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserCommentResultModel obj = list.get(position);

        ImageLoaderUtils.loadCircle(context, viewHolder.iv_avatar, obj.getFicon(), R.mipmap.avater_user_p, R.mipmap.avater_user_p);
        viewHolder.tv_name.setText(obj.getfBuyerImName());
        viewHolder.tv_date.setText(DateUtil.sFormatDate(obj.getFdate()));
        String mydata = obj.getFcontent();
        // The text settings are applied on every bind because the view may be recycled from
        // another row.
        viewHolder.tv_comment.setImageTextViewParams(3, context.getString(R.string.shouqi_brief),
                context.getString(R.string.show_more), context.getResources().getColor(R.color.btn_1), false);

        // Null or empty content shows the no_user_comment text instead.
        if (mydata == null || "".equals(mydata)) {
            viewHolder.tv_comment.setDesc(context.getString(R.string.no_user_comment), TextView.BufferType.NORMAL);
        } else {
            viewHolder.tv_comment.setDesc(mydata, TextView.BufferType.NORMAL);
        }

        // All five stars are reset first; without this, a recycled row that showed five stars
        // would keep them for a lower level.
        viewHolder.iv_star1.setImageDrawable(viewHolder.emptyStars[0]);
        viewHolder.iv_star2.setImageDrawable(viewHolder.emptyStars[1]);
        viewHolder.iv_star3.setImageDrawable(viewHolder.emptyStars[2]);
        viewHolder.iv_star4.setImageDrawable(viewHolder.emptyStars[3]);
        viewHolder.iv_star5.setImageDrawable(viewHolder.emptyStars[4]);
        // Level n fills stars 1 to n; for example, level 3 selects stars 1 to 3 and leaves 4 and 5
        // empty. A level outside 1 to 5 matches no case and leaves all five empty.
        switch (obj.getFlevel()) {
            case 1:
                viewHolder.iv_star1.setImageResource(R.mipmap.haoping_xuanzhong);
                break;
            case 2:
                viewHolder.iv_star1.setImageResource(R.mipmap.haoping_xuanzhong);
                viewHolder.iv_star2.setImageResource(R.mipmap.haoping_xuanzhong);
                break;
            case 3:
                viewHolder.iv_star1.setImageResource(R.mipmap.haoping_xuanzhong);
                viewHolder.iv_star2.setImageResource(R.mipmap.haoping_xuanzhong);
                viewHolder.iv_star3.setImageResource(R.mipmap.haoping_xuanzhong);
                break;
            case 4:
                viewHolder.iv_star1.setImageResource(R.mipmap.haoping_xuanzhong);
                viewHolder.iv_star2.setImageResource(R.mipmap.haoping_xuanzhong);
                viewHolder.iv_star3.setImageResource(R.mipmap.haoping_xuanzhong);
                viewHolder.iv_star4.setImageResource(R.mipmap.haoping_xuanzhong);
                break;
            case 5:
                viewHolder.iv_star1.setImageResource(R.mipmap.haoping_xuanzhong);
                viewHolder.iv_star2.setImageResource(R.mipmap.haoping_xuanzhong);
                viewHolder.iv_star3.setImageResource(R.mipmap.haoping_xuanzhong);
                viewHolder.iv_star4.setImageResource(R.mipmap.haoping_xuanzhong);
                viewHolder.iv_star5.setImageResource(R.mipmap.haoping_xuanzhong);
                break;
        }
        return convertView;
    }
}
