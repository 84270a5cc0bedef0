/*
 * Carries a workout's name, exercise, video link and five description strings across Android
 * parcels. The constructor reads the strings in the same order that writeToParcel writes them. The
 * nested creator is what the platform uses to rebuild single instances and arrays.
 */
package app.ui.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkoutItemParcel implements Parcelable {

    /**
     * The platform finds this static CREATOR field by name when it unparcels the class.
     */
    public static final Parcelable.Creator<WorkoutItemParcel> CREATOR = new WorkoutItemParcelCreator();

    public String description1;

    public String description2;

    public String description3;

    public String description4;

    public String description5;

    public String exercise;

    public String name;

    public String videoLink;

    /**
     * Fields are read in write order: name, exercise, video link, then descriptions 1 to 5.
     * Reordering only one side would put values into the wrong fields.
     */
    public WorkoutItemParcel(Parcel parcel) {
        this.name = parcel.readString();
        this.exercise = parcel.readString();
        this.videoLink = parcel.readString();
        this.description1 = parcel.readString();
        this.description2 = parcel.readString();
        this.description3 = parcel.readString();
        this.description4 = parcel.readString();
        this.description5 = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // Builds key=value pairs joined by semicolons; for example, name "Push" gives text
        // starting with "workout_name=Push;exercise=".
        StringBuilder sb = new StringBuilder();
        sb.append("workout_name=");
        sb.append(this.name);
        sb.append(";exercise=");
        sb.append(this.exercise);
        sb.append(";video_link=");
        sb.append(this.videoLink);
        sb.append(";description1=");
        sb.append(this.description1);
        sb.append(";description2=");
        sb.append(this.description2);
        sb.append(";description3=");
        sb.append(this.description3);
        sb.append(";description4=");
        sb.append(this.description4);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null, and a null field is read back as null.
        parcel.writeString(this.name);
        parcel.writeString(this.exercise);
        parcel.writeString(this.videoLink);
        parcel.writeString(this.description1);
        parcel.writeString(this.description2);
        parcel.writeString(this.description3);
        parcel.writeString(this.description4);
        parcel.writeString(this.description5);
    }

    /**
     * Uses the raw Creator type, so both methods return Object. newArray gives a WorkoutItemParcel
     * array of the requested length.
     */
    static class WorkoutItemParcelCreator implements Parcelable.Creator {

        public WorkoutItemParcelCreator() {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new WorkoutItemParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new WorkoutItemParcel[size];
        }
    }
}
