// Stand-in for the image picker's Media entity (library not served): the picked file's path, name,
// size and kind, handed back as a Parcelable list under "select_result".
package com.wu.media.media.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {
    public String path;
    public String name;
    public long size;
    public int mediaType;

    public Media(String path, String name, long size, int mediaType) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.mediaType = mediaType;
    }

    protected Media(Parcel in) {
        this(in.readString(), in.readString(), in.readLong(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeInt(mediaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
