/*
 * Holds one NGO list entry that Jackson binds from JSON and that Android can pass between
 * components as a Parcel. Only the four string fields travel through the Parcel. The selection
 * flag and any unknown JSON keys stay behind, so an entry rebuilt from a Parcel reports false for
 * isSelected and has an empty extra map.
 */
package com.raldelin.models.ngo;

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

@JsonPropertyOrder({"ngo_id","ngo_name","image","is_favourites","is_selected"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Result implements Parcelable{

	@JsonProperty("ngo_id")
	private String ngoId;
	@JsonProperty("ngo_name")
	private String ngoName;
	@JsonProperty("image")
	private String image;
	@JsonProperty("is_favourites")
	private String isFavourites;
	// A primitive, so an absent key leaves it false, and the NON_NULL rule never omits it on
	// output.
	@JsonProperty("is_selected")
	private boolean isSelected;
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	
	public Result() {
		
	}
	
	@JsonProperty("is_selected")
	public boolean isSelected() {
		return isSelected;
	}

	@JsonProperty("is_selected")
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@JsonProperty("ngo_id")
	public String getNgoId() {
		return ngoId;
	}

	@JsonProperty("ngo_id")
	public void setNgoId(String ngoId) {
		this.ngoId = ngoId;
	}

	@JsonProperty("ngo_name")
	public String getNgoName() {
		return ngoName;
	}

	@JsonProperty("ngo_name")
	public void setNgoName(String ngoName) {
		this.ngoName = ngoName;
	}

	@JsonProperty("image")
	public String getImage() {
		return image;
	}

	@JsonProperty("image")
	public void setImage(String image) {
		this.image = image;
	}

	@JsonProperty("is_favourites")
	public String getIsFavourites() {
		return isFavourites;
	}

	@JsonProperty("is_favourites")
	public void setIsFavourites(String isFavourites) {
		this.isFavourites = isFavourites;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
	// Reads back in exactly the order writeToParcel writes: id, name, image, favourites. Changing
	// either side alone shifts every value into the wrong field.
	protected Result(Parcel in) {
		ngoId = in.readString();
		ngoName = in.readString();
		image = in.readString();
		isFavourites = in.readString();
	}

	// Android looks up this static field by name to rebuild entries, and uses newArray when a
	// whole array is unparcelled.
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

	// Returns zero because no file descriptors are written.
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ngoId);
		dest.writeString(ngoName);
		dest.writeString(image);
		dest.writeString(isFavourites);
	}
}
