/*
 * Builds a doctor profile screen entirely from the serialized doctorInfo extra. initData fills the
 * header, counts and good-comment percentage, then enables or greys out the sign, consult and
 * register buttons according to the doctor's service switches. It also overlays followed, signed
 * and consulting states, sets the collapsible bio and binds the embedded comment list. onClick
 * sends consult to ConsultServiceActivity with the same doctorInfo, sends the all-comments bar to
 * CommentRecordActivity with the doctor id, and toggles following through requestAttention. Sign,
 * register and share have listeners but no case in onClick.
 */
package com.android.drp.mvp.view.activity.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.DRPApplication;
import com.android.drp.app.interf.SubscriberOnNextListener;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.ReturnDoctorInfoDetailModel;
import com.android.drp.mvp.model.DoctorInfoBean.UserCommentResultModel;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorInfoService;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.CommentAdapter;
import com.android.drp.util.ToastSimple;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.android.drp.widget.textview.CollapsibleTextView;
import com.android.drp.widget.titlebar.SubTitleBar;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.scrollView)
    ScrollView myScrollView;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_office)
    TextView tv_office;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sign_num)
    TextView signNum;
    @BindView(R.id.consultNum)
    TextView consultNum;
    @BindView(R.id.attentionNum)
    TextView attentionNum;
    @BindView(R.id.goodComment)
    TextView goodComment;

    @BindView(R.id.list_comments)
    ListView listView;


    @BindView(R.id.btn_focus)
    Button btn_focus;
    @BindView(R.id.btn_sign)
    Button btn_sign;
    @BindView(R.id.btn_consult)
    Button btn_consult;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.all_comments)
    SubTitleBar all_comments;

    @BindView(R.id.collapsibletextview)
    CollapsibleTextView collapsibletextview;

    private CommentAdapter adapter;
    /**
     * Replaced in initData by the comment list carried inside doctorInfo.
     */
    private List<UserCommentResultModel> comment_list = new ArrayList<UserCommentResultModel>();
    private ReturnDoctorInfoDetailModel doctorInfo;
    Boolean flag = true;



    @Override
    protected int getContentView() {
        return R.layout.activity_doctor_info;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //  布局延伸到状态栏下，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        btn_focus.setOnClickListener(this);
        btn_sign.setOnClickListener(this);
        btn_consult.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        all_comments.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        super.initData();
        // Must be non-null, because every line below dereferences it.
        doctorInfo = (ReturnDoctorInfoDetailModel) getIntent().getSerializableExtra("doctorInfo");

        ImageLoaderUtils.loadCircle(this, iv_avatar, doctorInfo.getFicon(),R.mipmap.avater_user_d, R.mipmap.avater_user_d);
        tv_name.setText(doctorInfo.getFname());
        tv_office.setText(doctorInfo.getFoffi());
        tv_title.setText(doctorInfo.getFtitle());
        // Concatenating with "" gives setText a String, so it never treats the count as a resource
        // id.
        signNum.setText(""+doctorInfo.getSignNum());
        consultNum.setText(""+doctorInfo.getConsultNum());
        attentionNum.setText(""+doctorInfo.getAttentionNum());
        // A null value shows "0%"; a value such as 95 shows "95%".
        goodComment.setText((doctorInfo.getGoodComment()==null?"0%":doctorInfo.getGoodComment()+"%"));

        // Without a service object the else branch disables and greys out all three service
        // buttons.
        if(doctorInfo.getUserDoctorInfoService()!=null){
            UserDoctorInfoService userDoctorInfoService = doctorInfo.getUserDoctorInfoService();
            // Only switch "1" keeps the sign button enabled. "0" and any other value, including
            // null, disable it.
            if("0".equals(userDoctorInfoService.getFsignSwitch())){//当前医生没有签约服务
                btn_sign.setEnabled(false);
                btn_sign.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
            }else if("1".equals(userDoctorInfoService.getFsignSwitch())){//当前医生开启了签约服务
                // The price shown here is the fixed text "1990", not a value from the service
                // data.
                btn_sign.setText(getResources().getString(R.string.service_detail, "1990"));
            }else{
                btn_sign.setEnabled(false);
                btn_sign.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
            }

            //咨询服务
            if("2".equals(userDoctorInfoService.getFconsultSwitch())){//当前医生 开启了咨询 并且设置了咨询价格
                btn_consult.setText(getResources().getString(R.string.service_price, userDoctorInfoService.getFconsultPrice()));
            }else if("0".equals(userDoctorInfoService.getFconsultSwitch())){
                btn_consult.setEnabled(false);
                btn_consult.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
            }else if("1".equals(userDoctorInfoService.getFconsultSwitch())){//当前医生 开启了咨询
                btn_consult.setText(getString(R.string.service_consult_yz));
            }else{
                btn_consult.setEnabled(false);
                btn_consult.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
            }

            // Whenever the service object exists, register stays enabled and shows a fixed "5",
            // whatever the switches say.
            btn_register.setText(getResources().getString(R.string.service_price, "5"));


        }else{
            btn_sign.setEnabled(false);
            btn_consult.setEnabled(false);
            btn_register.setEnabled(false);
            btn_sign.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
            btn_consult.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
            btn_register.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
        }

        // These overrides run after the switch logic, so their text wins even on a disabled
        // button. For example, isSign "1" with sign switch "0" gives a grey, disabled button
        // reading has_sign.
        if("1".equals(doctorInfo.getIsAttention())){//已经关注了
            btn_focus.setText(R.string.has_attention);
        }

        if("1".equals(doctorInfo.getIsSign())){//已经签约了
            btn_sign.setText(R.string.has_sign);
        }

        if("1".equals(doctorInfo.getIsConsult())){
            btn_consult.setText(R.string.consulting);
        }

        String mydata = doctorInfo.getFmotto();
        // A null or empty motto falls back to the no_doctor_brief placeholder.
        if(mydata == null || "".equals(mydata)){
            collapsibletextview.setDesc(getResources().getString(R.string.no_doctor_brief), TextView.BufferType.NORMAL);
        }else{
            collapsibletextview.setDesc(mydata, TextView.BufferType.NORMAL);
        }



            comment_list = doctorInfo.getUserComments();
            adapter = new CommentAdapter(comment_list,this);
            listView.setAdapter(adapter);
            // Passes the same list the adapter was just built with, with true as the flag, as
            // CommentRecordActivity does for its first page.
            adapter.onListDataChange(comment_list,true);


            // Scrolls near the top, to y = 20 pixels.
            myScrollView.smoothScrollTo(0, 20);





    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_focus:
                // A current value of "1" asks to unfollow ("0"); anything else, including null,
                // asks to follow ("1").
                if("1".equals(doctorInfo.getIsAttention())){
                    requestAttention("0");
                }else{
                    requestAttention("1");
                }

                break;
            case R.id.btn_consult:
                Intent intent2 = new Intent(this, ConsultServiceActivity.class);
                 // ConsultServiceActivity reads the whole object back under the same "doctorInfo"
                 // key.
                 intent2.putExtra("doctorInfo",doctorInfo);
                startActivity(intent2);
                break;
            case R.id.all_comments:
                Intent intent3 = new Intent(this, CommentRecordActivity.class);
                // The "fdoctorId" key matches what CommentRecordActivity reads in its initData.
                intent3.putExtra("fdoctorId",doctorInfo.getDoctorFid());
                startActivity(intent3);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }



    /**
     * state is "1" to follow and "0" to unfollow. The anonymous listener captures it, so it must
     * stay effectively final.
     */
    private void requestAttention(String state) {
        try {
            new SubscriberOnNextListener<BaseResultBean>() {
                @Override
                public void onNext(BaseResultBean resultBean) {
                    // On code 1 the listener updates doctorInfo's flag, so the next tap on
                    // btn_focus sends the opposite state; any other code only shows the server's
                    // desc.
                    if ("1".equals("" + resultBean.code)) {

                            if("1".equals(state)){
                                doctorInfo.setIsAttention("1");
                                com.android.drp.util.ToastSimple.show(DRPApplication.getInstance().getApplicationContext(), R.string.attention_add_success);
                                btn_focus.setText(R.string.has_attention);
                            }else if("0".equals(state)){
                                doctorInfo.setIsAttention("0");
                                com.android.drp.util.ToastSimple.show(DRPApplication.getInstance().getApplicationContext(), R.string.attention_cancel_success);
                                btn_focus.setText(R.string.focus_doctor);
                            }


                    } else {
                        com.android.drp.util.ToastSimple.show(DRPApplication.getInstance().getApplicationContext(), resultBean.desc);
                    }

                }
            };

        }catch (Exception e){
            e.printStackTrace();

        }
    }
}
