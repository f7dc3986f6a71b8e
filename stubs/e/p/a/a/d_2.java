// Stand-in for the obfuscated e.p.a.a.d_2, the cropper library's CropImage.ActivityResult under its
// shrunk name (third-party AAR, not on the class path): the crop result (uri d, error e) as a
// Parcelable, returned by CropImageActivity under "CROP_IMAGE_EXTRA_RESULT".
package e.p.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class d_2 extends CropImageView.CropResult implements Parcelable {
    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            Uri uri = in.readParcelable(Uri.class.getClassLoader());
            Exception error = (Exception) in.readSerializable();
            return new d_2(uri, error);
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    public d_2(Uri uri, Exception error) {
        super(uri, error);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(d, flags);
        dest.writeSerializable(e);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
