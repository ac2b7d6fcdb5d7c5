/*
 * Shows device images in a three-column grid, with an optional camera cell, plus a popup list for
 * switching folders. onViewCreated reads the arguments, builds ImageGridAdapter and
 * FolderListAdapter and wires the listeners. The first global layout sizes the grid cells and
 * starts loader 0, handled by ImageLoaderCallbacks. Grid taps go to the adapter's toggleSelection,
 * and the adapter has this fragment as its listener, so onImageSelected and onImageDeselected keep
 * chosenPaths in step and forward to the host's MultiChooseCallback. A camera capture is written
 * to a file whose path survives recreation in the saved state and is reported through onPhotoTaken
 * on request code 4001.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.DirectoryUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppFragment;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.FolderFile;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.ImageFile;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.io.File;
import java.util.ArrayList;

public class MultiChosenFragment extends BaseAppFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, ImageSelectionListener {

    /**
     * onGlobalLayout does its sizing and starts the loader only while this is false.
     */
    boolean layoutReady = false;

    ArrayList<FolderFile> folders = new ArrayList<>();
    /**
     * Paths chosen so far. In multi mode this starts as the has_chosen_result argument list when
     * that key is present.
     */
    ArrayList<String> chosenPaths = new ArrayList<>();

    boolean showCamera;

    TextView folderButton;
    private Button confirmButton;

    GridView imageGrid;
    private RelativeLayout popupAnchor;
    private TextView emptyText;

    private MultiChooseCallback callback;

    ListPopupWindow folderPopup;

    ImageGridAdapter imageAdapter;
    FolderListAdapter folderAdapter;

    /**
     * Callbacks for loader id 0, which onGlobalLayout starts.
     */
    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new ImageLoaderCallbacks(this);

    /**
     * Target file of the pending camera capture, saved and restored as "photoFile" so it survives
     * recreation while the camera app is in front.
     */
    private File cameraFile;

    private int maxChosenCount;
    private boolean singleMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multi_chose, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the capture target so a result arriving after recreation can still be reported.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("photoFile");
        }

        // Defaults: up to 8 picks, multi mode unless chosen_mode is 1, and no camera cell.
        maxChosenCount = getArguments().getInt("max_chosen_count", 8);
        singleMode = getArguments().getInt("chosen_mode", 0) == 1;
        showCamera = getArguments().getBoolean("show_camera", false);


        // Preselected paths apply only in multi mode. Single mode starts with an empty list.
        if (!singleMode) {
            if (getArguments().containsKey("has_chosen_result")) {
                chosenPaths = getArguments().getStringArrayList("has_chosen_result");
            }
        }


        imageAdapter = new ImageGridAdapter(getActivity(), showCamera, singleMode);
        folderAdapter = new FolderListAdapter(getActivity());

        imageAdapter.setMaxSelected(maxChosenCount);
        imageAdapter.setListener(this);

        emptyText = (TextView) view.findViewById(R.id.emptyText);
        emptyText.setVisibility(View.GONE);

        folderButton = (TextView) view.findViewById(R.id.btn_folder);
        confirmButton = (Button) view.findViewById(R.id.btn_right);

        imageGrid = (GridView) view.findViewById(R.id.imageGrid);

        // The listener fires on each layout of the grid, whose measured width is needed to size
        // the cells.
        imageGrid.getViewTreeObserver().addOnGlobalLayoutListener(this);
        imageGrid.setNumColumns(3);
        popupAnchor = (RelativeLayout) view.findViewById(R.id.nav_bar);

        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this);

        folderButton.setOnClickListener(this);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement MultiChooseCallback, otherwise attaching fails with
            // a ClassCastException.
            callback = (MultiChooseCallback) activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException("Please implement IMultiChosenDelegate interface...");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // the first cell is the camera entry while the camera is shown in the first folder
        if (showCamera && folderAdapter.getSelectedPosition() == 0) {
            if (i == 0) {
                // A full selection blocks a new photo and shows a toast instead.
                if (imageAdapter.isSelectionFull()) {
                    if (getActivity() != null) {
                        ToastUtil.show(getActivity(), LocaleUtils.getString(R.string.multi_chose_selection_full));
                    }
                } else {
                    openCamera();
                }
            } else {
                imageAdapter.toggleSelection(i);
            }
        } else {
            imageAdapter.toggleSelection(i);
        }
    }

    @Override
    public void onImageSelected(ImageFile imageFile) {
        // In single mode the pick goes straight to the host's onImageChosen and is not recorded
        // here.
        if (singleMode) {
            callback.onImageChosen(imageFile);
        } else {
            chosenPaths.add(imageFile.getmPath());
            callback.onImageSelected(imageFile);
        }
    }

    @Override
    public void onImageDeselected(ImageFile imageFile) {
        callback.onImageDeselected(imageFile);
        // Removes the first equal path string.
        chosenPaths.remove(imageFile.getmPath());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_folder:
                // The popup is built lazily on the first tap, so it exists for the toggle below.
                if (folderPopup == null) {
                    showFolderPopup();
                }
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else {
                    folderPopup.show();
                    // The popup's list exists only while it is shown, so the current folder is
                    // selected after show().
                    folderPopup.setSelection(folderAdapter.getSelectedPosition());
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showFolderPopup() {
        // Full screen width and three quarters of the height, e.g. 1440 px on a 1920 px screen,
        // anchored below the nav bar.
        int screenWidth = DeviceInfo.getScreenWidth(getActivity());
        int screenHeight = DeviceInfo.getScreenHeight(getActivity());
        folderPopup = new ListPopupWindow(getActivity());
        folderPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setContentWidth(screenWidth);
        folderPopup.setWidth(screenWidth);
        folderPopup.setHeight(screenHeight * 3 / 4);
        folderPopup.setAnchorView(popupAnchor);
        folderPopup.setAnimationStyle(R.style.Animation_Mapbar_PopupWindow);
        folderPopup.setModal(true);

        // Folder taps go to FolderItemClickListener, which receives this fragment.
        folderPopup.setOnItemClickListener(new FolderItemClickListener(this));
    }

    public void openCamera() {
        try {
            String filePath = DirectoryUtil.getDirectory(getActivity(), "Camera");
            File cameraDir = new File(filePath);
            cameraDir.mkdirs();
            // Named by the current time in whole seconds, inside the Camera directory created just
            // above.
            cameraFile = new File(filePath + "/" + System.currentTimeMillis() / 1000 + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // EXTRA_OUTPUT asks the camera app to write the full image to cameraFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, 4001);
        } catch (ActivityNotFoundException anf) {
            // ActivityNotFoundException means no app handles image capture, and a long toast
            // reports it.
            Toast.makeText(getActivity(), "打开相机失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored and leave cameraFile set.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4001:
                    if (cameraFile != null) {
                        if (callback != null) {
                            // Reports the saved photo's absolute path to the host.
                            callback.onPhotoTaken(cameraFile.getAbsolutePath());
                        }
                    } else {
                        Toast.makeText(getActivity(), "处理图片失败", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("photoFile", cameraFile);
    }

    @Override
    public void onGlobalLayout() {
        if (!layoutReady) {
            int viewWidth = imageGrid.getMeasuredWidth();
            // Cell size for three columns with two gaps: a 1080 px grid with 6 px spacing gives
            // (1080 - 12) / 3 = 356.
            int itemSize = (viewWidth - 2 * getResources().getDimensionPixelOffset(R.dimen.spacing_tiny)) / 3;
            imageAdapter.setItemSize(itemSize);

            // initLoader reuses an existing loader with id 0, so repeated layouts do not create a
            // second one.
            getActivity().getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
        }
    }
}
