/*
 * Keeps a process-wide map from event key to weakly held listeners, so registering does not keep a
 * listener alive. Each add method files a listener under its own fixed key. Each notify method
 * gathers the still-live listeners under that key, skipping the one passed in as the sender, and
 * calls them directly. Registering the same listener twice files two holders, so it is notified
 * twice.
 */
package com.tencent.ibg.ipick.logic.listener;

import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenerRegistry {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    public static ListenerRegistry instance;

    /**
     * Null until the first add; each key maps to its holders in registration order.
     */
    protected Map<String, List<WeakHolder>> listenersByKey;

    public static ListenerRegistry getInstance() {
        if(instance == null) {
            instance = new ListenerRegistry();
        }

        return instance;
    }

    private void addListener(String key, Listener listener){
        if(listenersByKey == null) {
            listenersByKey = new HashMap<String, List<WeakHolder>>();
        }

        List<WeakHolder> list = getListeners(key);
        if(list == null) {
            list = new ArrayList<WeakHolder>();
        }

        list.add(new WeakHolder(listener));
        // Putting the list back matters only for a new key; for an existing key it is the same
        // list already stored.
        listenersByKey.put(key, list);
    }

    private List<WeakHolder> getListeners(String key){
        if(listenersByKey == null) {
            return null;
        }
        return listenersByKey.get(key);
    }

    /**
     * Builds a fresh list of holders whose object is still alive and is not the sender. With A, a
     * collected B and C under one key, a notify sent by A reaches only C. Collected holders stay
     * in the stored list, and the result is null for a key never used.
     */
    private List<WeakHolder> getActiveListeners(String key, Listener listener) {
        List<WeakHolder> list = getListeners(key);

        if(list == null) {
            return null;
        } else {
            List<WeakHolder> activeListeners = new ArrayList<WeakHolder>();
            for(WeakHolder replyListener : list) {
                Object object = replyListener.get();
                if(object == null || object == listener) { // 本身类也不被通知-有什么问题就不调用了
                    continue;
                } else {
                    activeListeners.add(replyListener);
                }
            }

            return activeListeners;
        }
    }

    public void addArticleListener(ArticleListener listener) {
        addListener("OB_KEY_ARTICLE_LIST", listener);
    }

    public void addRestaurantDetailListener(RestaurantDetailListener listener) {
        addListener("OB_KEY_REST_DETAIL", listener);
    }

    public void addReviewFeedsListener(FeedsListener listener) {
        addListener("OB_KEY_CREATE_REVIEW_FEEDS", listener);
    }

    public void addPraiseFeedsListener(FeedsListener listener) {
        addListener("OB_KEY_CREATE_PRAISE_FEEDS", listener);
    }

    public void notifyArticleStateChanged(ArticleListener articleListener, boolean isPersisted) {
        // The caller passes itself so that it is not notified of its own change.
        List<WeakHolder> list = getActiveListeners("OB_KEY_ARTICLE_LIST", articleListener);
        if(list != null) {
            for(WeakHolder weakHolder : list) {
                ((ArticleListener)weakHolder.get()).onArticleStateChanged(isPersisted);
            }
        }
    }

    public void notifyRestaurantDetailLoaded(RestaurantDetailListener articleListener, RestaurantDetail restaurant) {
        List<WeakHolder> list = getActiveListeners("OB_KEY_REST_DETAIL", articleListener);
        if(list != null) {
            for(WeakHolder weakHolder : list) {
                ((RestaurantDetailListener)weakHolder.get()).onRestaurantDetailLoaded(restaurant);
            }
        }
    }

    public void notifyReviewFeedsCreated(FeedsListener feedsListener, BaseFeedsInfo feeds) {
        List<WeakHolder> list = getActiveListeners("OB_KEY_CREATE_REVIEW_FEEDS", feedsListener);
        if(list != null) {
            for(WeakHolder weakHolder : list) {
                ((FeedsListener)weakHolder.get()).onReviewFeedsCreated(feeds);
            }
        }
    }

    public void notifyPraiseFeedsCreated(FeedsListener feedsListener, BaseFeedsInfo feeds) {
        List<WeakHolder> list = getActiveListeners("OB_KEY_CREATE_PRAISE_FEEDS", feedsListener);
        if(list != null) {
            for(WeakHolder weakHolder : list) {
                ((FeedsListener)weakHolder.get()).onPraiseFeedsCreated(feeds);
            }
        }
    }
}
