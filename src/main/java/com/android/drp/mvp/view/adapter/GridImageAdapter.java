/*
 * Shows chosen media in a RecyclerView grid: one cell per item, plus a trailing add cell while
 * fewer than selectMax items are chosen. Both cell kinds use one layout, and binding toggles which
 * child views show. A delete tap removes the item from the list passed to setList and notifies the
 * RecyclerView. Taps on the add cell go to the constructor's listener, and taps on a picture go to
 * the optional item listener.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的九宫格：每张图一格（可删除），未选满 selectMax 张时最后一格是“添加”
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The default is nine. setSelectMax does not notify, so a new limit shows only on the next
     * refresh.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * 持有调用方的列表，删除图片时直接从中移除
     */
    public void setList(List<LocalMedia> list) {
        // Keeps the reference it is given, not a copy. Deletions therefore change the caller's
        // list, and the caller must notify after replacing it.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, three items give four cells (three pictures and the add
        // cell), while nine items give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index list.size() exists only when getItemCount added the extra cell, so this is where
        // the add cell sits.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because both kinds share this layout. Every bind therefore sets all
        // three child visibilities, since a recycled holder may have shown the other kind.
        View view = LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.iv_fiv.setVisibility(View.GONE);
            holder.tv_del.setVisibility(View.GONE);
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, so the listener given to the constructor must
                    // not be null.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.iv_fiv.setVisibility(View.VISIBLE);
        holder.tv_del.setVisibility(View.VISIBLE);
        holder.tv_add.setVisibility(View.GONE);
        LocalMedia media = list.get(position);
        // Prefers the compressed file when its path is non-empty, otherwise the picked file's
        // path.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        Glide.with(context).load(path)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_load_image))
                .into(holder.iv_fiv);
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time rather than the bound position, since
                // earlier deletions shift later items. NO_POSITION means the holder is mid-layout,
                // and the tap is then ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the cells from the removed index onward so that they redraw for
                    // their new positions, including the trailing add cell.
                    notifyItemRangeChanged(index, list.size());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) when the holder is being
                    // laid out.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_fiv;
        TextView tv_del;
        TextView tv_add;

        ViewHolder(View view) {
            super(view);
            iv_fiv = (ImageView) view.findViewById(R.id.iv_fiv);
            tv_del = (TextView) view.findViewById(R.id.tv_del);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
        }
    }
}
