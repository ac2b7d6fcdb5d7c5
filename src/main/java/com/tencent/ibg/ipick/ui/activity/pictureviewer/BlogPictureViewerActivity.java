/*
 * Builds the viewer's picture list from the picture URLs of the article summary that dataId names,
 * one PictureDataSource per URL, and turns the author and description areas off.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

import java.util.ArrayList;
import java.util.List;

public class BlogPictureViewerActivity extends PictureViewerActivity {

    /**
     * Load pictures according to passed blogId
     */
    @Override
    public void loadPictures() {
        pictures = new ArrayList<PictureDataSource>();
        List<String> picUrls = LogicManagerProvider.getBlogLogicManager().getArticleSummary(dataId).getmPictureUrlList();
        // A null URL list leaves pictures empty rather than null, so the base viewer still sets up
        // its pager.
        if (picUrls != null) {
            for (int i = 0; i < picUrls.size(); i++) {
                PictureDataSource picture = new PictureDataSource(picUrls.get(i));

                pictures.add(picture);
            }
        }
    }


    @Override
    public boolean hasDescription() {
        return false;
    }

    @Override
    public boolean hasAuthor() {
        return false;
    }
}
