/*
 * Item for the Google Maps clustering utility. Position, title and snippet are exposed through
 * ClusterItem. The class also carries an id, an event id, a course, a shown flag and a bitmap for
 * callers to read back.
 */
package com.aldevio.android.models;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MyClusterItem implements ClusterItem {
    /**
     * Both ids start at -1 until setId or setEventId is called.
     */
    private int mId = -1;
    private int mEventId = -1;
    /**
     * Starts null and getPosition returns it as is, so set it before handing the item to a
     * clusterer.
     */
    private LatLng mPosition = null;
    private String mTitle = "";
    private String mSnippet = "";
    /**
     * The course is a boxed Float, so null can stand for no value, unlike the int ids, which use
     * -1.
     */
    private Float mCourse = null;
    /**
     * New items start shown. setShown only changes this flag.
     */
    private boolean mIsShown = true;
    private Bitmap mIcon = null;

    public Bitmap getIcon() {
        return mIcon;
    }

    public void setIcon(Bitmap icon) {
        mIcon = icon;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getSnippet() {
        return mSnippet;
    }

    public void setPosition(LatLng position) {
        this.mPosition = position;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setSnippet(String snippet) {
        this.mSnippet = snippet;
    }

    public Float getCourse() {
        return mCourse;
    }

    public int getEventId() {
        return mEventId;
    }

    public void setEventId(int id) {
        this.mEventId = id;
    }

    public boolean isShown() {
        return mIsShown;
    }

    public void setShown(boolean show) {
        this.mIsShown = show;
    }

    public void setCourse(Float course) {
        mCourse = course;
    }
}
