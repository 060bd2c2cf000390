/*
 * Shows a doctor's profile and lets the current user chat with, add or delete them as a friend.
 * initData fills the views from two optional intent extras. A UserDoctorInfo under "doctorInfo" is
 * checked against the local contact store to choose which buttons appear. A ContactBean under
 * "doctorInfo2" overrides that display and treats the person as a friend. Adding first requires
 * the user's own profile to be complete. Deleting asks for confirmation in an AlertView whose item
 * callback calls doRequestFriend with state "0". doRequestFriend sends the request and, on result
 * code 1, shows a toast and, for a delete, removes the local contact.
 */
package com.android.drp.mvp.view.activity.friend;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.chatting.base.EmojiconEditText;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.UserDoctorInfo;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.presenter.api.FriendServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.personalCenter.MyQrCodeCardActivity;
import com.android.drp.mvp.view.activity.personalCenter.PersonalInfoActivity;
import com.android.drp.util.CommonUtils;
import com.android.drp.util.ToastSimple;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.android.drp.widget.dialog.ConformDialog;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDetailInfoActivity extends BaseActivity implements View.OnClickListener,
        OnItemClickListener, OnDismissListener {
    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.image_avatar)
    CircleImageView image_avatar;

    @BindView(R.id.et_contact_name)
    EmojiconEditText et_contact_name;

    @BindView(R.id.tv_contact_sex)
    TextView tv_contact_sex;

    @BindView(R.id.qr_layout)
    LinearLayout qr_layout;

    @BindView(R.id.btn_entrance_chat)
    Button btn_entrance_chat;

    @BindView(R.id.btn_add_friend)
    Button btn_add_friend;

    @BindView(R.id.btn_delete)
    Button btn_delete;

    /**
     * Profile from the "doctorInfo" extra; null when the screen is opened with a contact only.
     */
    private UserDoctorInfo doctorInfo;
    /**
     * Friend contact, read from the intent or found in local storage; when set, it enables delete
     * and is preferred for the QR card.
     */
    private ContactBean doctorInfo2;
    /**
     * IM account for the chat button; it stays null unless a friend contact was found, and then
     * the chat tap does nothing.
     */
    private String friendImAccount;
    private String friendName;
    /**
     * Set in initWidget and refreshed on each add tap. A false value blocks the add-friend request behind a prompt.
     */
    private boolean isInfoComplete = false;//判断当前用户信息是否完整

    //--提示对话框
    private AlertView mAlertView;//bigkoo的提示框
    /**
     * Confirmation text, rebuilt on every delete tap from a fixed label plus the contact's name.
     */
    private String prompt;

    @Override
    protected int getContentView() {
        return R.layout.activity_friend_info;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        View decorView = getWindow().getDecorView();
        // Dark status bar icons, with the layout drawn under the status bar.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        AppManager.addActivityBase(FriendDetailInfoActivity.this);

        //--back
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.friend_label_17);
        btn_entrance_chat.setOnClickListener(this);
        btn_add_friend.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        qr_layout.setOnClickListener(this);

        isInfoComplete = CommonUtils.doCheckUserInfoComplete();

    }

    @Override
    protected void initData() {
        super.initData();
        Intent obj_intent = getIntent();
        doctorInfo = (UserDoctorInfo) obj_intent.getSerializableExtra("doctorInfo");
        // With no profile the add button is shown, but a contact from the intent below hides it
        // again.
        if (doctorInfo == null) {
            btn_add_friend.setVisibility(View.VISIBLE);
        } else {
            ImageLoaderUtils.loadCircle(FriendDetailInfoActivity.this,
                    image_avatar, doctorInfo.getFicon(), R.mipmap.avater_user_d, R.mipmap.avater_user_d);
            et_contact_name.setText(doctorInfo.getFname());

            // "2" shows 女; any other value, and null, shows 男. For example "1" gives 男.
            if (doctorInfo.getFsex() != null) {
                if ("2".equals(doctorInfo.getFsex())) {
                    tv_contact_sex.setText("女");
                } else {
                    tv_contact_sex.setText("男");
                }
            } else {
                tv_contact_sex.setText("男");
            }
            //判断是否已经是好友
            ContactBean contact = ContactSqlManager.getContact(AppManager.getUserAccount(),
                    doctorInfo.getFaccountId());
            // A stored contact counts as a friend only when both type and type_d are "1"; every
            // other case, including no stored contact, shows the add button.
            if (contact != null) {
                if ("1".equals(contact.getType())) {
                    //此时已经是好友
                    if ("1".equals(contact.getType_d())) {
                        friendImAccount = contact.getFaccount();
                        friendName = contact.getUser_name();
                        // Kept so delete and the QR card have a contact even when only the profile
                        // was passed.
                        doctorInfo2 = contact;
                        btn_entrance_chat.setVisibility(View.VISIBLE);
                        btn_delete.setVisibility(View.VISIBLE);
                    } else {
                        btn_add_friend.setVisibility(View.VISIBLE);
                    }
                } else {
                    btn_add_friend.setVisibility(View.VISIBLE);
                }
            } else {
                btn_add_friend.setVisibility(View.VISIBLE);
            }

        }

        // Read after the profile branch, so a contact from the intent replaces one found in
        // storage and wins for avatar, name, chat account and buttons.
        if (obj_intent.hasExtra("doctorInfo2")) {
            doctorInfo2 = (ContactBean) obj_intent.getSerializableExtra("doctorInfo2");
        }
        if (doctorInfo2 != null) {
            ImageLoaderUtils.loadCircle(FriendDetailInfoActivity.this,
                    image_avatar, doctorInfo2.getAvatar(), R.mipmap.avater_user_d, R.mipmap.avater_user_d);
            et_contact_name.setText(doctorInfo2.getUser_name());
            friendImAccount = doctorInfo2.getFaccount();
            friendName = doctorInfo2.getUser_name();
            btn_entrance_chat.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.VISIBLE);
            // Hides the add button that either profile branch may have shown.
            btn_add_friend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                FriendDetailInfoActivity.this.finish();
                break;
            case R.id.btn_entrance_chat:
                // A null, empty or whitespace-only account ignores the tap.
                if (!StringUtils.isTrimEmpty(friendImAccount)) {
                    //进入聊天界面
                    AppManager.startChattingAction(this, friendImAccount, friendName);
                }
                break;
            case R.id.btn_add_friend:
                // Checked again on each tap, so changes made in the profile screen opened by the
                // prompt take effect without reopening this screen.
                isInfoComplete = CommonUtils.doCheckUserInfoComplete();
                if (!isInfoComplete) {
                    ConformDialog.Builder builder = new ConformDialog.Builder(this);
                    builder.setMessage(R.string.label_prompt_info_input);
                    builder.setTitle(R.string.label_prompt);
                    builder.setPositiveButton(R.string.btn_confirm,
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(FriendDetailInfoActivity.this, PersonalInfoActivity.class);//个人资料页面
                                    startActivity(intent);
                                }
                            });
                    builder.setNegativeButton(R.string.btn_cancel,
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                    // Returns so no request is sent; the user has to tap add again after
                    // completing the profile.
                    return;
                }
                // State "1" means add; the target is the profile's account id.
                doRequestFriend("1", doctorInfo.getFaccountId());
                break;
            case R.id.btn_delete:
                // Delete needs a friend contact; without one the tap is ignored.
                if (doctorInfo2 == null) {
                    break;
                }
                prompt = FriendDetailInfoActivity.this.getString(R.string.friend_label_16) +
                        doctorInfo2.getUser_name();
                // The single commit button is item position 0 in onItemClick; this activity is
                // both the item listener and the dismiss listener.
                mAlertView = new AlertView(
                        getString(R.string.label_prompt), prompt,
                        getString(R.string.cancle),
                        new String[]{getString(R.string.commit)}, null, this,
                        AlertView.Style.Alert,
                        this).setCancelable(true)
                        .setOnDismissListener(this);
                mAlertView.show();
                break;
            case R.id.qr_layout:
                //查看二维码名片
                if (doctorInfo2 != null) {
                    Intent intent = new Intent(FriendDetailInfoActivity.this, MyQrCodeCardActivity.class);
                    intent.putExtra("user_name", doctorInfo2.getUser_name());
                    intent.putExtra("user_account", doctorInfo2.getFaccount());
                    startActivity(intent);
                } else if (doctorInfo != null) {
                    Intent intent = new Intent(FriendDetailInfoActivity.this, MyQrCodeCardActivity.class);
                    intent.putExtra("user_name", doctorInfo.getFname());
                    intent.putExtra("user_account", doctorInfo.getFaccount());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void doRequestFriend(final String state, String friendId) {
        // Guards by state: adding needs a profile with a non-blank account id, deleting needs a
        // contact. Any other case returns without a request.
        if (doctorInfo == null && "1".equals(state)) return;//添加好友操作。此时传进来的是doctorInfo
        if (doctorInfo != null && StringUtils.isTrimEmpty(doctorInfo.getFaccountId())
                && "1".equals(state)) return;//添加好友操作。此时传进来的是doctorInfo
        if (doctorInfo2 == null && "0".equals(state)) return;//删除好友操作。此时传进来的是doctorInfo2
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean resultBean) {
                    // The code is compared as text, so only a value printing as "1" counts; any
                    // other code gives no feedback.
                    if ("1".equals("" + resultBean.code)) {
                        // Add only shows a toast; delete also removes the signed-in user's stored
                        // contact, keyed by the friend's account, and then shows a toast.
                        if ("1".equals(state)) {
                            ToastSimple.show(DRPApplication.getInstance(), R.string.friend_label_26);
                        } else if ("0".equals(state)) {
                            //删除数据库中的本地好友数据
                            ContactSqlManager.deleteContact(AppManager.getUserAccount(),
                                    doctorInfo2.getFaccount());
                            ToastSimple.show(DRPApplication.getInstance(), R.string.friend_label_27);
                        }
                    }
                }
            };
            // Sends the user's id, the given friend id (account id for add, contact id for delete)
            // and the state.
            FriendServiceApi.doRequestFriend(new OnSuccessAndFaultSub(listener, FriendDetailInfoActivity.this),
                    AppManager.getUserId(), friendId, state);
        } catch (Exception e) {
            // A failure while building or sending the request is only printed; the user sees
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens on dismiss; the cancel button sends no request.
     */
    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 is the commit button; delete passes the contact id rather than the account.
        if (position == 0) {
            doRequestFriend("0", doctorInfo2.getContact_id());//删除好友操作。此时传进来的是doctorInfo2
        }
    }
}
