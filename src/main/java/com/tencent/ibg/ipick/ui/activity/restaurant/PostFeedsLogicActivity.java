/*
 * Holds the review state shared by the posting screens: the rating, the text, the chosen photo
 * paths, the server ids by local path, and the failed paths. It also runs the upload-then-publish
 * sequence. Photos picked through MultiChooseImageActivity, up to 8 in all, start uploading as
 * soon as they are added. onSuccess records each id and, when a submit is pending and every photo
 * has an id, calls publishReview, which joins the ids and sends the review. Subclasses supply
 * refreshView, getReviewText and isPublicToAll, which publishReview and the upload callbacks rely
 * on.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.database.module.AccountType;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FeedActionListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.upload.logicmanager.UploadCallback;
import com.tencent.ibg.ipick.ui.widget.multichosen.BasePickPhotoAppActivity;
import com.tencent.ibg.ipick.ui.widget.multichosen.MultiChooseImageActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PostFeedsLogicActivity extends BasePickPhotoAppActivity implements FeedActionListener, UploadCallback {
	//数据区
	protected float rating;

	/**
	 * Key=本地地址， Value=服务端图片Id
	 */
	protected Map<String, String> uploadedUrls = new HashMap<String, String>();

	/**
	 * 上传异常情况的图片集合。
	 */
	protected List<String> failedPaths = new ArrayList<String>();


	/**
	 * Starts empty; the subclass fills it from a saved draft before the editor is set.
	 */
	protected String reviewContent = "";
	/**
	 * 数据区 ---  图片，评论，列表
	 */
	protected ArrayList<String> picUrls = new ArrayList<String>();
	
	/**
	 * Defaults to public; the subclass overrides it from the draft or from its popup selection.
	 */
	protected boolean publicToAll = true;

	protected String restaurantId = "";

	protected RestaurantSummary restaurantSummary;

	/**
	 * 过滤提交event
	 */
	protected boolean submitting = false;

	/**
	 * 分享到外边
	 */
	protected boolean shareToFacebook = false;
	/**
	 * Set by publishReview to "all", "wechat_friend" or "path_friend" just before submitting.
	 */
	protected String shareScope;

	protected void pickPhotos() {
		Intent intent = new Intent(this, MultiChooseImageActivity.class);
		Bundle bundle = new Bundle();
		// Limits the picker to the free slots: with 5 photos it allows 3 more, and with 8 or more
		// it allows 0.
		bundle.putInt("max_chosen_count",
				(picUrls.size() < 8) ? (8 - picUrls.size()) : 0);
		bundle.putBoolean("show_camera", true);
		intent.putExtra("EXTRA_BUNDLE", bundle);
		startActivityForResult(intent, 4000);
	}
	
	protected void uploadPhotos(ArrayList<String> imageUrls){
		Handler mHandler = new Handler();
		// The upload is posted to this thread's looper, so it starts after the current call
		// returns rather than inside it.
		mHandler.post(new UploadPendingRunnable(this, imageUrls, mHandler));
	}

	/**
	 * 判断是否所有图片已上传成功。
	 */
	protected boolean allPhotosUploaded() {
		// No photos count as done. If photos exist but no ids have come back yet, the answer is
		// false. Otherwise every path must have an id: for paths [a, b] with only a uploaded, the
		// result is false.
		if (picUrls.size() == 0) {
			return true;
		}

		if (uploadedUrls.size() == 0) {
			return false;
		}

		// 如果所有采集的图片都上传成功。
		for (int i = 0; i < picUrls.size(); i++) {
			String url = picUrls.get(i);
			if (!uploadedUrls.containsKey(url)) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * 提交评论到服务端。
	 */
	protected void publishReview() {
		String content = getReviewText().trim();
		String picIdList = "";
		// Ids are joined in photo order, and paths without an id are skipped. For [a, b, c] with
		// ids {a: 11, c: 33}, the result is "11,33".
		if (picUrls.size() > 0 && uploadedUrls.size() > 0) {
			for (int i = 0; i < picUrls.size(); i++) {
				String url = picUrls.get(i);
				String resultId = uploadedUrls.get(url);
				if (null != resultId) {
					picIdList += picIdList.isEmpty() ? resultId : ("," + resultId);
				}
			}
		}
		
		shareScope = "all";
		// Friends-only applies only to WeChat and Path accounts; for any other account type the
		// scope stays "all".
		if (!isPublicToAll()) {
			if (AccountType.ACCOUNT_TYPE_WECHAT.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
				shareScope = "wechat_friend";
			} else if (AccountType.ACCOUNT_TYPE_PATH.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
				shareScope = "path_friend";
			}
		}
		LogicManagerProvider.getRestaurantLogicManager().submitRestaurantReview(restaurantId, content, rating, picIdList, shareToFacebook, shareScope, this);
		// Cleared as soon as the request is sent, so later upload callbacks cannot publish a
		// second time.
		submitting = false;
	}

	/**
	 * 从上传失败和未上传队列中 恢复上传图片。
	 */
	protected void uploadPendingPhotos()
	{
		// Nothing to retry without photos or recorded failures; otherwise PhotoDownloadRunnable is
		// posted to run after the current call.
		if (picUrls.size() == 0 || failedPaths.size() == 0)
		{
			return;
		}
		Handler mHandler = new Handler();
		mHandler.post(new PhotoDownloadRunnable(this));
	}

	protected boolean hasFailedUploads()
	{
		// True only for a current photo that both lacks an id and is in the failed list; a failed
		// path that was deleted from picUrls does not count.
		if (picUrls.size() == 0 || failedPaths.size() == 0)
		{
			return false;
		}
		else
		{
			for (int i = 0; i < picUrls.size(); i++)
			{
				String path = picUrls.get(i);
				// 未上传成功 且 存在上传失败队列中
				if (!uploadedUrls.containsKey(path) && failedPaths.contains(path))
					return true;
			}

			return false;
		}
	}

	// 预览图片的result。
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// 删除图片结果。
		if (resultCode == Activity.RESULT_OK && requestCode == 4 && data!= null && data.getStringArrayListExtra("KEY_PIC_URL_LIST")!= null && data.getStringArrayListExtra("KEY_DELETE_PIC_URL_LIST")!= null && data.getStringArrayListExtra("KEY_DELETE_PIC_URL_LIST").size() > 0)
		{
			picUrls = data.getStringArrayListExtra("KEY_PIC_URL_LIST");
			refreshView();

			for (String imageUrl : data.getStringArrayListExtra("KEY_DELETE_PIC_URL_LIST"))
			{
				// Deleted photos are removed from the id map and the failed list, so
				// allPhotosUploaded and hasFailedUploads only consider the remaining photos.
				if (uploadedUrls.size() > 0 && uploadedUrls.containsKey(imageUrl))
				{
					uploadedUrls.remove(imageUrl);
				}

				if (failedPaths.size() > 0 && failedPaths.contains(imageUrl))
				{
					failedPaths.remove(imageUrl);
				}
			}
		}
	}

	@Override
	public void onReset() {
		
	}

	@Override
	public void onItemRemoved(String selectedPath) {
		
	}

	@Override
	public void onSelectedPaths(ArrayList<String> imagePaths) {
		if(!ModuleUtils.isListEmpty(imagePaths)){
			picUrls.addAll(imagePaths);
			// Only the newly chosen paths are uploaded, not the whole list.
			uploadPhotos(imagePaths);
		}
	}
	

	@Override
	public void onItemAdded(String imagePath) {
		picUrls.add(imagePath);
		// A single added photo is uploaded directly, with this activity receiving onSuccess or
		// onFailure.
		LogicManagerProvider.getUploadLogicManager().uploadPhoto(imagePath, this);
	}
	
	@Override
	public void onFailure(String imageUrl)
	{
		failedPaths.add(imageUrl);
		// A failure during a pending submit cancels the publish. Without a submit, it is only
		// recorded for a later retry.
		if (submitting)
		{
			showFailDialog(LocaleUtils.getString(R.string.upload_image_or_comment_fail));
			submitting = false;
			refreshView();
		}
	}

	@Override
	public void onSuccess(String imageId, String localPath) {
		// 上传成功
		// 排除掉失败的。
		if (picUrls.contains(localPath))
		{
			uploadedUrls.put(localPath, imageId);
		}

		// 当前正在提交。图都上传成功。开始提交评论。否则暂不处理。
		if (submitting && this.allPhotosUploaded())
		{
			this.publishReview();
		}
	}

	public abstract void refreshView();
	
	public abstract String getReviewText();
	
	public abstract boolean isPublicToAll();
}
