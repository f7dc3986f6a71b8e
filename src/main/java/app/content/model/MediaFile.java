/*
 * A file path and duration that Android can pass between components as a Parcel; writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package app.content.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaFile implements Parcelable
{
    private String mPath;
    private long mDuration;

    public MediaFile(String path, long duration)
    {
        mPath = path;
        mDuration = duration;
    }

    public long getDuration()
    {
        return mDuration;
    }

    public String getPath()
    {
        return mPath;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the path and then the duration; the Parcel constructor reads them back in exactly
     * this order, so changing one side requires changing the other.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPath);
        out.writeLong(mDuration);
    }

    public static final Creator<MediaFile> CREATOR
            = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    public MediaFile(Parcel in) {
        mPath = in.readString();
        mDuration = in.readLong();
    }

}
