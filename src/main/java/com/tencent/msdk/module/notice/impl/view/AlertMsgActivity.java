/*
 * Shows one pop-up notice, taken from the launching intent, as a picture, a web page or scrolling
 * text above a row of buttons. Every way out goes through closeNotice: each button and Back.
 * closeNotice reports the action, removes the first entry of the alert list, tells the game and
 * then finishes the activity. It always removes the first entry, whichever notice this activity
 * shows.
 */
package com.tencent.msdk.module.notice.impl.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.notice.NoticeApi;
import com.tencent.msdk.module.notice.eNoticeContent;
import com.tencent.msdk.module.notice.eNoticeScreenDir;
import com.tencent.msdk.module.notice.impl.InnerNoticeInfo;
import com.tencent.msdk.module.notice.impl.InnerNoticePic;
import com.tencent.msdk.module.notice.impl.NoticeModule;
import com.tencent.msdk.module.notice.impl.NoticeStat;
import com.tencent.msdk.module.webview.WebViewApi;
import com.tencent.smtt.sdk.WebView;

/**
 * 弹窗公告：展示NoticeModule放在"alertMsg"中的一条公告（文本、图片或网页）。
 * 关闭时上报行为，把它从弹窗队列中删除并通知游戏；队列中的下一条在游戏界面onResume时展示。
 */
public class AlertMsgActivity extends Activity {
	private InnerNoticeInfo mNoticeInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a notice in the intent there is nothing to show or close, so the activity ends
		// before any view that reads mNoticeInfo is built.
		mNoticeInfo = (InnerNoticeInfo) getIntent().getSerializableExtra(NoticeModule.ALERT_MSG_TYPE);
		if (mNoticeInfo == null) {
			Logger.w("MSDK_NOTICE", "AlertMsgActivity without notice");
			finish();
			return;
		}
		setTitle(mNoticeInfo.mNoticeTitle);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 gives the content the height the button row leaves over, so a
		// long text or a tall picture cannot push the buttons off screen.
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
		root.addView(getContentView(), contentParams);

		LinearLayout buttons = new LinearLayout(this);
		// The detail button is added only when the notice has a link; with weight 1 each button
		// takes an equal share of the row, or the whole row if it is alone.
		if (!T.ckIsEmpty(mNoticeInfo.mNoticeUrl)) {
			buttons.addView(getButton("查看详情", NoticeStat.CLOSE_MORE), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}
		buttons.addView(getButton("确定", NoticeStat.CLOSE_CONFIRM), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(buttons);
		setContentView(root);
	}

	/**
	 * 图片公告取与当前屏幕方向一致的图片，没有时取第一张；网页公告加载contentUrl；其余显示文本
	 */
	private View getContentView() {
		// An image notice with an empty picture list falls through to the text view, since
		// firstElement would throw on an empty list.
		if (mNoticeInfo.mNoticeContentType == eNoticeContent.IMAGE && mNoticeInfo.mNoticePics.size() > 0) {
			eNoticeScreenDir dir = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					? eNoticeScreenDir.LANDSCAPE : eNoticeScreenDir.PORTRAIT;
			// Starts from the first picture and keeps the last one whose direction matches the
			// screen; pictures [PORTRAIT, LANDSCAPE] in landscape give the second, and with no
			// match the first stays.
			InnerNoticePic pic = mNoticeInfo.mNoticePics.firstElement();
			for (InnerNoticePic tempPic : mNoticeInfo.mNoticePics) {
				if (tempPic.mScreenDir == dir) {
					pic = tempPic;
				}
			}
			ImageView image = new ImageView(this);
			image.setAdjustViewBounds(true);
			// mPicUrl is read as a local file path; if it cannot be decoded the bitmap is null and
			// the image view stays empty.
			image.setImageBitmap(BitmapFactory.decodeFile(pic.mPicUrl));
			return image;
		}
		if (mNoticeInfo.mNoticeContentType == eNoticeContent.WEB) {
			WebView web = new WebView(this);
			web.loadUrl(mNoticeInfo.mNoticeContentWebUrl);
			return web;
		}
		TextView text = new TextView(this);
		text.setText(mNoticeInfo.mNoticeContent);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		return scroll;
	}

	/**
	 * action is the NoticeStat close code that a click hands to closeNotice.
	 */
	private Button getButton(String label, final int action) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeNotice(action);
			}
		});
		return button;
	}

	@Override
	public void onBackPressed() {
		// Back is a close as well, so the notice is reported and removed from the queue; super is
		// not called because closeNotice finishes the activity itself.
		closeNotice(NoticeStat.CLOSE_BACK);
	}

	/**
	 * 上报关闭行为，删除队首的弹窗公告并通知游戏；选择查看详情时在内置浏览器打开公告链接
	 */
	private void closeNotice(int action) {
		Logger.d("MSDK_NOTICE", "close alert notice:" + mNoticeInfo.mNoticeId + ";action:" + action);
		NoticeStat.reportNoticeEvent(mNoticeInfo.mNoticeId, action);
		// The list entry is removed before notifyCloseNotice, so when the game is notified the
		// list no longer holds this notice.
		NoticeApi.getInstance().deleteFirstInAlertNoticeList();
		NoticeApi.getInstance().notifyCloseNotice(mNoticeInfo.mNoticeId, action);
		if (action == NoticeStat.CLOSE_MORE) {
			WebViewApi.getInstance().openUrl(mNoticeInfo.mNoticeUrl);
		}
		finish();
	}
}
