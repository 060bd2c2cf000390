/*
 * Shows friend-application rows fed by setDataForLoader. getView inflates new_friend_apply_row
 * once per recycled view and fills the avatar from ficon or a default image URL. It sets the name,
 * then clears the label and status texts. Only when FTYPE is exactly "1" does it fill the label
 * with the friend-request text and the status button with pending, accepted or rejected, according
 * to FSTATE.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.FriendBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.sdk.PicassoUtils;
import com.android.drp.sdk.StringUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewFriendApplyAdapter extends BaseAdapter{
    
    public List<FriendBean> mPatientBeanList = new ArrayList<FriendBean>();
    public Context mContext;
    public SharedPreferences sp;
    private AsyncHttpClient asyncHttpClient;
    public NewFriendApplyAdapter(Context context,TextView text) {
        
        Log.e("TESTA", "OnlineDoctorAdapter");
        this.mContext = context;
    }
    
    
    /**
     * Pass clearList true to replace the rows or false to append them. data must not be null,
     * because its size is read before addAll.
     */
    public void setDataForLoader(List<FriendBean> data,boolean clearList) {
    	if(clearList){
    		mPatientBeanList.clear();
    	}
    	Log.e("zsp", "  setDataForLoader "+data.size());
        mPatientBeanList.addAll(data);
        notifyDataSetChanged();
    }
    
    
    
    @Override
    public int getCount() {
        
        return mPatientBeanList.size();
    }
    
    @Override
    public Object getItem(int position) {
        
        // Positions at or past the end return null instead of throwing.
        return position >= getCount() ? null : mPatientBeanList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        
        return 0;
    }
    
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.new_friend_apply_row, parent, false);
            
            holder = new ViewHolder();
            holder.user_bg = (CircleImageView)convertView.findViewById(R.id.user_bg);
            holder.personalTv = (TextView) convertView.findViewById(R.id.personalTv);
            holder.btn_handle = (TextView) convertView.findViewById(R.id.btn_handle);
            holder.explainTv = (TextView) convertView.findViewById(R.id.explainTv);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        
        FriendBean friend = mPatientBeanList.get(position);
        // An icon value that is empty, null or the literal text "null" is replaced with the
        // default avatar URL, so PicassoUtils always receives a non-empty string.
        String remark = friend.getFicon();
        // use the default avatar when no icon is set
        if("".equals(remark) || null == remark || "null".equals(remark))
        {
        	remark = "http://server.example/drp/upload/default2.png";
        }
        PicassoUtils.load(mContext, remark, holder.user_bg);
        String name = friend.getFname();
        holder.personalTv.setText(name);
        // Both fields are reset before the type check, so a recycled view that last showed a type
        // "1" row does not keep its labels when the new row has another type.
        holder.explainTv.setText("");
        holder.btn_handle.setText("");
        if(StringUtils.isNullOrEmpty(friend.getFTYPE()))
        {
        }
        else
        {
        	// FSTATE is tested with contains, and "1" is checked before "2". For example, a state
        	// of "12" shows accepted, "2" shows rejected, and "3" falls through to pending.
        	if(friend.getFTYPE().equals("1"))
            {
        		holder.explainTv.setText("好友申请");
        		// A null or empty state shows pending, the same text as any state that contains
        		// neither "1" nor "2".
        		if(StringUtils.isNullOrEmpty(friend.getFSTATE()))
                {
    				holder.btn_handle.setText("申请中");
                }
        		else if (friend.getFSTATE().contains("1"))
        		{
        			holder.btn_handle.setText("已同意");
        		}
    			else if (friend.getFSTATE().contains("2"))
    			{
    				holder.btn_handle.setText("已拒绝");
    			}
    			else
    			{
    				holder.btn_handle.setText("申请中");
    			}
            }
        	else
        	{
        	}
        }
        
        return convertView;
    }
    
    static class ViewHolder {
        public TextView personalTv;
        public TextView btn_handle;
        public TextView explainTv;
        public CircleImageView user_bg;
    }
}
