/*
 * Represents one listed user that Jackson reads from JSON and Android can carry through a Parcel.
 * writeToParcel and the Parcel constructor move the four named fields, so a copy rebuilt from a
 * Parcel starts with an empty additionalProperties map.
 */
package com.raldelin.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * One user of userlist. Returned to the caller as a Parcelable.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_id",
        "full_name",
        "image",
        "is_following"
})
public class Result implements Parcelable {

    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("full_name")
    private String fullName;
    @JsonProperty("image")
    private String image;
    @JsonProperty("is_following")
    private String isFollowing;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Needed because declaring the Parcel constructor removes the implicit one, and Jackson builds
    // the object through a no-argument constructor before filling fields.
    public Result() {
    }

    @JsonProperty("user_id")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("is_following")
    public String getIsFollowing() {
        return isFollowing;
    }

    // The only setter. Jackson may also use it when reading is_following, and a value set here is
    // carried by writeToParcel.
    @JsonProperty("is_following")
    public void setIsFollowing(String isFollowing) {
        this.isFollowing = isFollowing;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Reads follow writeToParcel's order. additionalProperties is not parceled.
    protected Result(Parcel in) {
        // readString returns null for a string written as null, so absent JSON fields stay null
        // after the round trip.
        userId = in.readString();
        fullName = in.readString();
        image = in.readString();
        isFollowing = in.readString();
    }

    // Android looks up this static field by the name CREATOR to rebuild Result objects, so
    // renaming or removing it breaks unparceling.
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the same position in the Parcel
        // constructor, or every later value shifts.
        dest.writeString(userId);
        dest.writeString(fullName);
        dest.writeString(image);
        dest.writeString(isFollowing);
    }
}
