/*
 * Binds the result part of a search response, holding user, NGO and post lists under userlist,
 * ngolist and postdata and writing them in that order. Jackson builds each list from the matching
 * JSON array, one Userlist, Ngolist or Postdatum per element.
 */
package com.raldelin.models.search;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "userlist",
        "ngolist",
        "postdata"
})
public class Result {

    // Stays null when the key is absent, and NON_NULL then omits it on output, so callers must
    // check for null before iterating; an empty JSON array gives an empty list instead. The same
    // holds for the two lists below.
    @JsonProperty("userlist")
    private List<Userlist> userlist = null;
    @JsonProperty("ngolist")
    private List<Ngolist> ngolist = null;
    @JsonProperty("postdata")
    private List<Postdatum> postdata = null;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("userlist")
    public List<Userlist> getUserlist() {
        return userlist;
    }

    @JsonProperty("userlist")
    public void setUserlist(List<Userlist> userlist) {
        this.userlist = userlist;
    }

    @JsonProperty("ngolist")
    public List<Ngolist> getNgolist() {
        return ngolist;
    }

    @JsonProperty("ngolist")
    public void setNgolist(List<Ngolist> ngolist) {
        this.ngolist = ngolist;
    }

    @JsonProperty("postdata")
    public List<Postdatum> getPostdata() {
        return postdata;
    }

    @JsonProperty("postdata")
    public void setPostdata(List<Postdatum> postdata) {
        this.postdata = postdata;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated unknown key overwrites the earlier value in the map, so only the last one
    // survives.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
