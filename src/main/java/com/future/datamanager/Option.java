package com.future.datamanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice on the select-category screen, filled by Gson from appConfig.selectscreen.options.
 * The url carries "cattoload=<index>" into the root categories; AppJsonParser then sets the
 * subCategoryFeed and categoryId of that category. Parcelable so it can travel in a Bundle.
 */
public class Option implements Parcelable {
    private String title;
    private String url;
    private String img;
    private String subCategoryFeed;
    private String categoryId;
    /**
     * True when the category's home opens on its carousel (row 0) rather than its rows.
     */
    private boolean isHavingZeroIndexCarousel;

    public Option() {
    }

    protected Option(Parcel in) {
        title = in.readString();
        url = in.readString();
        img = in.readString();
        subCategoryFeed = in.readString();
        categoryId = in.readString();
        isHavingZeroIndexCarousel = in.readByte() != 0;
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSubCategoryFeed() {
        return subCategoryFeed;
    }

    public void setSubCategoryFeed(String subCategoryFeed) {
        this.subCategoryFeed = subCategoryFeed;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isHavingZeroIndexCarousel() {
        return isHavingZeroIndexCarousel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(img);
        dest.writeString(subCategoryFeed);
        dest.writeString(categoryId);
        dest.writeByte((byte) (isHavingZeroIndexCarousel ? 1 : 0));
    }
}
