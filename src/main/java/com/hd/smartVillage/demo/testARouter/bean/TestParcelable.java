/*
 * Parcelable bean holding a name and an age. Parcel rebuilds it through CREATOR and the Parcel
 * constructor, and that constructor must read the fields in the order writeToParcel writes them.
 */
package com.hd.smartVillage.demo.testARouter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TestParcelable implements Parcelable {
    private String name;
    private int age;
    public TestParcelable(Parcel in) {
        // Reads name and then age, the same order writeToParcel uses; swapping the two would
        // misread the parcel.
        this.name = in.readString();
        this.age = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.age);
    }

    @Override
    public String toString() {
        // For example, a name of a with age 3 prints TestParcelable{name='a', age=3}.
        final StringBuilder sb = new StringBuilder("TestParcelable{");
        sb.append("name='").append(name).append('\'');
        sb.append(", age=").append(age);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Leaves name null and age 0.
     */
    public TestParcelable() {
    }
    public static final Creator<TestParcelable> CREATOR = new Creator<TestParcelable>() {
        @Override
        public TestParcelable createFromParcel(Parcel in) {
            return new TestParcelable(in);
        }

        @Override
        public TestParcelable[] newArray(int size) {
            return new TestParcelable[size];
        }
    };
}
