/*
 * Screen for editing the user's nick. It takes the current nick from the launching intent under
 * KEY_USER_PROFILE_NICK and shows it in an editable field. On a valid save it returns the new text
 * under the same key with RESULT_OK. onCreate must set the layout before the navigation bar and
 * views are looked up, and must read the intent before initViews fills the field. The back item
 * hides the keyboard through NickEditorHideKeyboardListener, while the done item and the clear
 * icon share submitClickListener.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class UserProfileEditorNickActivity extends BaseAppActivity {
    protected NavigationBar navigationBar;
    protected String nick;
    protected EditText nickInput;
    protected ImageView clearButton;
    protected Context activity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;

        setContentView(R.layout.user_profile_editor_nick_activity);
        initNavigationBar();

        readNickFromIntent();
        initViews();
    }

    /**
     * Reads the current nick passed in the intent.
     */
    private void readNickFromIntent() {
        Intent intent = getIntent();
        // With no intent, or no such extra, nick stays null and the input starts empty.
        if (intent != null) {
            nick = intent.getStringExtra("KEY_USER_PROFILE_NICK");
        }
    }

    // --------- Navigation bar & init views ------------

    protected void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);

        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
        navigationBar.setLeftClickListener(hideKeyboardListener);
        navigationBar.setTitle(LocaleUtils.getString(R.string.user_profile_nick));
        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.TEXT_DONE));
        navigationBar.setRightClickListener(submitClickListener);
    }

    private void initViews() {
        nickInput = (EditText) findViewById(R.id.nick_input);
        clearButton = (ImageView) findViewById(R.id.clear_nick_button);
        clearButton.setOnClickListener(submitClickListener);
        if (nick != null) {
            nickInput.setText(nick);
            // The cursor is placed after the last character, at 5 for a five-character nick, for
            // example.
            nickInput.setSelection(nick.length());
        }
    }

    /**
     * Created by a field initializer when the activity is constructed, so it exists before
     * onCreate registers it on the navigation bar.
     */
    protected View.OnClickListener hideKeyboardListener = new NickEditorHideKeyboardListener(this);



    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nickInput.getWindowToken(), 0);
    }

    public void saveNick() {
        // The local nick shadows the field; the field keeps the value read from the intent.
        String nick = nickInput.getText().toString();
        hideKeyboard();
        // An entry that StringUtil.isEmpty rejects shows the failure dialog and leaves the screen
        // open without setting a result.
        if (StringUtil.isEmpty(nick)) {
            showFailDialog(LocaleUtils.getString(R.string.user_profile_nick_empty));
        }
        else {
            Intent intent = new Intent();
            intent.putExtra("KEY_USER_PROFILE_NICK", nick);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private View.OnClickListener submitClickListener = new NickClearClickListener(this);
}
