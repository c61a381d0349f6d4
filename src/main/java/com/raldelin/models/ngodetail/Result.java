/*
 * Holds one NGO's full record in two forms. Jackson fills it from JSON through the public
 * no-argument constructor and the annotated fields. Android's Parcel machinery copies it by
 * writing fifteen Strings and the Image list in writeToParcel, then reading them back in the same
 * order in the Parcel constructor, which is reached through CREATOR. Only isFavourites has a
 * setter, so it is the one value Java code can change after decoding, and that change is carried
 * over when the object is parceled.
 */
package com.raldelin.models.ngodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One NGO's detail. Passed to its tabs as a Parcelable.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ngo_id",
        "ngo_name",
        "image",
        "category_id",
        "category_name",
        "is_favourites",
        "mission",
        "address",
        "ngo_city",
        "ngo_state",
        "ngo_postal_code",
        "country_code",
        "ngo_phone",
        "ngo_email",
        "website",
        "images"
})
public class Result implements Parcelable {

    @JsonProperty("ngo_id")
    private String ngoId;
    @JsonProperty("ngo_name")
    private String ngoName;
    @JsonProperty("image")
    private String image;
    @JsonProperty("category_id")
    private String categoryId;
    @JsonProperty("category_name")
    private String categoryName;
    // Held as a String like the other flags; its setter lets callers update it in place, and
    // writeToParcel copies whatever the current value is.
    @JsonProperty("is_favourites")
    private String isFavourites;
    @JsonProperty("mission")
    private String mission;
    @JsonProperty("address")
    private String address;
    @JsonProperty("ngo_city")
    private String ngoCity;
    @JsonProperty("ngo_state")
    private String ngoState;
    @JsonProperty("ngo_postal_code")
    private String ngoPostalCode;
    @JsonProperty("country_code")
    private String countryCode;
    @JsonProperty("ngo_phone")
    private String ngoPhone;
    @JsonProperty("ngo_email")
    private String ngoEmail;
    @JsonProperty("website")
    private String website;
    // The element type Image must itself be Parcelable, since the list is written with
    // writeTypedList and read back with Image.CREATOR.
    @JsonProperty("images")
    private List<Image> images;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Declaring the Parcel constructor removes Java's implicit default constructor, and Jackson
    // needs a no-argument constructor to create instances without a @JsonCreator.
    public Result() {
    }

    @JsonProperty("ngo_id")
    public String getNgoId() {
        return ngoId;
    }

    @JsonProperty("ngo_name")
    public String getNgoName() {
        return ngoName;
    }

    @JsonProperty("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("category_id")
    public String getCategoryId() {
        return categoryId;
    }

    @JsonProperty("category_name")
    public String getCategoryName() {
        return categoryName;
    }

    @JsonProperty("is_favourites")
    public String getIsFavourites() {
        return isFavourites;
    }

    @JsonProperty("is_favourites")
    public void setIsFavourites(String isFavourites) {
        this.isFavourites = isFavourites;
    }

    @JsonProperty("mission")
    public String getMission() {
        return mission;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("ngo_city")
    public String getNgoCity() {
        return ngoCity;
    }

    @JsonProperty("ngo_state")
    public String getNgoState() {
        return ngoState;
    }

    @JsonProperty("ngo_postal_code")
    public String getNgoPostalCode() {
        return ngoPostalCode;
    }

    @JsonProperty("country_code")
    public String getCountryCode() {
        return countryCode;
    }

    @JsonProperty("ngo_phone")
    public String getNgoPhone() {
        return ngoPhone;
    }

    @JsonProperty("ngo_email")
    public String getNgoEmail() {
        return ngoEmail;
    }

    @JsonProperty("website")
    public String getWebsite() {
        return website;
    }

    @JsonProperty("images")
    public List<Image> getImages() {
        return images;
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
        // Each readString returns what the matching writeString stored, null included. For
        // example, if a new field were written after ngoName but not read here, image would
        // receive that field's value and every later field would shift by one.
        ngoId = in.readString();
        ngoName = in.readString();
        image = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        isFavourites = in.readString();
        mission = in.readString();
        address = in.readString();
        ngoCity = in.readString();
        ngoState = in.readString();
        ngoPostalCode = in.readString();
        countryCode = in.readString();
        ngoPhone = in.readString();
        ngoEmail = in.readString();
        website = in.readString();
        // Returns null when writeTypedList was given a null list, so an absent images key survives
        // the round trip as null rather than as an empty list.
        images = in.createTypedArrayList(Image.CREATOR);
    }

    // Android looks up this public static CREATOR field by name to rebuild instances from a
    // Parcel; newArray only allocates an array of nulls of the given size.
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
        // Zero flags no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor, so fields must be
        // added, removed or reordered in both places together.
        dest.writeString(ngoId);
        dest.writeString(ngoName);
        dest.writeString(image);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(isFavourites);
        dest.writeString(mission);
        dest.writeString(address);
        dest.writeString(ngoCity);
        dest.writeString(ngoState);
        dest.writeString(ngoPostalCode);
        dest.writeString(countryCode);
        dest.writeString(ngoPhone);
        dest.writeString(ngoEmail);
        dest.writeString(website);
        // Written last, to match the final createTypedArrayList call; each Image is written
        // through its own writeToParcel.
        dest.writeTypedList(images);
    }
}
