/*
 * Shows and hides a scrolling notice bar over an activity's content. The constructor inflates the
 * bar once and sets its icon. Each show call detaches the bar, sets and starts its text, then
 * attaches it to the content frame, which is found on first use and cached. If setup fails, the
 * handler gets the exception and later calls only log.
 */
package com.tencent.msdk.module.notice.impl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.msdk.libware.handler.ExpHandler;
import com.tencent.msdk.libware.util.Logger;

public class RollFloat {

	private Activity activity;
	private FrameLayout mRootview;
	private LinearLayout mFloatLayout;
	private FrameLayout.LayoutParams mParams;

	public RollFloat(Activity activity) {
		this.activity = activity;
		NoticeResID.loadScrollLayout(activity);
		
		try {
			LayoutInflater inflater = LayoutInflater.from(activity);

			mFloatLayout = (LinearLayout) inflater.inflate(NoticeResID.layout_scroll_notice, null);
			ImageView rollImage = mFloatLayout.findViewById(NoticeResID.rollImage);
			rollImage.setImageResource(NoticeResID.notice_roll_drawable);

			mParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}
	
	public void showRollNotice(final String notice) {
		getRootView();

		if(mRootview != null && mFloatLayout != null) {
			// Detaching first lets repeated show calls add the same view again, since a view that
			// already has a parent cannot be added.
			mRootview.removeView(mFloatLayout);

			RollTextView autoScrollTextView = mFloatLayout.findViewById(NoticeResID.marquee);
			autoScrollTextView.setText(notice);
			
			autoScrollTextView.startScroll();
			autoScrollTextView.init(activity.getWindowManager());
			// MATCH_PARENT is -1 and is used here as the child index, so the bar is appended last
			// and drawn above the content.
			mRootview.addView(mFloatLayout, FrameLayout.LayoutParams.MATCH_PARENT, mParams);
		}else{
			Logger.d("MSDK_NOTICE", "showRollNotice mRootview or mFloatLayout is null");
		}
		
	}

	public void hideRollNotice() {

		getRootView();
		if(mRootview != null && mFloatLayout!= null) {
			mRootview.removeView(mFloatLayout);
		}else{
			Logger.d("MSDK_NOTICE", "hideRollNotice mRootview or mFloatLayout is null");
		}
		
	}
	
	private void getRootView(){
		try {
			if (mRootview == null) {
				// Kept after the first lookup, so later calls skip the search.
				mRootview = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			}
			
		} catch (Exception e) {
			ExpHandler.handleException(e);
		}
	}

}
