/*
 * Describes one image entry of NGO detail JSON, read by Jackson and passed between Android
 * components as a Parcel. The Parcel carries only the id and image strings, in that order. Extra
 * JSON keys gathered in the side map are dropped when an entry is parcelled.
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
import java.util.Map;

@JsonPropertyOrder({"ngo_image_id","ngo_image"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Image implements Parcelable{

	@JsonProperty("ngo_image_id")
	private String ngoImageId;
	// The JSON key is ngo_image. The spelling of the field and its accessors has no effect on the
	// key, because each carries an explicit name.
	@JsonProperty("ngo_image")
	private String ngoIamge;
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Image() {

	}

	@JsonProperty("ngo_image_id")
	public String getNgoImageId() {
		return ngoImageId;
	}

	@JsonProperty("ngo_image_id")
	public void setNgoImageId(String ngoImageId) {
		this.ngoImageId = ngoImageId;
	}

	@JsonProperty("ngo_image")
	public String getNgoIamge() {
		return ngoIamge;
	}

	@JsonProperty("ngo_image")
	public void setNgoIamge(String ngoIamge) {
		this.ngoIamge = ngoIamge;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	// Must read the two strings in the same order writeToParcel writes them, id first.
	protected Image(Parcel in) {
		ngoImageId = in.readString();
		ngoIamge = in.readString();
	}

	public static final Creator<Image> CREATOR = new Creator<Image>() {
		@Override
		public Image createFromParcel(Parcel in) {
			return new Image(in);
		}

		@Override
		public Image[] newArray(int size) {
			return new Image[size];
		}
	};

	// Returns zero since only strings are written.
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ngoImageId);
		dest.writeString(ngoIamge);
	}
}
