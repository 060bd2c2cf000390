/*
 * Shows contacts in a RecyclerView with an avatar, a name and a letter header that appears only on
 * the first row of each run of equal letters. initData copies the given items into the adapter's
 * own list, so later changes to the caller's list are not seen until initData runs again. Section
 * numbers come from the first char of each contact's letter string. getPositionForSection maps a
 * section number back to the first matching row.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.util.imageLoader.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactSortAdapter extends RecyclerView.Adapter<ContactSortAdapter.RecyclerHolder> {

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 数据
     */
    private List<ContactBean> mData = new ArrayList<>();


    public ContactSortAdapter(Context context) {
        mContext = context;
    }

    /**
     * 用于初始化展示的数据列表
     */
    public void initData(List<ContactBean> dataList) {
        // A null list is ignored and keeps the current data, while an empty list clears it.
        if (dataList != null) {
            mData.clear();
            mData.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * 该方法只是将inflate的View返回，之后执行绑定
     */
    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_contact_sort, parent, false);
        return new RecyclerHolder(view);

    }

    /**
     * 根据之前inflate的View去绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        ContactBean obj = mData.get(position);
        holder.name.setText(obj.getName());

        // The contact id is stored as the row's tag.
        holder.itemView.setTag(mData.get(position).getId());
        ImageLoaderUtils.loadCircle(mContext, holder.img, obj.getAvatar(), R.mipmap.avater_user_d, R.mipmap.avater_user_d);

        // 判断是否显示标题
        if (compareSection(position)) {
            holder.tv_letter.setVisibility(View.GONE);
        } else {
            holder.tv_letter.setVisibility(View.VISIBLE);
            holder.tv_letter.setText(obj.getLetter());
        }
    }

    /**
     * 返回数据的条数
     */
    @Override
    public int getItemCount() {
        if (mData == null)
            return 0;

        return mData.size();
    }

    /**
     * 获取当前位置的数据对象
     *
     * @param position 当前位置
     * @return ContactBean
     */
    public ContactBean getItem(int position) {
        if (mData == null) {
            return null;
        }
        return mData.get(position);
    }


    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView tv_letter;
        CircleImageView img;
        TextView name;

        private RecyclerHolder(View itemView) {
            super(itemView);
            tv_letter = (TextView) itemView.findViewById(R.id.tv_letter);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }

    /**
     * 判断是否显示标题
     */
    public boolean compareSection(int position) {
        // Returns true when the row has the same section as the previous row, which hides its
        // header; row 0 always shows one. For example, letters A, A, B give false, true, false, so
        // headers appear on rows 0 and 2.
        if (position == 0)
            return false;

        int currLetter = getSectionForPosition(position);
        int prevLetter = getSectionForPosition(position - 1);

        if (currLetter == prevLetter) {
            return true;
        } else {
            return false;
        }
    }


    public int getSectionForPosition(int position) {
        // Casting the first char to byte keeps only its low 8 bits; for an ASCII letter this is
        // its char code, so 'B' gives 66. The letter is not upper-cased here. An empty letter
        // string throws ArrayIndexOutOfBoundsException.
        return (byte) mData.get(position).getLetter().toCharArray()[0];
    }

    public int getPositionForSection(int section) {
        // A linear scan that returns the first row whose upper-cased first letter matches section,
        // or -1 when none does. For example, section 66 finds the first row whose letter starts
        // with 'B' or 'b'.
        for (int i = 0; i < getItemCount(); i++) {
            String s = mData.get(i).getLetter();
            char firstChar = s.toUpperCase().toCharArray()[0];
            if ((byte) firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
