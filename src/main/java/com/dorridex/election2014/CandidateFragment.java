/*
 * Shows one candidate's profile and lets the user like or unlike that candidate. onResume takes
 * the candidate id from the "candidatesBean" argument, reloads the full record from the local
 * Database, and fills in the name, party, title, like button image and a party photo. A button
 * click sends a "like" or "unlike" request through RequestController with code Constants.LIKE.
 * onTaskCompleted then flips the stored flag in the database, in the bean and on the button. The
 * click handler relies on candidatesBean having been set by onResume.
 */
package com.dorridex.election2014;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.election2014.beans.CandidatesBean;
import com.dorridex.election2014.database.Database;
import com.dorridex.election2014.listener.AsyncTaskCompleteListener;
import com.dorridex.election2014.utils.Constants;
import com.dorridex.election2014.utils.RequestController;

import java.util.HashMap;
import java.util.Map;

public class CandidateFragment extends Fragment implements AsyncTaskCompleteListener {

	private ImageView imgPhoto;
	TextView tvCandidateName, tvPartyName, tvTitle, tvPartyDetail;
	Button btnLike;
	/**
	 * Holds the database copy loaded in onResume; a likes value of "1" means liked, and any other
	 * value, null included, means not liked.
	 */
	CandidatesBean candidatesBean;
	String name;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View contents = inflater.inflate(R.layout.profile, container, false);

		tvCandidateName = (TextView) contents.findViewById(R.id.tvCandidateName);
		tvPartyName = (TextView) contents.findViewById(R.id.tvPartyName);
		tvTitle = (TextView) contents.findViewById(R.id.tvTitle);
		imgPhoto = (ImageView) contents.findViewById(R.id.imgPhoto);
		btnLike = (Button) contents.findViewById(R.id.btnLike);

		btnLike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Map<String, String> parameterMap = new HashMap<String, String>();
				parameterMap.put("url", "http://election-api.example/client/election/Json-Services-1.php");
				// The action is chosen from the current flag: "1" sends "unlike", while "0" or
				// null sends "like".
				if(candidatesBean.getLikes()!=null && candidatesBean.getLikes().equalsIgnoreCase("1")){
					parameterMap.put("action", "unlike");
				}else{
					parameterMap.put("action", "like");
				}
				parameterMap.put("candidate_id", String.valueOf(candidatesBean.getCandidateId()));
				parameterMap.put("const_id", String.valueOf(candidatesBean.getCid()));

				// This fragment is passed as the listener, so the reply is handled by
				// onTaskCompleted under Constants.LIKE.
				new RequestController(CandidateFragment.this, getActivity(), parameterMap, Constants.LIKE, true);
			}
		});

		return contents;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The argument bean only supplies the id; the record is read again from the database so
		// the like flag reflects any earlier toggle.
		candidatesBean = (CandidatesBean) getArguments().getSerializable("candidatesBean");
		Database database = new Database(getActivity());
		database.openDataBase();
		candidatesBean = database.getOneCandidate(candidatesBean.getCandidateId());
		database.close();


		// Liked candidates show the dislike image, so the button always offers the opposite
		// action.
		if(candidatesBean.getLikes()!=null && candidatesBean.getLikes().equalsIgnoreCase("1")){
			btnLike.setBackgroundResource(R.drawable.dislike);
		}else{
			btnLike.setBackgroundResource(R.drawable.like);
		}

		name = getArguments().getString("name");
		tvCandidateName.setText(candidatesBean.getCandidateName().toUpperCase());

		tvPartyName.setText(candidatesBean.getCandidateParty());

		tvTitle.setText(name.toUpperCase());

		// party photo drawable looked up by the party name
		int resId = getResources().getIdentifier("photo_"+candidatesBean.getCandidateParty().toLowerCase().replaceAll("\\W", ""), "drawable", "com.dorridex.election2014");
		// The party name is lowercased and stripped of non-word characters, so "Aam Party (X)"
		// looks up "photo_aampartyx". getIdentifier returns 0 when there is no such drawable, and
		// the layout's image then stays.
		if (resId != 0) {
			imgPhoto.setImageResource(resId);
		}
	}

	/**
	 * Scales the bitmap to a square sized from photo_bg and clips it to a circle. For an intrinsic
	 * height of 120 the size is 120 - 20 - 5 = 95, and the circle radius is 95 / 2 = 47.
	 */
	public Bitmap getCroppedBitmap(Bitmap bitmap) {
		Drawable d = getResources().getDrawable(R.drawable.photo_bg);
		int size = d.getIntrinsicHeight()-d.getIntrinsicHeight()/6-5;
		System.out.println("size =>"+d.getIntrinsicHeight());
		Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
		Bitmap output = Bitmap.createBitmap(newBitmap.getWidth(), newBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight());

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);

		canvas.drawCircle(newBitmap.getWidth() / 2, newBitmap.getHeight() / 2,
				newBitmap.getWidth() / 2, paint);
		// SRC_IN keeps the bitmap's pixels only where the circle was painted, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(newBitmap, rect, rect, paint);
		return output;
	}

	@Override
	public void onTaskCompleted(String response, int service_code) {

		System.out.println("RESPONSE "+response);
		Database database = new Database(getActivity());
		database.openDataBase();
		if(candidatesBean.getLikes()!=null && candidatesBean.getLikes().equalsIgnoreCase("1")){
			database.updateCandidate(candidatesBean.getCandidateId(), "0");
			btnLike.setBackgroundResource(R.drawable.like);
			candidatesBean.setLikes("0");
		}else{
			database.updateCandidate(candidatesBean.getCandidateId(), "1");
			btnLike.setBackgroundResource(R.drawable.dislike);
			candidatesBean.setLikes("1");
		}
		database.close();
	}
}
