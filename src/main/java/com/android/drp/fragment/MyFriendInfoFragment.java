/*
 * Shows one friend's profile. The bean passed to newInstance is stored in the arguments, read back
 * in onCreate, and used in onViewCreated to fill the name, course and description and to load the
 * avatar with Picasso.
 */
package com.android.drp.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.MyFriendBean;
import com.android.drp.sdk.StringUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class MyFriendInfoFragment extends Fragment {

	private String TAG = "MyDoctorInfoFragment";

	private MyFriendBean myFriendBean;


	private CircleImageView user_bg;
	/**
	 * Picasso keeps only a weak reference to a Target, so this field holds it strongly until the
	 * load finishes.
	 */
	private Target avatarTarget;
	private TextView personalTv,courseTv,explainTv;


	public static MyFriendInfoFragment newInstance(MyFriendBean myFriendBean) {
		MyFriendInfoFragment fragment = new MyFriendInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("myFriendBean", myFriendBean);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are kept across recreation, so the bean is available again after the fragment
		// is rebuilt.
		myFriendBean = (MyFriendBean) getArguments().getSerializable("myFriendBean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my_doctor_info, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		user_bg = (CircleImageView) view.findViewById(R.id.user_bg);
		personalTv = (TextView) view.findViewById(R.id.personalTv);
		courseTv = (TextView) view.findViewById(R.id.courseTv);
		explainTv = (TextView) view.findViewById(R.id.explainTv);

		String ficon =  myFriendBean.getIcon();
		// Picasso rejects an empty path with an exception but accepts null, so an empty icon
		// string is turned into null before loading.
		if(StringUtils.isEmpty(ficon)){ficon = null;}
		Picasso.with(getActivity()).load(ficon).placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(avatarTarget = new Target() {
			// Only a loaded bitmap changes the view; the placeholder and error drawables go to
			// onPrepareLoad and onBitmapFailed, which leave the view untouched.
			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {

			}
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				user_bg.setImageBitmap(bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {

			}
		});

		personalTv.setText(myFriendBean.getName());
		courseTv.setText(myFriendBean.getCourse());
		explainTv.setText(myFriendBean.getDescribe());
	}
}
