/*
 * Shows a full-screen pager of pictures, with a top bar, a bottom bar of per-picture info and a
 * horizontal thumbnail strip. Subclasses fill pictures in loadPictures and report which info areas
 * exist through hasAuthor, hasDescription and hasExtraPage. onCreate reads the intent extras, then
 * loads pictures, builds the navigation bar and views, and finally attaches the pager at the
 * requested index. The nested pager adapter reads the activity's pictures list directly and adds
 * one trailing page when hasExtraPage is true. Zooming, tapping and dragging a page show, hide or
 * fade the bars, and a finished drag closes the activity. The current picture can also be copied
 * from the image loader's disk cache into the user directory.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ibg.commonlogic.cache.CachePaths;
import com.tencent.ibg.commonlogic.imagemanager.ImageKeyUtils;
import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.foundation.util.StorageUtils;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.report.ReportActivity;
import com.tencent.ibg.ipick.ui.view.guidance.GuidanceTipsPopup;
import com.tencent.ibg.ipick.ui.view.guidance.GuidanceTipsView;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.ui.widget.DragDismissLayout;
import com.tencent.ibg.ipick.ui.widget.DragDismissListener;
import com.tencent.ibg.ipick.ui.widget.DragDismissMoreLayout;
import com.tencent.ibg.ipick.ui.widget.ImageProgressListener;
import com.tencent.ibg.ipick.ui.widget.ImageProgressView;
import com.tencent.ibg.ipick.ui.widget.OnPhotoScaleChangedListener;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.ipick.util.VersionCheck;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows a list of pictures with author, description, score and time info.
 * Subclasses load the pictures and decide which info is shown:
 * hasDescription
 * hasAuthor
 * hasExtraPage
 */
public abstract class PictureViewerActivity extends BaseAppActivity implements View.OnClickListener, PictureItemClickListener {

    protected ViewPager viewPager;


    protected PicturePagerAdapter pagerAdapter;
    protected PictureThumbnailAdapter thumbnailAdapter;
    /**
     * Shared by both adapters and read by index through updatePageInfo and savePicture. A null
     * list makes onCreate stop before the pager is attached.
     */
    protected ArrayList<PictureDataSource> pictures;
    protected NavigationBar navigationBar;
    protected String naviTitle;
    protected int viewerType;
    protected String dataId;
    protected String dataType;
    protected int picSize;


    protected TextView descriptionView;
    protected TextView authorView;
    protected TextView timeView;
    protected TextView scoreView;
    private GuidanceTipsPopup guidanceBuilder;
    protected RoundImageView authorAvatar;
    protected LinearLayout moreLayout;

    protected LinearLayout bottomBar;
    protected RelativeLayout topBar;


    protected RecyclerView thumbnailList;

    protected ArrayList<PictureViewerActionListener> listeners = new ArrayList<PictureViewerActionListener>();

    protected int initialIndex = 0;
    /**
     * Index of the page in view. The share dialog and savePictureWithFeedback read it, so it must
     * follow page changes.
     */
    protected int currentIndex = 0;

    protected boolean hasMorePages = false;

    /**
     * Passed to the extra page's updateStatus whenever that page is built.
     */
    protected int moreIconIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate and loadPictures, because subclasses use
        // dataId and dataType while loading.
        loadIntentExtras();

        // Window features must be requested before setContentView adds content; requesting them
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_activity_picture_viewer);

        // Runs first so that initNavigationBar and initViews, which ask hasAuthor and
        // hasDescription, see the state the subclass loaded.
        loadPictures();
        initNavigationBar();
        initViews();

        // With no picture list, the views stay set up but no pager adapter is attached.
        if (pictures == null) {
            // Abort;
            return;
        }

        // Setup the views
        viewPager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new PicturePagerAdapter(this, this);
        viewPager.setAdapter(pagerAdapter);

        // Points the thumbnail strip and its highlight at the requested starting picture.
        thumbnailList.scrollToPosition(initialIndex);
        thumbnailAdapter.setCurrentPosition(initialIndex);

        // The page listener is attached only after this jump, so the initial position is pushed to
        // the info views by the direct updatePageInfo call.
        viewPager.setCurrentItem(initialIndex);
        updatePageInfo(initialIndex);
        thumbnailAdapter.notifyDataSetChanged();
        viewPager.setOnPageChangeListener(internalPageListener);

        // initViews ran while currentIndex was still 0 and showed that picture's info; the
        // updatePageInfo call above replaced it with the info for initialIndex.
        currentIndex = initialIndex;

        onPostInit();
    }

    /**
     * Missing extras leave the indexes and sizes at 0 and the strings at null; a null title keeps
     * the navigation bar's default.
     */
    public void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            initialIndex = intent.getIntExtra("KEY_PIC_INDEX", 0);
            naviTitle = intent.getStringExtra("KEY_NAVI_TITLE");
            viewerType = intent.getIntExtra("KEY_PIC_VIEWER_TYPE", 0);
            dataId = intent.getStringExtra("KEY_DATA_ID");
            dataType = intent.getStringExtra("KEY_DATA_TYPE");
            picSize = intent.getIntExtra("KEY_PIC_SIZE", 0);
        }

    }

    /**
     * Must assign pictures; leaving it null skips the pager setup in onCreate.
     */
    public abstract void loadPictures();

    public boolean hasExtraPage() {
        return false;
    }

    public abstract boolean hasDescription();

    public abstract boolean hasAuthor();


    protected void initNavigationBar() {
        topBar = (RelativeLayout) findViewById(R.id.navi_picture_viewer_top_bar);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);

        // Only the background view is made translucent, so the title and icons stay opaque.
        ViewCompat.setAlpha(findViewById(R.id.navi_picture_viewer_top_bar_background), 0.7f);
        //设置标题颜色值
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        //设置传进来的标题值
        if (!StringUtil.isEmpty(naviTitle)) {
            navigationBar.setTitle(naviTitle);
        }
        //设置左导航的图标
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
    }


    protected void initViews() {
        moreLayout = (LinearLayout) findViewById(R.id.more_layout);

        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);


        descriptionView = (TextView) findViewById(R.id.pic_description);
        scoreView = (TextView) findViewById(R.id.pic_score);
        authorView = (TextView) findViewById(R.id.pic_author);
        timeView = (TextView) findViewById(R.id.pic_time);
        authorAvatar = (RoundImageView) findViewById(R.id.pic_author_avatar);

        thumbnailList = (RecyclerView) findViewById(R.id.thumbnail_list);


        // moreLayout becomes INVISIBLE rather than GONE when neither area exists, so it keeps its
        // space in the bottom bar.
        authorAvatar.setVisibility(hasAuthor() ? View.VISIBLE : View.GONE);
        descriptionView.setVisibility(hasDescription() ? View.VISIBLE : View.GONE);
        moreLayout.setVisibility((hasDescription() || hasAuthor()) ? View.VISIBLE : View.INVISIBLE);


        thumbnailAdapter = new PictureThumbnailAdapter(this, this);

        thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbnailList.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setCurrentPosition(currentIndex);
        thumbnailList.scrollToPosition(currentIndex);
        thumbnailAdapter.setClickListener(this);

        moreLayout.setOnClickListener(this);
        // Starts collapsed to one line; toggleDescription relies on a line count of 1 to detect
        // this state.
        descriptionView.setSingleLine();
        descriptionView.setOnTouchListener(new PictureViewerTouchListener(this));
        updatePageInfo(currentIndex);
    }

    @Override
    public void onClick(View v) {
        dismissGuidance();
        switch (v.getId()) {
            case R.id.more_layout:
                toggleDescription();
                break;
        }

    }

    /**
     * One line means collapsed, so this expands to at most 5 scrollable lines without ellipsis.
     * Any other count collapses back to one ellipsized line and drops scrolling. Text that fits on
     * one line stays at one line, so every tap takes the expand branch.
     */
    private void toggleDescription() {
        if (descriptionView.getLineCount() == 1) {
            descriptionView.setSingleLine(false);
            descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
            descriptionView.setMaxLines(5);
            descriptionView.setEllipsize(null);
        } else {
            descriptionView.setMovementMethod(null);
            descriptionView.setEllipsize(TextUtils.TruncateAt.END);
            descriptionView.setSingleLine(true);
            descriptionView.setMaxLines(1);
        }
    }

    /**
     * A tap on the description expands or collapses it, as the more button does.
     */
    void onDescriptionTapped() {
        toggleDescription();
    }


    /**
     * Always 0 or 1; the pager adds it to the picture count.
     */
    private int getExtraPageCount() {
        int extraPageCount = 0;
        if (hasExtraPage()) {
            ++extraPageCount;
        }
        return extraPageCount;
    }


    protected ViewPager.OnPageChangeListener pageChangeListener;


    protected void onPostInit() {

    }

    @Override
    public void onPictureClick(ViewHolder holder, int position) {
        // Positions past the list, such as the extra page, are ignored.
        if (pictures != null && position < pictures.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Only the top bar's visibility is checked; the bottom bar is assumed to be in the same state.
     */
    private void toggleChrome() {
        if (topBar.getVisibility() != View.VISIBLE) {
            showBars();
        } else {
            hideBars();
        }
    }

    float touchStartX = 0;
    float touchStartY = 0;


    /**
     * Called at the start of onCreate, from initViews, and with the index of each page the user
     * moves to. An index equal to the list size is the extra page. It skips the per-picture block
     * and hides moreLayout at the end.
     */
    protected void updatePageInfo(final int index) {
        if (hasDescription() && pictures != null) {
            moreLayout.setVisibility(View.VISIBLE);

            if (index < pictures.size()) {
                // Only positive scores are shown, and the colour span covers the text after the
                // label and its colon. For a label of length 7 and a score of 4.5, the text is 11
                // characters long and characters 8 to 11, "4.5", are coloured.
                if (pictures.get(index).getAspectRatio() > 0) {
                    String scoreStr = LocaleUtils.getString(R.string.picture_viewer_ratings);
                    String score = String.format("%s:%.1f", scoreStr, pictures.get(index).getAspectRatio());
                    SpannableString scoreSpan = new SpannableString(score);
                    ForegroundColorSpan yellow = new ForegroundColorSpan(LocaleUtils.getColor(R.color.yellow_ratings));
                    scoreSpan.setSpan(yellow, scoreStr.length() + 1, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    scoreView.setText(scoreSpan);
                } else {
                    scoreView.setText("");
                }
                if (TextUtils.isEmpty(pictures.get(index).getPicDesc())) {
                    descriptionView.setVisibility(View.GONE);
                } else {
                    descriptionView.setText(pictures.get(index).getPicDesc());
                    // Resets any scroll left from the previous picture's expanded description.
                    descriptionView.scrollTo(0, 0);
                    descriptionView.setVisibility(View.VISIBLE);
                }
                authorView.setText(pictures.get(index).getPicName());
                if (pictures.get(index).getCreateTime() == 0) {
                    timeView.setText("");
                } else {
                    timeView.setText(TimeFormatter.getRelativeTime(pictures.get(index).getCreateTime()));
                }
            }
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        if (hasAuthor() && pictures != null) {
            if (index < pictures.size()) {
                String urlLoaded = authorAvatar.getLoadedUrl();
                // The avatar is reloaded only when the URL differs, so paging through pictures by
                // the same author does not refetch it.
                if (TextUtils.isEmpty(urlLoaded) || !urlLoaded.equals(pictures.get(index).getUserHeadUrl())){
                    authorAvatar.loadImage(pictures.get(index).getUserHeadUrl(), getResources().getDrawable(R.drawable.default_user_header));
                }
            }
        }

        // Runs after both blocks, so on the extra page it overrides the VISIBLE set above.
        if (hasExtraPage() && index == pictures.size()) {
            moreLayout.setVisibility(View.GONE);
        } else if (hasDescription()) {
            moreLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pager and its adapter, which holds this activity, before asking for a
        // collection.
        pagerAdapter = null;
        viewPager = null;
        System.gc();
    }

    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    protected ViewPager.OnPageChangeListener internalPageListener = new PictureViewerPageChangeListener(this);

    public static class PicturePagerAdapter extends PagerAdapter implements DragDismissListener, ImageProgressListener, OnPhotoScaleChangedListener {

        protected Context context;
        final PictureViewerActivity activity;

        public PicturePagerAdapter(PictureViewerActivity activity, Context ctx) {
            this.activity = activity;
            context = ctx;
        }

        @Override
        public int getCount() {
            // The page count is the number of pictures plus the optional trailing page; a null
            // list gives only the extra page, or none.
            int pages = activity.getExtraPageCount();
            if (activity.pictures != null) {
                pages += activity.pictures.size();
            }

            return pages;
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged rebuild every page, which is how
         * setMoreIconIndex refreshes the extra page.
         */
        @Override
        public int getItemPosition(Object object) {
            // Always will force a reload, bypass the cache
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout target = null;

            // The extra page is always the last position, one past the final picture.
            boolean last = activity.hasExtraPage() && position == getCount() - 1;

            if (last) {
                // For the last page
                DragDismissMoreLayout layout = (DragDismissMoreLayout) LayoutInflater.from(context).inflate(R.layout.dragdismiss_more_layout, null);
                target = layout;

                layout.setDismissListener(this);

                layout.getActionButton().setOnClickListener(new PicturePagerAdapterClickListener(this));
                layout.getButtonContainer().setOnClickListener(new PicturePagerToggleListener(this));
                // Builds the page with the activity's current moreIconIndex; later changes reach
                // it through the full rebuild described above.
                layout.updateStatus(activity.moreIconIndex);

                container.addView(target, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            } else {
                DragDismissLayout layout = (DragDismissLayout) LayoutInflater.from(context).inflate(R.layout.photo_pager_item, null);
                target = layout;

                layout.getPhotoAttacher().setOnScaleChangedListener(this);

                ImageProgressView progressView = layout.getProgressView();
                progressView.setProgressListener(this);


                layout.setDismissListener(this);

                container.addView(target, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                // Loads the 2000-size URL, the same key savePicture looks up in the disk cache, so
                // both must use the same size helper.
                layout.loadImage(ImageUrlUtils.withSize2000(activity.pictures.get(position).getPicUrl()));
            }

            return target;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the layout returned by instantiateItem. The progress view is released
            // only when the object itself is an ImageProgressView.
            if (object instanceof ImageProgressView) {
                ImageProgressView iv = (ImageProgressView) object;
                iv.release();
            }
            container.removeView((View) object);
            // Each page removal is followed by a heap check, so pages scrolled away can trigger a
            // collection.
            activity.gcIfMemoryHigh();
        }

        @Override
        public void onScaleChanged(float scale) {
            // A scale of exactly 1 is the unzoomed state and brings the bars back; any zoom hides
            // them.
            if (scale == 1) {
                // reset to normal
                activity.showBars();
            } else {
                activity.hideBars();
            }
        }


        @Override
        public void onDrag(int offsetY) {
            // Bars fade linearly over a drag of twice the navigation bar height and stay fully
            // transparent beyond it. With a height of 100 px the range is 200 px, so a 50 px drag
            // gives alpha 0.75 and a 300 px drag is clamped to 200, giving alpha 0.
            int tempY = activity.navigationBar.getMeasuredHeight() * 2;
            int offset = Math.abs(offsetY) > tempY ? tempY : Math.abs(offsetY);
            ViewCompat.setAlpha(activity.topBar, 1 - offset * 1.0f / tempY);
            ViewCompat.setAlpha(activity.bottomBar, 1 - offset * 1.0f / tempY);
        }


        @Override
        public void onDismissed() {
            activity.finish();
        }

        @Override
        public void onViewTap() {
            // The guidance tip appears only while the stored key version mismatches.
            // showGuidanceTip saves the version, so the check fails after the first showing.
            if(VersionCheck.isKeyVersionMismatch("PictureViewerActivity")) {
                activity.showGuidanceTip();
            }
            activity.toggleChrome();
        }

        @Override
        public void onImageClick() {
            activity.toggleChrome();
        }
    }

    public void gcIfMemoryHigh() {
        // Requests a collection when the heap the runtime has reserved passes 80 percent of the
        // maximum. With a 256 MB maximum, the threshold is 204.8 MB.
        long totalCapacity = Runtime.getRuntime().maxMemory();
        long total = Runtime.getRuntime().totalMemory();
        Runtime.getRuntime().freeMemory();

        if (total > totalCapacity * 0.8) {
            System.gc();
        }
    }


    /**
     * pagerAdapter must already exist, which onCreate ensures only when pictures is not null.
     */
    public void setMoreIconIndex(int moreIconIndex) {
        this.moreIconIndex = moreIconIndex;
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * Returns false when external storage is unavailable, when the index is out of range, when the
     * 2000-size image is not yet in the disk cache, or when copying fails. The file name is a hash
     * of the URL, so saving the same picture again overwrites the same file.
     */
    public boolean savePicture(int index) {
        boolean saved = false;
        if(!StorageUtils.isExternalStorageAvailable()) {
            return false;
        }
        if (index < pictures.size()) {
            File file = null;
            String targetPath = null;
            String url = ImageUrlUtils.withSize2000(pictures.get(index).getPicUrl());

            file = com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());

            if (file != null) {
                targetPath = String.format("%s/%s.jpg", CachePaths.getRawUserDir(), ImageKeyUtils.hashKey(url));

                File target = new File(targetPath);

                // Creates the user directory if it is missing; otherwise createNewFile in copyFile
                // would fail.
                target.getParentFile().mkdirs();

                saved = copyFile(file, target);
                if(saved) {
                    notifyMediaScanner(targetPath);
                }
            }
        }

        return saved;
    }


    /**
     * Copies in 1024-byte chunks and returns true only after the whole stream is written. Any I/O
     * error is printed and gives false. The finally block closes whichever streams were opened.
     */
    public boolean copyFile(File oldFile, File newFile) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            newFile.createNewFile();


            inStream = new FileInputStream(oldFile); //读入原文件
            fs = new FileOutputStream(newFile);
            byte[] buffer = new byte[1024];
            int length;
            while ( (length = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, length);
            }
            inStream.close();
            fs.close();

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 通知新增图片，使系统能立刻将新增的图片显示在系统相册中；
     * @param fileName
     */
    private void notifyMediaScanner(String fileName) {
        // Sends a scan request for the saved file's URI.
        Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(fileName);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent); //发送广播
    }


    /**
     * Only a bar that changes state is animated, with a 200 ms fade-in, so repeated calls do not
     * restart the animation.
     */
    protected void showBars() {
        if (topBar.getVisibility() != View.VISIBLE) {
            topBar.setVisibility(View.VISIBLE);
            topBar.clearAnimation();
            Animation anim = new AlphaAnimation(0f, 1f);
            anim.setDuration(200);
            topBar.startAnimation(anim);
        }
        if (bottomBar.getVisibility() != View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.clearAnimation();
            Animation anim = new AlphaAnimation(0f, 1f);
            anim.setDuration(200);
            bottomBar.startAnimation(anim);
        }
    }
    protected void hideBars() {
        // INVISIBLE rather than GONE keeps the bars' layout space, so the pager does not resize
        // when they fade out.
        if (topBar.getVisibility() != View.INVISIBLE) {
            topBar.setVisibility(View.INVISIBLE);
            topBar.clearAnimation();
            Animation anim = new AlphaAnimation(1f, 0f);
            anim.setDuration(200);
            topBar.startAnimation(anim);
        }

        if (bottomBar.getVisibility() != View.INVISIBLE) {
            bottomBar.setVisibility(View.INVISIBLE);
            bottomBar.clearAnimation();
            Animation anim = new AlphaAnimation(1f, 0f);
            anim.setDuration(200);
            bottomBar.startAnimation(anim);
        }
    }

    /**
     * Shows a login dialog whose callback keeps the report id, type and picture URL.
     */
    protected void reportAfterLogin(String reportId, String reportType, String picUrl) {
        LoginDialogBuilder builder = LoginDialogBuilder.with(this);
        builder.setCallback(new PictureViewerLoginCallback(this, reportId, reportType, picUrl)).show();
    }

    /**
     * Opens ReportActivity with the report id, type and picture URL as extras.
     */
    final void startReport(String reportId, String reportType, String picUrl) {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("KEY_REPORT_ID", reportId);
        intent.putExtra("KEY_REPORT_TYPE", reportType);
        intent.putExtra("KEY_REPORT_PICURL", picUrl);
        startActivity(intent);
    }

    protected void savePictureWithFeedback() {
        // Saves the picture currently in view and tells the user whether it worked.
        if(savePicture(currentIndex)) {
            showSuccessDialog(LocaleUtils.getString(R.string.feeds_options_download_success));
        } else {
            showFailDialog(LocaleUtils.getString(R.string.feeds_options_download_fail));
        }
    }


    /**
     * The list is a plain ArrayList, so adding the same listener twice keeps both entries, and
     * remove drops only the first.
     */
    public void addListener(PictureViewerActionListener listener) {
        listeners.add(listener);
    }
    public void removeListener(PictureViewerActionListener listener) {
        listeners.remove(listener);
    }


    /**
     * The popup builder is created once and reused until dismissGuidance clears it. The tip spans
     * the screen width minus a margin and is centred over the pager.
     */
    private void showGuidanceTip() {
        if (guidanceBuilder == null) {
            guidanceBuilder = GuidanceTipsPopup.create(this);
        }
        int width = DeviceInfo.getScreenWidth(getApplicationContext()) - getResources().getDimensionPixelSize(R.dimen.guidance_tips_width_margin);
        PopupWindow window = guidanceBuilder.showTextAt(LocaleUtils.getString(R.string.guidance_feeds_pic_scrolling), width, 3).getPopup();
        GuidanceTipsView rootView = (GuidanceTipsView) window.getContentView();
        rootView.setContainerPadding(LocaleUtils.getPixelSizeOrInteger(R.dimen.guidance_tips_text_offset),
                LocaleUtils.getPixelSizeOrInteger(R.dimen.guidance_tips_text_offset),
                LocaleUtils.getPixelSizeOrInteger(R.dimen.guidance_tips_text_offset),
                LocaleUtils.getPixelSizeOrInteger(R.dimen.guidance_tips_text_offset_bottom));
        window.setOutsideTouchable(true);
        window.showAtLocation(viewPager, Gravity.CENTER, 0, 0);
        VersionCheck.saveKeyVersion("PictureViewerActivity");
    }
    /**
     * Clearing the builder makes the next showGuidanceTip create a new popup.
     */
    protected void dismissGuidance() {
        if (guidanceBuilder != null) {
            guidanceBuilder.dismiss();
            guidanceBuilder = null;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so the fade animations apply to this exit.
        this.overridePendingTransition(R.anim.alpha_appear, R.anim.alpha_disappear);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed on pause so it is not left attached to a window that is going
        // away.
        dismissGuidance();
    }
}
