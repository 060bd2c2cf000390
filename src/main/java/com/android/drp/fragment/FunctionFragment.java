/*
 * Builds the home dashboard: a greeting with the name stored in the userInfo preferences, the
 * current date and time, and a set of buttons. onViewCreated finds the views and attaches one
 * shared click listener to all six buttons. The listener tells the buttons apart by view id and
 * starts SingleFragmentActivity with an action string that differs per button.
 */
package com.android.drp.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.ui.SingleFragmentActivity;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.util.Date;

public class FunctionFragment extends Fragment {

	private static final String TAG = "FunctionFragment";

	private TextView userTitle;
	private CircleImageView user_bg;
	private TextView personalBtn;
	private TextView monitorBtn;
	private TextView consultBtn;
	private TextView competitionBtn;
	private TextView consultationBtn;
	private TextView dietBtn;
	private TextView time;

	public static FunctionFragment newInstance() {
		FunctionFragment fragment = new FunctionFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates here; the view lookups happen in onViewCreated, which receives the
		// inflated view.
		return inflater.inflate(R.layout.function_full_frame, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		user_bg = (CircleImageView) view.findViewById(R.id.user_bg);
		userTitle = (TextView) view.findViewById(R.id.userTitle);
		// Reads the name saved under "name" in the private preferences file "userInfo"; when none
		// is stored, the greeting ends right after the comma.
		SharedPreferences sp = getActivity().getSharedPreferences("userInfo", FragmentActivity.MODE_PRIVATE);
		userTitle.setText("欢迎你," + sp.getString("name",""));
		time = (TextView) view.findViewById(R.id.time);
		personalBtn = (TextView) view.findViewById(R.id.personalBtn);
		monitorBtn = (TextView) view.findViewById(R.id.monitorBtn);
		consultBtn = (TextView) view.findViewById(R.id.consultBtn);
		competitionBtn = (TextView) view.findViewById(R.id.competitionBtn);
		consultationBtn = (TextView) view.findViewById(R.id.consultationBtn);
		dietBtn = (TextView) view.findViewById(R.id.dietBtn);

		personalBtn.setOnClickListener(onClickListener);
		monitorBtn.setOnClickListener(onClickListener);
		consultBtn.setOnClickListener(onClickListener);
		competitionBtn.setOnClickListener(onClickListener);
		consultationBtn.setOnClickListener(onClickListener);
		dietBtn.setOnClickListener(onClickListener);

		// getInstance gives a short date-and-time format in the default locale; the text is set
		// once when the view is created and is not refreshed.
		DateFormat dateFormat = DateFormat.getInstance();
		String timeString = dateFormat.format(new Date());
		time.setText(timeString);
	}

	/**
	 * Created as a field initializer, so it already exists when onViewCreated attaches it to the
	 * buttons; getActivity() inside runs at click time.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Each case builds its own intent, and only the action string differs; for example,
			// the consult button sends "consultOnline" rather than its id name.
			switch (view.getId()) {
				case R.id.personalBtn:
					Intent personalIntent = new Intent(getActivity(), SingleFragmentActivity.class);
					personalIntent.putExtra("action", "personal");
					startActivity(personalIntent);
					break;
				case R.id.monitorBtn:
					Intent monitorIntent = new Intent(getActivity(), SingleFragmentActivity.class);
					monitorIntent.putExtra("action", "monitor");
					startActivity(monitorIntent);
					break;
				case R.id.consultBtn:
					Intent consultIntent = new Intent(getActivity(), SingleFragmentActivity.class);
					consultIntent.putExtra("action", "consultOnline");
					startActivity(consultIntent);
					break;
				case R.id.competitionBtn:
					Intent competitionIntent = new Intent(getActivity(), SingleFragmentActivity.class);
					competitionIntent.putExtra("action", "competition");
					startActivity(competitionIntent);
					break;
			}

		}
	};
}
