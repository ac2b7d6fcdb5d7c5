/*
 * Carries the values used to create or update a party. Title and event time are fixed by the
 * constructor, while restaurant id and ahead seconds can be set afterwards. Description, customer
 * restaurant and the private flag have no setter here, so they keep null or false unless a
 * subclass or same-package code assigns them.
 */
package com.tencent.ibg.ipick.logic.party.callback;

/**
 * 创建、更新活动时使用的参数
 */

public class CreatePartyParam
{
    protected String title, description;
    /**
     * Neither value is checked for range; aheadSeconds stays 0 until setAheadSeconds is called.
     */
    protected long eventTime, aheadSeconds;
    protected boolean isPrivate = false;

    protected String restaurantId;
    protected String customerRestaurant;

    public CreatePartyParam(String title, long eventTime)
    {
        this.title = title;
        this.eventTime = eventTime;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public long getEventTime()
    {
        return eventTime;
    }

    public String getRestaurantId()
    {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId)
    {
        this.restaurantId = restaurantId;
    }

    public String getCustomerRestaurant()
    {
        return customerRestaurant;
    }

    public boolean isPrivate()
    {
        return isPrivate;
    }

    public long getAheadSeconds()
    {
        return aheadSeconds;
    }

    public void setAheadSeconds(long aheadSeconds)
    {
        this.aheadSeconds = aheadSeconds;
    }

    @Override
    public String toString()
    {
        // The labels carry an m prefix that the field names lack.
        return "CreatePartyParam{" +
                "mTitle='" + title + '\'' +
                ", mDescription='" + description + '\'' +
                ", mEventTime=" + eventTime +
                ", mRestaurantId='" + restaurantId + '\'' +
                ", mCustomerRestaurant='" + customerRestaurant + '\'' +
                ", mAheadseconds=" + aheadSeconds +
                ", mIsPrivate=" + isPrivate +
                '}';
    }
}
