/*
 * Lists the phone's contacts and lets the user pick one to invite or message. onViewCreated
 * creates the list and adapter, then initContacts reads every phone row from the contacts provider
 * into LinkmanBean objects with a photo and hands them to the adapter. A tap passes the row's
 * number to postCheckUserExist, which normalizes and validates it, posts it to the backend and,
 * based on the fid field of the reply, opens either the send-message or the add-friend dialog
 * activity. The normalized number is kept in the phoneNumber field so the response callback can
 * pass it on.
 */
package com.android.drp.fragment;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.drp.R;
import com.android.drp.adapter.LinkmanAdapter;
import com.android.drp.bean.LinkmanBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.AddFriendFromLinkmanDialog;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.SendMessageFromLinkmanDialog;
import com.android.drp.widget.MsgTools;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class ContactsFragment extends Fragment {

	private ListView contactsListView;
	private List<LinkmanBean> linkmanArrays;
	/**
	 * Projection for the phone query; initContacts looks each column up by name, so the order here
	 * does not matter.
	 */
	private static final String[] CONTACTOR_ION = new String[] {
			ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.NUMBER,
			ContactsContract.CommonDataKinds.Phone.PHOTO_ID };
	private LinkmanAdapter linkmanAdapter;
	private AsyncHttpClient asyncHttpClient;
	/**
	 * Normalized number from the latest tap; written in postCheckUserExist before the request and
	 * read later in onSuccess.
	 */
	private String phoneNumber;

	public static ContactsFragment newInstance() {
		ContactsFragment fragment = new ContactsFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e("TESTA","ContactsFragment onCreate ");
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("TESTA","ContactsFragment onCreateView ");
		View view = inflater.inflate(R.layout.contacts_fragment, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.e("TESTA","ContactsFragment onViewCreated ");
		super.onViewCreated(view, savedInstanceState);
		contactsListView = (ListView) view.findViewById(R.id.contacts_listview);
		linkmanArrays = new ArrayList<LinkmanBean>();
		// The adapter starts without data and initContacts fills it, so the list, the array and
		// the adapter must all exist before that call.
		linkmanAdapter = new LinkmanAdapter(getActivity(), null);
		initContacts();
		contactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LinkmanBean linkman = (LinkmanBean) linkmanAdapter.getItem(position);
				String phone = linkman.getPhone();
				postCheckUserExist(phone);
			}
		});
	}

	/**
	 * Opens the add-friend dialog activity with the number under the extra key "friend";
	 * showSendDialogDialog does the same for the send-message dialog under "phoneNumber".
	 */
	private void showDialog(String phone) {
		Intent notificationIntent = new Intent(getActivity(), AddFriendFromLinkmanDialog.class);
		notificationIntent.putExtra("friend", phone);

		startActivity(notificationIntent);
	}
	
	private void showSendDialogDialog(String phone) {
		Intent notificationIntent = new Intent(getActivity(), SendMessageFromLinkmanDialog.class);
		notificationIntent.putExtra("phoneNumber", phone);

		startActivity(notificationIntent);
	}

	/**
	 * 获取手机上联系人信息
	 */
	private void initContacts() {
		// 得到ContentResolver对象
		ContentResolver cr = getActivity().getContentResolver();
		// 取得电话本中开始一项的光标
		Cursor  contactCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACTOR_ION, null, null, "sort_key");
		// 判断光标是否为空
		if (contactCursor != null) {
			// Column indexes are resolved once before the loop rather than for every row.
			int contactIdIndex = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
			int displayNameIndex = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			int phoneNumberIndex = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			int photoIdIndex = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID);

			Long photoid = Long.valueOf(0);
			// Clearing first keeps a repeated call from appending the same contacts twice.
			linkmanArrays.clear();
			while (contactCursor.moveToNext()) {
				LinkmanBean linkManBean = new LinkmanBean();
				// 得到手机号码
				String phoneString = contactCursor.getString(phoneNumberIndex);
				String displayNameString = contactCursor.getString(displayNameIndex);
				String contactIdString = contactCursor.getString(contactIdIndex);

				photoid = contactCursor.getLong(photoIdIndex);
				linkManBean.setContactId(contactIdString);
				linkManBean.setDisplayName(displayNameString);
				linkManBean.setPhone(phoneString);

				Bitmap contactPhoto;

				// photoid大于0表示联系人有头像 如果没有给此人设置头像则给他一个默认的
				if (photoid > 0) {
					Uri uri = ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI,
							Long.parseLong(contactIdString));
					InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
					contactPhoto = BitmapFactory.decodeStream(input);
				} else {
					contactPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.icon_touxiang_persion_gray);
				}

				linkManBean.setPhoto(contactPhoto);
				// 将联系人实体添加到集合
				linkmanArrays.add(linkManBean);
				
			}
			contactCursor.close();
			// The adapter is attached only after all rows are read; when the query returns no
			// cursor, nothing is attached and the list stays empty.
			linkmanAdapter.setDataForLoader(linkmanArrays, true);
			contactsListView.setAdapter(linkmanAdapter);
		}
	}

	/**
	 * matches() needs the whole string to be digits, and the * also accepts the empty string:
	 * "138" and "" give true, "138a" gives false. That is why the caller tests emptiness and
	 * length separately.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}


	/**
	 * 获得会员信息
	 *
	 * @param faccount
	 *            帐号
	 */
	private void postCheckUserExist(String faccount) {
		/*
		 * 提交
		 */
		phoneNumber = faccount;
		// Stripping plus signs, then dashes, then a leading 86 turns "+86-13800000000" into
		// "8613800000000" and then "13800000000", the 11-digit form checked below.
		phoneNumber = phoneNumber.replaceAll("\\+", "");
		phoneNumber = phoneNumber.replaceAll("\\-", "");
		if(phoneNumber.startsWith("86")){
			phoneNumber = phoneNumber.substring(2);
		}
		String myAccount = ApplicationController.getInstance().getUserBean().getFACCOUNT();
		// The user's own account number is refused with a toast, and no request is sent.
		if(myAccount.equals(phoneNumber)){
			MsgTools.toast(getActivity(),"此号码不能添加好友",3000);
		}else{
			// Only a non-empty all-digit string of exactly 11 characters reaches the server;
			// anything else shows the number_null message and returns.
			if (StringUtils.isNullOrEmpty(phoneNumber) || !isNumeric(phoneNumber) || phoneNumber.length() != 11) {
				MsgTools.toast(getActivity(), getString(R.string.number_null),
						3000);
				return;
			}
			asyncHttpClient = new AsyncHttpClient();
			RequestParams rp = new RequestParams();
			rp.put("faccount", phoneNumber);
			rp.put("ftype", "1");
			System.out.println(rp.toString());
			asyncHttpClient.post(
					getActivity(),
					"https://www.backend.example/drp/admin/checkUserExist", rp,
					new AsyncHttpResponseHandler() {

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
							// The reply can arrive after the fragment has left its activity; this
							// check keeps getString and startActivity from running on a detached
							// fragment.
							if (getActivity() == null) {
								return;
							}
							String response = new String(responseBody);
							String fid =JSONUtil.getString(response, "fid");
							try {
								// A fid of "0" opens the send-message dialog; any other value,
								// including null, opens the add-friend dialog, both with the
								// normalized number.
								if ("0".equals(fid)) {
									showSendDialogDialog(phoneNumber);
								}else{

									showDialog(phoneNumber);
								}
							} catch (Exception e) {
								MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
								Throwable error) {
							if (getActivity() == null) {
								return;
							}
							// Errors map to messages by type: an unknown host gives the network
							// message, a timeout gives the timeout message, and HTTP errors or
							// anything else give the generic request error.
							if (error instanceof UnknownHostException) {
								MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
							} else if (error instanceof HttpResponseException) {
								MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
							} else if (error instanceof SocketTimeoutException) {
								MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
							} else {
								MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
							}
						}

					});

		}
	}
}
