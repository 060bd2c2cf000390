/*
 * Builds the detail screen for one consultation. newInstance puts the ConsultQuestBean into the
 * argument bundle as a Serializable, and onCreate reads it back into a field. onViewCreated then
 * fills the avatar, the patient line, the date and the content text from that bean. It also sets
 * up a three-page ViewPager whose pages are the doctor-comment, patient-comment and chat-record
 * fragments, linked to a tab strip. The bean field must be set before onViewCreated runs, so the
 * fragment has to be created through newInstance.
 */
package com.android.drp.fragment.consultonline;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.ConsultQuestBean;
import com.android.drp.sdk.StringUtils;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import de.hdodenhof.circleimageview.CircleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *咨询历史详情界面
 */
public class ConsultHistoryInfoFragment extends Fragment {
private String TAG = "MyDoctorInfoFragment";

RelativeLayout btn_apply_fee,btn_consult_fee,btn_follow;

/**
 * Filled in onCreate from the arguments; every text and the avatar URL in onViewCreated are read
 * from it.
 */
private ConsultQuestBean ConsultQuestBean;

private CircleImageView user_bg;
/**
 * Held in a field because Picasso keeps only a weak reference to a Target, so an anonymous one
 * could be collected before its callback fires.
 */
private Target avatarTarget;
private TextView personalTv;private TextView dateTv;private TextView explainTv;

private PagerSlidingTabStrip tabStrip;
private ViewPager content_pager;
private PagerAdapter mConsultAdapter;

private List<String> data1 = new ArrayList<String>();//医院评价
private List<String> data2 = new ArrayList<String>();//患者评价
/**
 * 
 * @param bean  咨询内容
 * @return
 */
public static ConsultHistoryInfoFragment newInstance(ConsultQuestBean bean) {
	ConsultHistoryInfoFragment fragment = new ConsultHistoryInfoFragment();
	Bundle bundle = new Bundle();
	bundle.putSerializable("ConsultQuestBean", bean);
	
	fragment.setArguments(bundle);
	return fragment;
}

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The key must match the one used in newInstance, or this returns null.
	ConsultQuestBean = (ConsultQuestBean) getArguments().getSerializable("ConsultQuestBean");
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	View view = inflater.inflate(R.layout.consult_history_info_detail,
			container, false);
	
	return view;
}

@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);
	
	//头像、病人信息
	user_bg = (CircleImageView)view.findViewById(R.id.user_bg);
	personalTv = (TextView) view.findViewById(R.id.personalTv);
	dateTv = (TextView) view.findViewById(R.id.dateTv);
	explainTv = (TextView) view.findViewById(R.id.explainTv);
	
	//设置评价界面数据
	data1.add("这家医院不错，医生也不错");
	data1.add("医生很好，很耐心");
	data1.add("医生技术很好");
	
	data2.add("患者很配合治疗");
	data2.add("患者很积极配合治疗");
	data2.add("患者很喜欢问问题");

	String ficon=ConsultQuestBean.getIcon();
	// Picasso rejects an empty path string but accepts null as "no image", in which case it shows
	// the placeholder.
	if(StringUtils.isEmpty(ficon)) ficon=null;
	// The placeholder and error images are both default_bg; each Target callback below copies its
	// result into user_bg.
	Picasso.with(getActivity())
	.load(ficon)
	.placeholder(R.drawable.default_bg)
	.error(R.drawable.default_bg) 
	.into(avatarTarget = new Target() {
        @Override
        public void onBitmapLoaded (final Bitmap bitmap, Picasso.LoadedFrom from){
           user_bg.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
           user_bg.setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
           user_bg.setImageDrawable(placeHolderDrawable);
        }
	
	});

	// For example, name "A", sex "F" and age 30 give "A ( F-30 )"; a null field shows as the text
	// "null".
	String personal=ConsultQuestBean.getName()+" ( "+ConsultQuestBean.getSex()+"-"+ConsultQuestBean.getAge()+" )";
	personalTv.setText(personal);
	dateTv.setText(ConsultQuestBean.getDate());
	explainTv.setText(ConsultQuestBean.getContent());
	
	// The order here must match the switch in getItem (0 doctor comments, 1 patient comments, 2
	// chat record), and getCount uses this length, so titles and cases have to change together.
	final String[] tabs={"医生评价","患者评价","沟通记录"};
	tabStrip=(PagerSlidingTabStrip) view.findViewById(R.id.tabs);
	// Starts with the first tab marked selected and the strip scrolled to its start.
	tabStrip.selectedTab(0);
	tabStrip.scrollToChild(0, 0);
	content_pager=(ViewPager) view.findViewById(R.id.content_pager);
	// The child fragment manager is used because the pages are fragments nested inside this one.
	mConsultAdapter=new FragmentPagerAdapter(
			getChildFragmentManager()) {
				@Override
				public Fragment getItem(int position) {
					Fragment fragment=null;
					switch (position){
					case 0:
						fragment=ConsultHistoryDoctorComment.newInstance();
						break;
					case 1:
						fragment=ConsultHistoryPatientComment.newInstance();
						break;
					case 2:
						fragment=ConsultHistoryChatRecord.newInstance();
						break;

					}
					
					return fragment;
				}

				@Override
				public int getCount() {
					return tabs.length;
				}
				
				// POSITION_NONE makes notifyDataSetChanged treat every page as changed, so the
				// pager removes and re-adds all pages.
				public int getItemPosition(Object object) {
					return POSITION_NONE;
				}
				// 这个方法用来显示tab上的名字
				public CharSequence getPageTitle(int position) {
					return tabs[position];
				}

				@Override
				public void destroyItem(View container, int position,
						Object object) {
					super.destroyItem(container, position, object);
				}
				
			};
	// A limit of 3 with three tabs keeps every page alive on either side of the current one, so
	// switching tabs does not rebuild their views.
	content_pager.setOffscreenPageLimit(tabs.length);//缓存界面个数
	content_pager.setAdapter(mConsultAdapter);
	tabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
		
		@Override
		public void onClickTab(View tab,int index) {
			// Scrolls the strip so the tapped tab is in view, at offset 0.
			tabStrip.scrollToChild(index, 0);
				
		}
	});
	
	//这个方法是 tabStrip点击后，ViewPager显示的界面,动态加载tab数量
	tabStrip.setViewPager(content_pager);
	// When the user swipes between pages, onPageSelected scrolls the strip so the tab of the new
	// page stays in view.
	tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			tabStrip.scrollToChild(index, 0);
		}
	});
}

}
