/*
 * Wraps an inflated EmoticonsKeyBoardBar in a focusable, full-width, wrap-height popup window. It
 * exposes the bar's text through clear, read and hint methods. The constructor inflates the
 * layout, makes it the content view and forwards the send listener to the bar. Later calls to
 * setSendListener replace that listener on the same bar.
 */
package com.tencent.ibg.ipick.ui.view.feeds.Emoticons;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;

/**
 * @Description 自定义表情的弹窗
 */
public class EmoticonsPopupWindow extends PopupWindow {

	protected EmoticonsKeyBoardBar keyBoardBar;

	public EmoticonsKeyBoardBar getKeyBoardBar(){
		return keyBoardBar;
	}

	public EmoticonsPopupWindow(Activity activity, SendListener sendListener) {
		super(activity);
		// The cast requires the layout's root to be an EmoticonsKeyBoardBar; any other root throws
		// ClassCastException. The layout is inflated with no parent, so the window's size comes
		// from the setWidth and setHeight calls below.
		keyBoardBar = (EmoticonsKeyBoardBar)LayoutInflater.from(activity).inflate(R.layout.view_emoticons_key_board, null);
		setContentView(keyBoardBar);
		keyBoardBar.setSendListener(sendListener);
		setAnimationStyle(0);
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both calls set the same soft-input field, and the later value is the one kept, so the
		// window ends up using adjust-resize.
		setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	public void setSendListener(SendListener sendListener){
		keyBoardBar.setSendListener(sendListener);
	}
	
	public void clearInput(){
		// Setting an empty string also makes getInputText return an empty string until the user
		// types again.
		keyBoardBar.getEditText().setText("");
	}
	
	public String getInputText(){
		return keyBoardBar.getText().toString();
	}
	
	/**
	 * A non-empty hint is shown as given. A null or empty hint clears any earlier hint to an empty
	 * string, so a reused popup never keeps a stale prompt.
	 */
	public void setHintText(String hintText){
		if(!StringUtil.isEmpty(hintText) && keyBoardBar != null){
			keyBoardBar.getEditText().setHint(hintText);
		}
		else{
			keyBoardBar.getEditText().setHint("");
		}
	}

	
	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		super.setOnDismissListener(onDismissListener);
	}
}
