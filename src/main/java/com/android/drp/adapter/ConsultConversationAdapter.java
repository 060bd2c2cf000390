/*
 * Backs the consultation conversation list with rows read from a database cursor that
 * ConversationSqlManager supplies. notifyChange, which initCursor also calls, fetches a fresh
 * cursor, hands it to the base adapter and redraws. getItem(t, cursor) turns the current cursor
 * row into a ConsultConversation and swaps group member ids for contact names. getView fills each
 * row with a name, a snippet, an unread badge and a time, and loads the contact's avatar with
 * Picasso after cancelling any load left on a recycled row. postPatientInfo fetches a patient
 * record over HTTP and files it by account in the patientBeans map, which callers can read or
 * replace.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.PatientBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.PicassoUtils;
import com.android.drp.widget.MsgTools;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.android.drp.util.DateUtil;
import com.yuntongxun.ecdemo.common.utils.DemoUtils;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.storage.ConversationSqlManager;
import com.android.drp.mvp.storage.GroupMemberSqlManager;
import com.android.drp.im.chatting.CCPListAdapter;
import com.yuntongxun.ecdemo.ui.chatting.base.EmojiconTextView;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;
import com.yuntongxun.ecdemo.ui.group.GroupNoticeHelper;
import com.yuntongxun.ecsdk.ECMessage;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

public class ConsultConversationAdapter extends CCPListAdapter<ConsultConversation> {

    private Dialog dialog;
    /**
     * Pixel size of the OneDPPadding dimension, read once in the constructor.
     */
    int padding;
    /**
     * Patient records keyed by account, filled by the success callback in postPatientInfo.
     */
    private Map<String, PatientBean> patientBeans;
    private Context context;
    public ConsultConversationAdapter(Context context) {
        super(context, new ConsultConversation());
        getCount();
        
        // The map has to exist before any HTTP callback can put entries into it.
        patientBeans = new HashMap<>();
        padding = context.getResources().getDimensionPixelSize(R.dimen.OneDPPadding);
        getCount();
        this.context=context;
    }

    @Override
    protected void initCursor() {
        // Loads the cursor straight away instead of waiting for a first change notice.
        notifyChange();
    }

    @Override
    protected ConsultConversation getItem(ConsultConversation t, Cursor cursor) {
        ConsultConversation c = new ConsultConversation();
        c.setCursor(cursor);
        // Only group sessions, marked by this suffix, get their name rebuilt: member ids from the
        // group table are mapped to contact names and joined with commas, so two members give
        // "A,B". When the group has no member list, the stored name stays.
        if (c.getUsername() != null && c.getUsername().endsWith("@priategroup.com")) {
            ArrayList<String> members = GroupMemberSqlManager.getGroupMemberID(c.getSessionId());
            if(members != null){
                String names = DemoUtils.listToString(ContactSqlManager.getContactName(members.toArray(new String[]{})), ",");

                c.setUsername(names);
            }
        }
        return c;
    }

    protected final CharSequence getConversationTime(ConsultConversation conversation) {
        // Formats the stored time with DateUtil style 3 and trims any surrounding spaces.
        return DateUtil.getDateString(conversation.getDateTime(), 3).trim();
    }

    protected final CharSequence getConversationSnippet(ConsultConversation conversation) {
        // Session 10089 holds group notices, whose content GroupNoticeHelper turns into display
        // text. Otherwise voice, file, image and video messages, matched by ECMessage.Type
        // ordinal, show a localized label in place of their content, and any other type shows the
        // raw content; a null conversation shows nothing.
        return conversation == null ? "" : "10089".equals(conversation.getSessionId())
                ? GroupNoticeHelper.getNoticeContent(conversation.getContent())
                : (conversation.getMsgType() == ECMessage.Type.VOICE.ordinal()
                ? mContext.getString(R.string.app_voice) : ((conversation.getMsgType() == ECMessage.Type.FILE.ordinal())
                ? mContext.getString(R.string.app_file) : conversation.getMsgType() == ECMessage.Type.IMAGE.ordinal()
                ? mContext.getString(R.string.app_pic) : conversation.getMsgType() == ECMessage.Type.VIDEO.ordinal()
                ? mContext.getString(R.string.app_video) : conversation.getContent()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder mViewHolder = null;
        // The holder is read from the tag, so a view without one cannot be reused and a new row is
        // inflated.
        if (view == null || view.getTag() == null) {
            view = View.inflate(mContext, R.layout.conversation_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.user_avatar = (CircleImageView) view.findViewById(R.id.avatar_iv);
            mViewHolder.prospect_iv = (ImageView) view.findViewById(R.id.avatar_prospect_iv);
            mViewHolder.nickname_tv = (TextView) view.findViewById(R.id.nickname_tv);
            mViewHolder.tipcnt_tv = (TextView) view.findViewById(R.id.tipcnt_tv);
            mViewHolder.update_time_tv = (TextView) view.findViewById(R.id.update_time_tv);
            mViewHolder.last_msg_tv = (EmojiconTextView) view.findViewById(R.id.last_msg_tv);
            mViewHolder.image_input_text = (ImageView) view.findViewById(R.id.image_input_text);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder)view.getTag();
        }
        // Uses the base adapter's position lookup; a null result skips all binding.
        ConsultConversation conversion = getItem(position);
        if (conversion != null) {
            mViewHolder.nickname_tv.setText(conversion.getUsername());
            mViewHolder.last_msg_tv.setText(getConversationSnippet(conversion));
            mViewHolder.tipcnt_tv.setText("" + conversion.getUnreadCount());
            // 8 is View.GONE and 0 is View.VISIBLE, so the badge disappears when there are no
            // unread messages; the text-input icon is always hidden.
            mViewHolder.tipcnt_tv.setVisibility(conversion.getUnreadCount() == 0 ? 8 : 0);
            mViewHolder.image_input_text.setVisibility(8);
            mViewHolder.update_time_tv.setText(getConversationTime(conversion));
            // The contact's remark field is used as the avatar URL.
            ECContacts c = ContactSqlManager.getContact(conversion.getSessionId());
            // a reused row: neither the last person's picture nor a load still under way for it
            Picasso.with(this.context).cancelRequest(mViewHolder.user_avatar);
            // With the old image removed, the placeholder background set below is not hidden
            // behind the previous picture.
            mViewHolder.user_avatar.setImageDrawable(null);
            if(c.getRemark()!=null && !"".equals(c.getRemark())){
            	// The server's default picture URL and an empty remark both get the local
            	// placeholder instead of a download.
            	if("http://www.app.example/drp/upload/default2.png".equals(c.getRemark())){
            		mViewHolder.user_avatar.setBackgroundResource(R.drawable.ic_user_p);
            	}else{
            		PicassoUtils.load(this.context, c.getRemark(), mViewHolder.user_avatar);
            	}
            }else{
            	mViewHolder.user_avatar.setBackgroundResource(R.drawable.ic_user_p);
            }
            
        }

        return view;
    }
    // Fetches the patient record for the session account and loads its avatar
    private void postPatientInfo(ConsultConversation conversion, View view, ImageView user_bg) {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams requestParams = new RequestParams();
		// The session id is sent as the account to look up.
		String facount = conversion.getSessionId();
		requestParams.put("faccount", facount);

		System.out.println(requestParams.toString());

		// The request takes its context from the row view, and every toast below uses that same
		// context.
		asyncHttpClient.post(view.getContext(), "http://www.app.example/drp/user/getPatientRecord", requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@SuppressLint("NewApi")
			@Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String content = new String(responseBody);
                try {
                	String fid = JSONUtil.getString(content, "fid");
                	// Only fid "1" counts as a found record; other values are ignored without a
                	// message.
                	if("1".equals(fid)){
                		JSONObject mJson = new JSONObject(content);
                		Gson gson = new Gson();
						// The nested patient object is read as a JSON string and mapped onto
						// PatientBean. Its account becomes the map key, so a second fetch for the
						// same account replaces the first record.
						PatientBean patientBean = gson.fromJson(mJson.getString("patient"), new TypeToken<PatientBean>(){}.getType());
						patientBeans.put(patientBean.getFACCOUNT(), patientBean);
						PicassoUtils.load(context, patientBean.getFICON(),  user_bg);
                	}
				} catch (Exception e) {//解析错误
					// Any parse or mapping error shows a toast with empty text for 3000 ms.
					MsgTools.toast(view.getContext(), "", 3000);
				}
            }

			@Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                // Timeouts get their own toast, "request timed out, please retry"; unknown host,
                // HTTP status and all other errors share the "request error, please retry"
                // message.
                if (error instanceof UnknownHostException) {
                	MsgTools.toast(view.getContext(), "请求错误，请重试",3000);
                } else if (error instanceof HttpResponseException) {
                	MsgTools.toast(view.getContext(), "请求错误，请重试", 3000);

                } else if (error instanceof SocketTimeoutException) {
                	MsgTools.toast(view.getContext(), "请求超时，请重试", 3000);
                } else {
                	MsgTools.toast(view.getContext(), "请求错误，请重试", 3000);
                }
            }
        });
	}
    
    /**
     * Views of one conversation row, kept in the row's tag.
     */
    static class ViewHolder {

        CircleImageView user_avatar;
        ImageView prospect_iv;
        TextView nickname_tv;
        EmojiconTextView last_msg_tv;
        TextView tipcnt_tv;
        TextView update_time_tv;
        ImageView image_input_text;

    }

    @Override
    public void notifyChange() {
        // Each call queries a new cursor, so changes in the conversation table show after the next
        // notifyChange.
        Cursor cursor = ConversationSqlManager.getConsultConversationCursor();
        setCursor(cursor);
        super.notifyDataSetChanged();
    }

	/**
	 * Returns the live map rather than a copy, so entries added by later responses appear in it.
	 */
	public Map<String, PatientBean> getPatientBeans() {
		return patientBeans;
	}


	/**
	 * Replaces the map reference, and later successful responses write into the new map.
	 */
	public void setPatientBeans(Map<String, PatientBean> patientBeans) {
		this.patientBeans = patientBeans;
	}
    
}
