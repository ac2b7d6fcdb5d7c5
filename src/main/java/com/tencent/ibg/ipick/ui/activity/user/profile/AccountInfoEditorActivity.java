/*
 * Edits an account's avatar, nickname, gender, birthday and coupon card list, shown as ListView
 * rows built from a cloned AccountInfo. onCreate restores the camera paths, reads the user id,
 * loads the stored copy, builds the rows and asks the user logic manager for fresh data, whose
 * callback reloads the copy and rebuilds the rows. Tapping a row opens a popup or another
 * activity, and their results, in onActivityResult or the popup callbacks, change the working copy
 * and call saveAccountInfo. Saving uploads a local avatar first and then sends the whole copy
 * through updateAccountInfo; success replaces the working copy and an error reloads the stored
 * one.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.ibg.common.util.ImageUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchCouponFilter;
import com.tencent.ibg.ipick.logic.upload.logicmanager.UploadCallback;
import com.tencent.ibg.ipick.logic.user.callbacks.AccountInfoCallback;
import com.tencent.ibg.ipick.logic.user.callbacks.UserSessionCallback;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceCouponFilterActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.UriPathUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for row taps, the navigation bar's right item, photo uploads, account
 * loading and saving, and the popups' editor actions, so their results flow back into this one
 * instance.
 */
public class AccountInfoEditorActivity extends BaseAppActivity implements AdapterView.OnItemClickListener ,View.OnClickListener , UploadCallback, UserSessionCallback, AccountInfoCallback , UserEditorCallback{

    private ListView listView;
    protected GenderPopup genderDialog;
    protected HeaderPopup headerDialog;
    protected BirthdayPopup birthdayDialog;

    // 相机临时路径
    private String photoPath;
    /**
     * Output file of the crop step, set by cropPhoto and pickPhoto and read by the request code
     * 1004 handler.
     */
    private String tempPath;
    /**
     * Read from the KEY_USER_ID extra and used as the key for getAccountInfo; it stays null if the
     * activity has no intent.
     */
    private String userId;

    /**
     * Working copy that the rows and popups edit; it stays null until a stored copy exists, and
     * while it is null populateViews does nothing.
     */
    private AccountInfo accountInfo;
    /**
     * Rows in display order: the header is at index 0 and the nickname at index 1, which
     * onActivityResult and updateAvatar rely on; hint rows appear only when their description is
     * non-empty, so the later indexes shift.
     */
    private List<UserProfileMenuItemData> menuItems;

    private UserProfileMenuItemAdapter adapter;

    private NavigationBar navigationBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info_editor);

        // Camera and crop results can arrive after this activity was recreated. Handlers for codes
        // 1001 and 1004 read these paths, so they are restored here. Each path is restored on its
        // own.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            tempPath = savedInstanceState.getString("tempPath");
        }

        initNavigationBar();

        // Must run before loadAccountInfo, which looks up the stored account by this id.
        readUserIdFromIntent();

        loadAccountInfo();

        // Does nothing while accountInfo is still null; in that case the rows are built later by
        // onSuccess() once startLoading's request answers.
        populateViews();

        startLoading();
    }

    public void loadAccountInfo(){
        AccountInfo storedAccountInfo = LogicManagerProvider.getUserLogicManager().getAccountInfo(userId);
        // If nothing is stored, the current working copy is left as it is rather than cleared.
        if (storedAccountInfo != null) {
            // The copy, with its own cloned UserInfo set on it, keeps edits away from the object
            // the logic manager stores, so onError can discard them by loading again.
            accountInfo = storedAccountInfo.clone();

            UserInfo clontUserInfo = storedAccountInfo.getmUserInfo().clone();
            accountInfo.setmUserInfo(clontUserInfo);
        }
    }

    public void readUserIdFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra( "KEY_USER_ID" );
        }
    }

    public void populateViews(){

        // Each call rebuilds the rows, a new adapter and new popups, so the popups receive the
        // current accountInfo reference.
        if(accountInfo!=null) {
            buildMenuItems();
            initListView();
            initEditors();
        }
    }

    protected void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(LocaleUtils.getString(R.string.user_textlist_my_info));
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
        // The right-hand done item routes to onClick, which saves.
        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.TEXT_DONE));
        navigationBar.setRightClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both paths are saved independently, matching the restore in onCreate.
        outState.putString("photoPath", photoPath);
        outState.putString("tempPath", tempPath);
        super.onSaveInstanceState(outState);
    }

    private void buildMenuItems(){

        // A fresh list on each call, so a rebuild after an edit shows the current working copy.
        this.menuItems = new ArrayList<UserProfileMenuItemData>();

        //头像
        UserProfileMenuItemData itemHeader = new UserProfileMenuItemData(
                UserProfileMenuItemData.ItemDataType.header, UserProfileMenuItemData.ItemViewType.HEADER,
                LocaleUtils.getString(2131100366), "",
                accountInfo.getmUserInfo()!=null?accountInfo.getmUserInfo().getmIconurl():"");
        menuItems.add(itemHeader);

        //昵称
        UserProfileMenuItemData nickHeader = new UserProfileMenuItemData(
                UserProfileMenuItemData.ItemDataType.nick, UserProfileMenuItemData.ItemViewType.NORMAL,
                LocaleUtils.getString(2131100198),
                accountInfo.getmUserInfo()!=null?accountInfo.getmUserInfo().getmNick():""
                ,"");
        menuItems.add(nickHeader);

        //昵称提示
        if (!StringUtil.isEmpty(accountInfo.getmNicknameDesc())) {
            UserProfileMenuItemData nickHintItem = new UserProfileMenuItemData(
                    UserProfileMenuItemData.ItemDataType.hint, UserProfileMenuItemData.ItemViewType.HINT,
                    "", accountInfo.getmNicknameDesc(),"");
            menuItems.add(nickHintItem);
        }

        //性别
        String genderStr = "";
        // Codes 0, 1 and 2 map to none, man and woman, the same order as the gender picker's
        // values; any other code shows an empty value.
        switch (accountInfo.getmGender()) {
            case 2:
                genderStr = LocaleUtils.getString(R.string.edit_gender_woman);
                break;
            case 1:
                genderStr = LocaleUtils.getString(R.string.edit_gender_man);
                break;
            case 0:
                genderStr = LocaleUtils.getString(R.string.edit_gender_non);
                break;
            default:
                break;
        }
        UserProfileMenuItemData genderHeader = new UserProfileMenuItemData(
                UserProfileMenuItemData.ItemDataType.gender, UserProfileMenuItemData.ItemViewType.NORMAL,
                LocaleUtils.getString(2131100191), genderStr
                ,"",true,false);

        menuItems.add(genderHeader);

        //生日
        SimpleDateFormat birthdayFormat = new SimpleDateFormat("MM-dd");
        // The birthday is stored in seconds, so it is scaled to milliseconds and shown as
        // month-day in the default time zone; for example 86400 becomes 86400000 ms, shown as
        // 01-02 when that zone is UTC.
        String dateString = birthdayFormat.format(accountInfo.getmBirthday() * 1000L);
        UserProfileMenuItemData birthdayHeader = new UserProfileMenuItemData(
                UserProfileMenuItemData.ItemDataType.birthday, UserProfileMenuItemData.ItemViewType.NORMAL,
                LocaleUtils.getString(2131100180), dateString+""
                ,"");
        menuItems.add(birthdayHeader);

        //生日提示
        if (!StringUtil.isEmpty(accountInfo.getmBirthdayDesc())) {
            UserProfileMenuItemData birthdayHint = new UserProfileMenuItemData(
                    UserProfileMenuItemData.ItemDataType.hint, UserProfileMenuItemData.ItemViewType.HINT,
                    "", accountInfo.getmBirthdayDesc(),"");
            menuItems.add(birthdayHint);
        }

        //优惠券列表
        String couponStr = joinCouponFilterNames(accountInfo.getmCreditCardList());
        UserProfileMenuItemData creditHeader = new UserProfileMenuItemData(
                UserProfileMenuItemData.ItemDataType.credit, UserProfileMenuItemData.ItemViewType.CREDIT,
                LocaleUtils.getString(2131100185), StringUtil.isEmpty(couponStr)?"":couponStr,""
                ,true,false);
        menuItems.add(creditHeader);

        //优惠券列表提示
        if (!StringUtil.isEmpty(accountInfo.getmCreditDesc())) {
            UserProfileMenuItemData hintItem = new UserProfileMenuItemData(
                    UserProfileMenuItemData.ItemDataType.hint, UserProfileMenuItemData.ItemViewType.HINT,
                    "", accountInfo.getmCreditDesc(),"");
            menuItems.add(hintItem);
        }
    }


    private void initListView() {
        this.listView = (ListView) findViewById(R.id.listview);
        if(menuItems!=null) {
            adapter = new UserProfileMenuItemAdapter(this, menuItems);

            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(this);
    }

    private void initEditors(){
        headerDialog = new HeaderPopup(this,this,accountInfo);
        genderDialog = new GenderPopup(this,this,accountInfo);
        birthdayDialog = new BirthdayPopup(this,this,accountInfo);
    }

    public void startLoading() {
        // The answer arrives in onSuccess(), which dismisses the dialog; the progress dialog is
        // shown only when there is no stored copy to display in the meantime.
        LogicManagerProvider.getUserLogicManager().requestAccountInfo(this);

        if(accountInfo==null){
            showProgressDialog( LocaleUtils.getString( R.string.connection_loading_tip ) );
        }
    }

    /**
     * Joins with a comma and no space, so ["A", "B", "C"] gives "A,B,C"; a null or empty list
     * gives an empty string, never null.
     */
    public static String joinStrings(ArrayList<String> couponList) {
        StringBuilder sb = new StringBuilder();
        if (null != couponList && couponList.size() > 0) {
            for (int i = 0; i < couponList.size(); i++) {
                if (i < couponList.size() - 1)
                    sb.append(couponList.get(i)+",");
                else
                    sb.append(couponList.get(i));
            }
            return sb.toString();
        } else {
            return sb.toString();
        }
    }

    /**
     * Null filters are skipped, so [A, null, B] yields "A,B"; a null list is passed on as null and
     * yields an empty string.
     */
    public static String joinCouponFilterNames(ArrayList<SearchCouponFilter> couponList) {
        ArrayList<String> mList = null;
        if (null != couponList) {
            mList = new ArrayList<>();
            for (int i = 0; i < couponList.size(); i++) {
                SearchCouponFilter filter = couponList.get(i);
                if(filter!=null)
                    mList.add(filter.getmName());
            }
        }

        return joinStrings(mList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserProfileMenuItemData item = menuItems.get(position);
        // Hint rows fall to the default branch and do nothing.
        switch (item.getItemDataType()) {
            case header:
                showHeaderEditor();
                break;
            case nick:
                editNick();
                break;
            case birthday:
                editBirthday();

                break;
            case gender:
                editGender();
                break;
            case credit:
                editCredit();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // Request codes: 1 is the nickname editor, 3 the coupon filter, 1001 the camera, 1002
            // and 1003 the gallery pickers, 1004 the crop.
            switch (requestCode) {
                case 1:
                    String newNick = data.getExtras().getString("KEY_USER_PROFILE_NICK");
                    if (menuItems != null && menuItems.size()>0){
                        // Index 1 is the nickname row because buildMenuItems adds the header and
                        // then the nickname before anything else.
                        UserProfileMenuItemData itemHeader = menuItems.get(1);
                        itemHeader.setValue(newNick);
                    }


                    // Only an actual change is stored and saved, so returning the same nickname
                    // sends no request.
                    if ( accountInfo.getmUserInfo() != null && !accountInfo.getmUserInfo().getmNick().equals(newNick) ) {
                        accountInfo.getmUserInfo().setmNick( newNick );
                        adapter.notifyDataSetChanged();
                        saveAccountInfo();
                    }
                    break;
                case 1001:
                    // cropPhoto returns true once the crop activity is launched, and the avatar is
                    // then set by the 1004 branch; if cropping fails, the uncropped photo is used
                    // directly.
                    if (!cropPhoto(photoPath) && !TextUtils.isEmpty(photoPath)) {
                        updateAvatar(photoPath);
                    }
                    break;
                case 1004:
                    // tempPath is the crop output chosen in cropPhoto, restored from saved state
                    // if the activity was recreated meanwhile.
                    updateAvatar(tempPath);
                    break;
                case 1002:
                case 1003:
                    if (data != null && data.getData() != null) {
                        String singlePath = "";
                        // 1003 comes from ACTION_OPEN_DOCUMENT on API 19 and up and 1002 from the
                        // older pickers, so each is resolved with its own UriPathUtils method.
                        if(1003 == requestCode){
                            singlePath = UriPathUtils.getPathFromUri(this,data.getData());
                        }else if(1002 == requestCode){
                            singlePath = UriPathUtils.getRealPathFromUri(this, data.getData());
                        }

                        // As with the camera, a successful crop launch defers the avatar update to
                        // the 1004 result.
                        if (!TextUtils.isEmpty(singlePath) && !cropPhoto(singlePath) && !TextUtils.isEmpty(singlePath))
                            updateAvatar(singlePath);
                    }
                    break;
                case 3:
                    ArrayList<SearchCouponFilter> filterList = (ArrayList<SearchCouponFilter>) data.getSerializableExtra("KEY_SELECT_SEARCH_FILTER");

                    if (filterList != null && accountInfo !=null ) {
                        // Lists are compared by their joined names, so a change of order also
                        // counts as a change, while two lists with the same names in the same
                        // order do not.
                        String oldStr = joinCouponFilterNames(accountInfo.getmCreditCardList());
                        String newStr = joinCouponFilterNames(filterList);
                        if(!oldStr.equals(newStr) ) {
                            accountInfo.setmCreditCardList(filterList);
                            adapter.notifyDataSetChanged();
                            saveAccountInfo();
                        }
                    }
                    // Rows are rebuilt whether or not the list changed.
                    populateViews();

                    if(adapter!=null) {
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
    }

    /**
     * Puts a local file path into the header row's hint and the user's icon url, then saves;
     * saveAccountInfo uploads it because a file path does not begin with http.
     */
    protected void updateAvatar(String path) {
        if (menuItems != null && menuItems.size()>0) {
            UserProfileMenuItemData itemData = menuItems.get(0);
            // Skipped when the row has no hint or already holds this path, so the same image is
            // not saved twice.
            if (itemData != null && itemData.getHint() != null && !itemData.getHint().equals(path)) {
                itemData.setHint(path);
                if (accountInfo.getmUserInfo() != null)
                    accountInfo.getmUserInfo().setmIconurl(path);

                adapter.notifyDataSetChanged();
                saveAccountInfo();
            }

        }
    }

    private void editGender(){
        genderDialog.show();
    }

    private void editBirthday(){
        birthdayDialog.show();
    }

    private void showHeaderEditor(){
        headerDialog.show();
    }

    private void editNick(){
        // Passes the current nickname, or an empty string when there is no user info; the edited
        // value comes back under request code 1.
        Intent intent = new Intent(AccountInfoEditorActivity.this,
                UserProfileEditorNickActivity.class);
        intent.putExtra("KEY_USER_PROFILE_NICK",
                accountInfo.getmUserInfo()!=null?accountInfo.getmUserInfo().getmNick():"");
        startActivityForResult(intent, 1);
    }

    private void editCredit(){
        // Passes the current card list and data type 1; the chosen list comes back under
        // KEY_SELECT_SEARCH_FILTER with request code 3.
        Intent intent = new Intent(AccountInfoEditorActivity.this,AdvanceCouponFilterActivity.class);
        intent.putExtra("KEY_SELECT_SEARCH_FILTER", accountInfo.getmCreditCardList());
        intent.putExtra("KEY_DATA_TYPE",1);
        startActivityForResult(intent, 3);
    }


    @Override
    public void onHeaderFirstAction() {
       // The first header action closes the popup and opens the camera; the second closes it and
       // opens the gallery.
       headerDialog.dismiss();
       takePhoto();
    }

    @Override
    public void onHeaderSecondAction() {
       headerDialog.dismiss();
       pickPhoto();
    }

    @Override
    public void onBirthdayChanged(boolean isChanged) {
        // The rows are rebuilt from the working copy that the popup was given and then saved; a
        // report of no change does nothing.
        if(isChanged) {
            populateViews();
            adapter.notifyDataSetChanged();
            saveAccountInfo();
        }
    }

    @Override
    public void onGenderChanged(boolean isChanged) {
        if(isChanged) {
            populateViews();
            adapter.notifyDataSetChanged();
            saveAccountInfo();
        }
    }

    protected void takePhoto() {
        try {
            String pathName = getCacheDirPath(AccountInfoEditorActivity.this,
                    "takePhoto");
            File directory = new File(pathName);
            // create the directory
            directory.mkdirs();

            // The file is named by the current time in seconds under the takePhoto cache folder,
            // for example <cache>/takePhoto/1700000000.
            String photoName = pathName + "/" + System.currentTimeMillis() / 1000;
            // Kept in a field, and in saved state, because the 1001 handler reads the path from
            // here rather than from the result intent.
            photoPath = new File(photoName).getAbsolutePath();

            Intent cameraIntent = buildCaptureIntent(photoPath);
            startActivityForResult(cameraIntent,
                    1001);
        } catch (ActivityNotFoundException ex) {
            showFailDialog(LocaleUtils.getString(R.string.user_profile_dialog_error_activity_not_found));
        }

    }

    /**
     * The camera writes its full image to the given file through EXTRA_OUTPUT.
     */
    public static Intent buildCaptureIntent(String captureImagePath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        File out = new File(captureImagePath);
        Uri uri = Uri.fromFile(out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * Returns true once the crop activity has been started and false on any exception, including a
     * missing crop activity, so callers fall back to the uncropped path.
     */
    protected boolean cropPhoto(String path) {
        boolean result = true;
        try {
            String pathName = getCacheDirPath(AccountInfoEditorActivity.this,
                    "takePhoto");
            File directory = new File(pathName);
            // create the directory
            directory.mkdirs();

            // The crop output, which the 1004 handler reads.
            tempPath = new File(pathName + "/temp_" + System.currentTimeMillis() / 1000).getAbsolutePath();

            String tempPathOri = new File(pathName + "/temp_copy" + System.currentTimeMillis() / 1000).getAbsolutePath();

            // The image is decoded through ImageUtil with 800 as its size argument, turned upright
            // by correctBitmapOrientation and written as a quality-100 JPEG copy, so the crop
            // works on an upright image.
            Bitmap bitmap = ImageUtil.correctBitmapOrientation(path, ImageUtil.decodeBitmap(path, 800));
            FileOutputStream out = new FileOutputStream(tempPathOri);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            // Recycled right after writing, since only the saved file is needed from here on.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            Uri tempUri = Uri.fromFile(new File(tempPathOri));
            Uri outUri = Uri.fromFile(new File(tempPath));
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(tempUri, "image/*");
            // Asks for a square 200x200 JPEG written to tempPath rather than returned inside the
            // result intent.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("scaleUpIfNeeded", true);
            startActivityForResult(intent, 1004);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public void pickPhoto() {
        try {

            Intent intent;
//判断当前的安卓版本是否是19 如果是4.4以上就用新的方法打开相册
            if (Build.VERSION.SDK_INT >= 19) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            }

            String pathName = getCacheDirPath(AccountInfoEditorActivity.this,
                    "takePhoto");
            File directory = new File(pathName);
            // create the directory
            directory.mkdirs();
            // Set here for a later crop; cropPhoto assigns a new tempPath when it runs.
            tempPath = new File(pathName + "/temp_" + System.currentTimeMillis() / 1000).getAbsolutePath();
            Uri outUri = Uri.fromFile(new File(tempPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, "");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra("scale", false);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("scaleUpIfNeeded", true);
            // The request code tells onActivityResult which URI resolver to use.
            if (Build.VERSION.SDK_INT >= 19) {
                startActivityForResult(intent,1003);
            }else{
                startActivityForResult(intent,
                        1002);
            }

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(
                        intent, 1002);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();

            }
        }
    }

    /**
     * Uses the external cache when storage is mounted and that directory is available, otherwise
     * the internal cache, and appends the sub-folder, so "takePhoto" gives <cache>/takePhoto;
     * callers create the folder with mkdirs.
     */
    public static String getCacheDirPath(Context context, String path) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getPath();
            }
        }
        if (cachePath == null) {
            cachePath = context.getCacheDir().getPath();
        }

        return cachePath + File.separator + path;
    }

    /**
     * An icon url that does not start with http is taken as a local file: it is uploaded first and
     * the account update follows in onSuccess(url, localPath); otherwise the account is sent
     * directly.
     */
    public void saveAccountInfo(){
        if(accountInfo!=null) {
            showProgressDialog(LocaleUtils.getString(R.string.user_my_info_dialog_start_update_tip));
            UserInfo userInfo = accountInfo.getmUserInfo();
            if (userInfo != null && !StringUtil.isEmpty(userInfo.getmIconurl())) {
                if (!userInfo.getmIconurl().startsWith("http")) {
                    LogicManagerProvider.getUploadLogicManager().uploadPhoto(userInfo.getmIconurl(), this);
                    // The dialog cannot be cancelled during the upload; onFailure(String) makes it
                    // cancellable again.
                    mDialog.setCancelable(false);
                } else {
                    LogicManagerProvider.getUserLogicManager().updateAccountInfo(accountInfo, this);
                }
            } else {
                LogicManagerProvider.getUserLogicManager().updateAccountInfo(accountInfo, this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the right navigation click area triggers a save; other ids are ignored.
        switch (v.getId()) {
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                saveAccountInfo();
                break;
        }
    }

    @Override
    public void onFailure(String message) {
        showFailDialog(LocaleUtils.getString(R.string.user_my_info_dialog_start_update_failed));
        mDialog.setCancelable(true);
    }

    @Override
    public void onSuccess(String url, String localPath) {
        if(accountInfo.getmUserInfo()!=null) {
            accountInfo.getmUserInfo().setmIconurl(ImageUrlUtils.withSize180(url));
        }
        LogicManagerProvider.getUserLogicManager().updateAccountInfo(accountInfo, this);
    }

    /**
     * Result of requestAccountInfo from startLoading: reload a copy of what the logic manager now
     * stores and rebuild the rows.
     */
    @Override
    public void onSuccess() {
        dismissDialog();

        loadAccountInfo();

        populateViews();

        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure() {
        showFailDialog(LocaleUtils.getString(R.string.user_my_info_dialog_start_update_failed));
    }



    /**
     * Answer to updateAccountInfo: the save succeeded. It replaces the working copy and enables the
     * right navigation item.
     */
    @Override
    public void onAccountInfo(AccountInfo accountInfo) {
        showSuccessDialog(LocaleUtils.getString(R.string.user_my_info_dialog_start_update_succeed));
        navigationBar.setRightEnabled(true);
        // The received object becomes the working copy as it is, without the cloning that
        // loadAccountInfo does.
        this.accountInfo = accountInfo;
        populateViews();

        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError() {
        showFailDialog(LocaleUtils.getString(R.string.user_my_info_dialog_start_update_failed));
        loadAccountInfo();
        populateViews();

        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }
}
