/*
 * Shows the user's friends as an alphabetically grouped contact list, above which sits a list of
 * new-friend system notices, with a search box that filters the friends on each keystroke. Each
 * onResume fetches friends from FriendServiceApi and replaces the locally stored friend contacts
 * with the result through ContactSqlManager. It then reads them back, tags each with an initial
 * letter, sorts them with PinyinComparator and hands them to ContactSortAdapter. The same resume
 * refreshes the IM connection banner and the notice list. The side bar jumps to a letter's
 * section, and the title-bar menu opens AddFriendActivity or the QR scanner. peopleList and
 * mAdater stay null until a load returns contacts, so search and letter jumps do nothing before
 * then.
 */
package com.android.drp.mvp.view.activity.friend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.common.view.NetWarnBannerView;
import com.android.drp.im.ui.SDKCoreHelper;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.ReturnDoctorInfo;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.model.greendao.SystemNoticeBean;
import com.android.drp.mvp.presenter.api.FriendServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.storage.SystemNoticeSqlManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.friend.listener.RecyclerViewClickListener;
import com.android.drp.mvp.view.adapter.ContactSortAdapter;
import com.android.drp.mvp.view.adapter.SystemNoticeAdapter;
import com.android.drp.util.CharacterParser;
import com.android.drp.util.LogUtil;
import com.android.drp.util.PinyinComparator;
import com.android.drp.util.RecyclerViewUtil;
import com.android.drp.util.RegexUtils;
import com.android.drp.util.ScanQRCodeUtil;
import com.android.drp.widget.SearchEditText;
import com.android.drp.widget.SideBarView;
import com.android.drp.widget.popupwindow.MenuPopwindow;
import com.android.drp.widget.popupwindow.MenuPopwindowBean;
import com.google.zxing.activity.CaptureActivity;
import com.yuntongxun.ecsdk.ECDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通信录
 */
public class ContactActivity extends BaseActivity implements SideBarView.LetterTouchListener, View.OnClickListener {

    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;

    @BindView(R.id.layout_right)
    LinearLayout layout_right;

    @BindView(R.id.sidebar)
    SideBarView sidebar;
    @BindView(R.id.lv_system_msg)
    ListView lv_system_msg;

    @BindView(R.id.tv_letter_show)
    TextView tv_letter_show;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.search_dialog)
    SearchEditText search_dialog;
    /**
     * Rebuilt on every resume with the latest notices from the local store.
     */
    SystemNoticeAdapter systemConversationAdapter;

    /**
     * 网络异常提示
     */
    private NetWarnBannerView mBannerView;

    private static final String TAG = "ContactActivity";

    @BindView(R.id.iv_more)
    TextView iv_more;

    /**
     * Paired with texts by index. The order fixes menu positions 0 (add friend) and 1 (scan) that
     * mItemCliclListener switches on.
     */
    int icons[] = {R.mipmap.icon_plus, R.mipmap.icon_scan};
    String[] texts = {"添加好友", "扫一扫"};

    /**
     * Filled once in initWidget. bean is only a loop variable reused for each item.
     */
    List<MenuPopwindowBean> list = new ArrayList<>();
    MenuPopwindowBean bean = null;
    MenuPopwindow pw = null;

    private List<SystemNoticeBean> sys_list = null;


    /**
     * Created anew on each load that returns contacts. It stays null until the first such load.
     */
    private ContactSortAdapter mAdater = null;
    /**
     * The full sorted friend list. filterData always filters from this list, never from the last
     * filtered result.
     */
    private List<ContactBean> peopleList = null;
    /**
     * Kept so the previous click listener can be removed before a new one is added. Otherwise each
     * resume would stack another handler and one tap would open several chats.
     */
    private RecyclerView.OnItemTouchListener mItemTouchListener = null;
    private PinyinComparator mComparator = new PinyinComparator();

    /**
     * 汉字转拼音
     */
    private CharacterParser mParser = CharacterParser.getInstance();


    @Override
    protected int getContentView() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.address_list);
        layout_right.setOnClickListener(this);

        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.icon_plus);

        sidebar.setLetterTouchListener(this);
        // Each change to the search text refilters the list at once.
        search_dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
             /* 当文本框内容发生改变时  实时获取  调用筛选的方法  实现筛选功能 */
                Log.i("TAG", "onTextChanged");
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Builds one menu entry per icon/text pair.
        for (int i = 0; i < texts.length; i++) {
            bean = new MenuPopwindowBean();
            bean.setIcon(icons[i]);
            bean.setText(texts[i]);
            list.add(bean);
        }
        //初始化PopupWindow菜单
        pw = new MenuPopwindow(this, list);
        pw.setOnItemClick(mItemCliclListener);

        if (lv_system_msg != null) {
            lv_system_msg.setAdapter(null);
        }

        // The banner is added as a list header, so it takes position 0 and the notice rows start
        // at position 1.
        mBannerView = new NetWarnBannerView(this);
        // Tapping the banner reconnects only when the IM link is unknown or failed. See
        // reTryConnect.
        mBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reTryConnect();
            }
        });
        lv_system_msg.addHeaderView(mBannerView);
        lv_system_msg.setOnItemClickListener(systemItemClickListener);

    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void setLetterVisibility(int visibility) {
        tv_letter_show.setVisibility(visibility);
    }

    @Override
    public void setLetter(String letter) {
        if (mAdater == null || letter == null) {
            return;
        }
        tv_letter_show.setText(letter);
        // The first character of the touched letter, cast to a byte, is the section key. For
        // example, "B" gives 66. A result of -1 means no contact sits under that letter, so the
        // list does not move.
        int position = mAdater.getPositionForSection((byte) letter.toCharArray()[0]);
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
            // An offset of 0 puts the section's first contact at the very top, rather than just
            // scrolling it into view.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_right:
                pw.showPopupWindow(v);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The friend load answers later through its callback. Banner state and notices come from
        // local state and update at once.
        doLoadFriends();
        updateConnectState();
        doRefreshSystemNotice();
    }

    private List<ContactBean> filledData(List<ContactBean> data) {
        List<ContactBean> list = new ArrayList<>();
        for (ContactBean obj : data) {
            // getSelling turns the name into its spelled form, and the first character,
            // upper-cased, becomes the group letter. Anything outside A–Z, such as a leading
            // digit, is grouped under "#".
            String selling = mParser.getSelling(obj.getName());
            String sortString = selling.substring(0, 1).toUpperCase();
            if (RegexUtils.checkCapitalLetter(sortString)) {
                obj.setLetter(sortString);
            } else {
                obj.setLetter("#");
            }
            // The same objects are tagged in place. The returned list is new, but it holds the
            // caller's beans.
            list.add(obj);
        }
        return list;

    }

    /**
     * 根据输入框输入的值的字符串进行过滤
     */
    private void filterData(String filterStr) {
        // peopleList is non-empty only after a load that also created mAdater, so passing this
        // check means the adapter exists.
        if (peopleList == null || peopleList.size() == 0) {
            return;
        }
        List<ContactBean> filterData = new ArrayList<>();
        if ("" == filterStr) {
            filterData = peopleList;
        } else {
            filterData.clear();
            // Filtering keeps the order of peopleList, so the result stays sorted by letter
            // without sorting again.
            for (ContactBean obj : peopleList) {
                String name = obj.getName();
                // A contact matches if its name contains the typed text anywhere, or if its
                // spelled form starts with it. For example, typing "zh" matches a name spelled
                // "zhang…".
                if (name.indexOf(filterStr) != -1 || mParser.getSelling(name).startsWith(filterStr)) {
                    filterData.add(obj);
                }
            }
        }
        mAdater.initData(filterData);

    }

    //2.在onRequestPermissionsResult()中权限授权结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Same flow as the menu's scan entry: once camera access is granted, the scanner
            // starts under the result code checked in onActivityResult.
            case 60:
                if (permissions != null && permissions.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(Manifest.permission.CAMERA)
                                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            //权限被授权
                            Intent intent = new Intent(this, CaptureActivity.class);
                            startActivityForResult(intent, 11002);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan started from this screen is handled. The decoded text goes to
        // ScanQRCodeUtil.
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String code = bundle.getString("qr_scan_result");
            ScanQRCodeUtil.toResultPageByCode(this, code, null);
        }
    }

    private void reTryConnect() {
        ECDevice.ECConnectState connectState = SDKCoreHelper.getConnectState();
        // A new SDK init happens only when no state is known or the last attempt failed. While
        // connecting or connected, a tap does nothing.
        if (connectState == null || connectState ==
                ECDevice.ECConnectState.CONNECT_FAILED) {
            //注册ECSdk监听
            SDKCoreHelper.init(DRPApplication.getInstance());
        }
    }

    public void updateConnectState() {
        ECDevice.ECConnectState connect = SDKCoreHelper.getConnectState();
        // Connecting and failed states show their own banner text. Success hides the banner. Any
        // other state, including null, leaves the banner as it was.
        if (connect == ECDevice.ECConnectState.CONNECTING) {
            mBannerView.setNetWarnText(getString(R.string.connecting_server));
            mBannerView.reconnect(true);
        } else if (connect == ECDevice.ECConnectState.CONNECT_FAILED) {
            mBannerView.setNetWarnText(getString(R.string.connect_server_error));
            mBannerView.reconnect(false);
        } else if (connect == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            mBannerView.hideWarnBannerView();
        }
        // Guards the null state so that logging cannot throw.
        LogUtil.d(TAG, "updateConnectState connect :" + (connect != null ? connect.name() : null));
    }

    //popwindown item click
    private final AdapterView.OnItemClickListener mItemCliclListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Positions follow the order of the texts array.
            if (position == 0) {//add friend
                Intent intent = new Intent(ContactActivity.this, AddFriendActivity.class);
                startActivity(intent);
            } else if (position == 1) {
                //判断权限
                if (ContextCompat.checkSelfPermission(ContactActivity.this, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    //1.请求运行时权限
                    ActivityCompat.requestPermissions(ContactActivity.this, new String[]{Manifest.permission.CAMERA}, 60);
                    // The early return skips the dismiss below, so the menu is left as it is while
                    // the permission dialog shows.
                    return;
                }
                Intent intent = new Intent(ContactActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 11002);
            }
            pw.dismiss();
        }
    };

    /**
     * Reads the new-friend notices from the local store and swaps in a fresh adapter on each call.
     */
    private void doRefreshSystemNotice() {
        sys_list = new ArrayList<SystemNoticeBean>();
        sys_list = SystemNoticeSqlManager.getInstance().getSystemNoticeNewFriend();

        systemConversationAdapter = new SystemNoticeAdapter(sys_list, this);
        lv_system_msg.setAdapter(systemConversationAdapter);

    }
    private final AdapterView.OnItemClickListener systemItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View visew, int position, long id) {
            // Position 1 is the first notice row, because the banner header holds position 0. Taps
            // on the banner or on later rows open nothing here.
            if (position == 1) {
                Intent intent = new Intent(ContactActivity.this, FriendRequestRecordActivity.class);
                startActivity(intent);
            }


        }
    };

    private void doLoadFriends() {

        try {
            OnSuccessAndFaultListener<BaseResultBean<List<ReturnDoctorInfo>>> listener = new OnSuccessAndFaultListener<BaseResultBean<List<ReturnDoctorInfo>>>() {

                @Override
                public void onSuccess(BaseResultBean<List<ReturnDoctorInfo>> resultBean) {
                    String flag = "" + resultBean.code;
                    // Any code other than 1 is dropped silently. The list keeps whatever it showed
                    // before.
                    if ("1".equals(flag)) {
                        List<ReturnDoctorInfo> friends = resultBean.entity;
                        // Deletes this account's stored friends before saving the fresh list, so
                        // friends removed on the server also disappear locally.
                        ContactSqlManager.deleteMyFriendContact(AppManager.getUserAccount(), "1");
                        for (ReturnDoctorInfo obj : friends) {
                            ContactBean contactBean = new ContactBean(AppManager.getUserAccount(), obj, "1", "1");
                            ContactSqlManager.doStorageContactPatientToLocal(contactBean);
                        }

                        // The list is read back from the store rather than taken from the reply,
                        // so the screen shows exactly what was saved.
                        peopleList = ContactSqlManager.queryMyFriends(AppManager.getUserAccount(), "1");
                        if (peopleList != null && peopleList.size() > 0) {
                            peopleList = filledData(peopleList);
                            Collections.sort(peopleList, mComparator);
                            mAdater = new ContactSortAdapter(ContactActivity.this);
                            RecyclerViewUtil.init(ContactActivity.this, recycler_view, mAdater);

                            mAdater.initData(peopleList);


                            // Drops the handler from the previous load before attaching one bound
                            // to the new adapter.
                            if (mItemTouchListener != null) {
                                recycler_view.removeOnItemTouchListener(mItemTouchListener);
                            }
                            mItemTouchListener = new RecyclerViewClickListener(ContactActivity.this, recycler_view,
                                    new RecyclerViewClickListener.OnItem2ClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            ContactBean obj = mAdater.getItem(position);
                                            // Opens a chat with the tapped contact, using its
                                            // account and user name.
                                            AppManager.startChattingAction(ContactActivity.this, obj.getFaccount(), obj.getUser_name());
                                        }

                                        @Override
                                        public void onItemLongClick(View view, int position) {

                                        }

                                    });
                            recycler_view.addOnItemTouchListener(mItemTouchListener);
                        } else if (mAdater != null) {
                            mAdater.initData(new ArrayList<ContactBean>());
                        }


                    }
                }

            };
            // Friends are requested by user id, while local storage is keyed by user account.
            // Setup exceptions are only printed.
            FriendServiceApi.doGetMyFriends(new OnSuccessAndFaultSub(listener), AppManager.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
