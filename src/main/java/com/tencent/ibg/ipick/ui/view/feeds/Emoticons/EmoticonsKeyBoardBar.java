/*
 * Holds the emoticon input bar's text field and send button, and turns each send-button click into
 * a call on whichever send listener is registered at that moment. The popup window and other
 * callers read the typed text through the two getters. Those getters only work once inflation has
 * finished and the views have been looked up.
 */
package com.tencent.ibg.ipick.ui.view.feeds.Emoticons;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;

public class EmoticonsKeyBoardBar extends RelativeLayout{
	protected EditText editText;		
	protected Button sendButton;		
	protected SendListener sendListener;
	
	public EmoticonsKeyBoardBar(Context context) {
		super(context);
		
	}
	public EmoticonsKeyBoardBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public EmoticonsKeyBoardBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setSendListener(SendListener sendListener){
		this.sendListener = sendListener;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Both lookups depend on the inflated children, so editText stays null until this runs;
		// getText and getEditText called before inflation finishes would throw.
		editText = (EditText)findViewById(R.id.editText);
		sendButton = (Button)findViewById(R.id.btn_send);
		// The click listener reads sendListener when the button is clicked, not when it is
		// created, so setSendListener may be called before or after this point.
		sendButton.setOnClickListener(new KeyBoardBarClickListener(this));
	}

	public Editable getText() {
		return editText.getText();
	}
	
	public EditText getEditText() {
		return editText;
	}
}
