/*
 * Shows one doctor's profile: the avatar, the name and the description from a MyDoctorBean, plus a
 * two-page pager with a tab strip for the doctor introduction and the patient comments. The bean
 * must arrive through the arguments set by newInstance, because onCreate reads it from there and
 * onViewCreated uses it right away. onViewCreated then finds the views, starts the Picasso avatar
 * load and wires the pager, its adapter and the tab strip. The adapter creates the two child
 * fragments on demand, and listeners keep the strip scrolled to the selected tab.
 */
package com.android.drp.fragment.doctorinfo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.MyDoctorBean;
import com.android.drp.sdk.StringUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class DoctorInfoFragment extends Fragment {
	private String TAG = "MyDoctorInfoFragment";
	private CircleImageView user_bg;
	private TextView doctor_detail_tv;
	
	private TextView personalTv;
	private TextView explainTv;
	private MyDoctorBean myDoctorBean;
	RelativeLayout btn_consult_fee;
	RelativeLayout btn_apply_fee;
	RelativeLayout btn_follow;
	
	private PagerSlidingTabStrip tabStrip;
	private ViewPager content_pager;
	private FragmentPagerAdapter mConsultAdapter;
	/**
	 * Picasso holds only a weak reference to a Target, so this field keeps the anonymous target
	 * reachable until the avatar load calls back.
	 */
	private Target iconTarget;

	
	/**
	 * The bean goes into the argument Bundle under "myDoctorBean", the key onCreate reads back;
	 * arguments are restored when the system recreates the fragment, unlike constructor
	 * parameters.
	 */
	public static DoctorInfoFragment newInstance(MyDoctorBean myDoctorBean) {
		DoctorInfoFragment mineFragment = new DoctorInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("myDoctorBean", myDoctorBean);
		mineFragment.setArguments(bundle);
		return mineFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null unless the fragment came from newInstance, and a missing bean
		// makes onViewCreated fail on its first getIcon() call.
		myDoctorBean = (MyDoctorBean) getArguments().getSerializable("myDoctorBean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.doctor_info_detail, container, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		user_bg = (CircleImageView)view.findViewById(R.id.user_bg);
		personalTv = (TextView)view.findViewById(R.id.personalTv);
		explainTv = (TextView)view.findViewById(R.id.explainTv);
		doctor_detail_tv = (TextView)view.findViewById(R.id.doctor_detail_tv);
		// An empty icon string is turned into null rather than passed on as a path; placeholder
		// and error both use default_bg, so the same image shows while loading and after a
		// failure, and each Target callback just forwards that drawable or bitmap to user_bg.
		Picasso.with(getActivity())
		.load(StringUtils.isEmpty(myDoctorBean.getIcon()) ? null : myDoctorBean.getIcon())
		.placeholder(R.drawable.default_bg)
		.error(R.drawable.default_bg)
		.into(iconTarget = new Target() {
			
			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
				user_bg.setImageDrawable(placeHolderDrawable);

				
			}
			
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				user_bg.setImageBitmap(bitmap);
				
			}
			
			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				user_bg.setImageDrawable(errorDrawable);

				
			}
		});
		// The title count drives getCount, getPageTitle and the offscreen limit, so every title
		// needs a matching case in getItem.
		final String[] tabs = { "医生介绍", "患者评价" };
		personalTv.setText(myDoctorBean.getName());
		explainTv.setText(myDoctorBean.getDescribe());
		
		btn_consult_fee = (RelativeLayout)view.findViewById(R.id.btn_consult_fee);
		// The consult-fee row is disabled, so its listener does not receive taps while it stays
		// disabled.
		btn_consult_fee.setEnabled(false);
		btn_consult_fee.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		btn_apply_fee = (RelativeLayout)view.findViewById(R.id.btn_apply_fee);
		btn_apply_fee.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		btn_follow = (RelativeLayout)view.findViewById(R.id.btn_follow);
		btn_follow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});

		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		// The first tab is selected and scrolled into view before setViewPager runs, so the strip
		// opens on page 0.
		tabStrip.selectedTab(0);
		tabStrip.scrollToChild(0, 0);
		content_pager = (ViewPager) view.findViewById(R.id.content_pager);

		mConsultAdapter = new FragmentPagerAdapter(
				getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Positions other than 0 and 1 fall to default and return null; getCount keeps
				// positions below tabs.length, so this holds only while the switch and the titles
				// stay in step.
				Fragment fragment = null;

				switch (position) {
				case 0:
					fragment = DoctorIntroductionFragment.newInstance();
					break;
				case 1:
					fragment = PatientCommentFragment.newInstance();
					break;
				default:
					break;
				}

				return fragment;
			}

			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE tells the ViewPager after any notifyDataSetChanged that every
				// page's position is invalid, so it removes and re-adds its pages instead of
				// keeping them in place.
				return POSITION_NONE;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return tabs[position];
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				super.destroyItem(container, position, object);
			}
		};

		// With a limit of 2 (tabs.length) both pages stay attached while the other one is shown,
		// so switching tabs does not rebuild them.
		content_pager.setOffscreenPageLimit(tabs.length);
		content_pager.setAdapter(mConsultAdapter);

		tabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
			@Override
			public void onClickTab(View tab, int index) {
				tabStrip.scrollToChild(index, 0);
			}
		});
		// The listener is set on the strip after setViewPager so it receives the pager's page
		// changes through the strip.
		tabStrip.setViewPager(content_pager);
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// A swipe to a new page scrolls the strip so the matching tab stays visible, the
				// same call a tab tap makes.
				tabStrip.scrollToChild(position, 0);
			}
		});
	}
		
}
