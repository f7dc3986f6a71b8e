// Stand-in for the obfuscated e.p.a.a.f_2, the cropper library's CropImageOptions under its shrunk
// name (third-party AAR, not on the class path), with the fields the project sets: c = the crop
// shape, n = fixed aspect ratio, o/p = the aspect ratio's x and y, I = the output format, K/L = the
// requested output width and height, M = how the output is sized; a() = validate. Parcelable, passed
// to CropImageActivity under "CROP_IMAGE_EXTRA_OPTIONS".
package e.p.a.a;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class f_2 implements Parcelable {
    public static final Creator<f_2> CREATOR = new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel in) {
            f_2 options = new f_2();
            options.c = CropImageView.CropShape.values()[in.readInt()];
            options.n = in.readInt() != 0;
            options.o = in.readInt();
            options.p = in.readInt();
            options.I = Bitmap.CompressFormat.valueOf(in.readString());
            options.K = in.readInt();
            options.L = in.readInt();
            options.M = CropImageView.RequestSizeOptions.values()[in.readInt()];
            return options;
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };

    /** The crop shape. */
    public CropImageView.CropShape c = CropImageView.CropShape.RECTANGLE;
    /** Whether the aspect ratio o:p is fixed. */
    public boolean n;
    /** The aspect ratio's x. */
    public int o = 1;
    /** The aspect ratio's y. */
    public int p = 1;
    /** The output format. */
    public Bitmap.CompressFormat I = Bitmap.CompressFormat.JPEG;
    /** The requested output width (0 = as cropped). */
    public int K;
    /** The requested output height (0 = as cropped). */
    public int L;
    /** How the output is sized to K x L. */
    public CropImageView.RequestSizeOptions M = CropImageView.RequestSizeOptions.NONE;

    public f_2() {
    }

    /** validate: throws IllegalArgumentException for impossible settings. */
    public void a() {
        if (o <= 0 || p <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (K < 0 || L < 0) {
            throw new IllegalArgumentException("Cannot set request width/height value to a number < 0 ");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(c.ordinal());
        dest.writeInt(n ? 1 : 0);
        dest.writeInt(o);
        dest.writeInt(p);
        dest.writeString(I.name());
        dest.writeInt(K);
        dest.writeInt(L);
        dest.writeInt(M.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
