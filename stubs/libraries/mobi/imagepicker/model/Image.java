// Stand-in for the image picker library's Image (not in the tree, not served): one picture on the device, or an empty slot, with its id, path, name and cover flag.
package mobi.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    private String id;
    private String path;
    private String name;
    private boolean cover;

    // an empty slot is (id, "", null, false): a name and no path
    public Image(String id, String name, String path, boolean cover) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCover() {
        return cover;
    }

    public boolean getCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeInt(cover ? 1 : 0);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in.readString(), in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
