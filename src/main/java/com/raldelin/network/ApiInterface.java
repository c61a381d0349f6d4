/*
 * Declares the server endpoints as Retrofit methods, each returning a Call<ResponseBody>, the
 * raw-body type that ApiCall.hitService accepts, so parsing is left to the listener. Paths are
 * relative to the base URL that RestApi builds Retrofit with, and the implementation comes from
 * Retrofit.create in RestApi.createService. POST methods marked @FormUrlEncoded send every map
 * entry as a form field, and GET methods with @QueryMap append every entry as a query parameter.
 * The Authorization and Accesstoken headers are added by RestApi's interceptor, not here.
 */
package com.raldelin.network;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    /****ACCOUNT****/
    @FormUrlEncoded
    @POST("facebook")
    Call<ResponseBody> facebookSignup(@FieldMap HashMap<String, String> map);

    /**
     * Like the facebook signup above, the signup calls differ only in their path; the caller's map
     * carries all the fields.
     */
    @FormUrlEncoded
    @POST("google")
    Call<ResponseBody> googleSignup(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("normal")
    Call<ResponseBody> normalSignup(@FieldMap HashMap<String, String> map);

    //==== check social user exit or not
    @FormUrlEncoded
    @POST("fbuserexists")
    Call<ResponseBody> fbUserExist(@FieldMap HashMap<String, String> map);

    /**
     * Retrofit rejects a map holding a null key or value, so callers must drop or replace empty
     * entries before passing the map.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseBody> logIn(@FieldMap HashMap<String, String> map);


    /**
     * Sends no parameters, so the request carries only the path and the headers RestApi adds.
     */
    @GET("viewprofile")
    Call<ResponseBody> viewProfile();

    @FormUrlEncoded
    @POST("changepass")
    Call<ResponseBody> changePassword(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("logout")
    Call<ResponseBody> logOut(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("forgot")
    Call<ResponseBody> forgotPassword(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("reportfeed")
    Call<ResponseBody> reportFeed(@FieldMap HashMap<String, String> map);



    @FormUrlEncoded
    @POST("editprofile")
    Call<ResponseBody> editProfile(@FieldMap HashMap<String, String> map);

    /**
     * Posts to the same editprofile path as editProfile; the two differ only in the map the caller
     * builds, and as a form-encoded call it cannot carry a file part.
     */
    @FormUrlEncoded
    @POST("editprofile")
    Call<ResponseBody> updateImage(@FieldMap HashMap<String, String> map);


    @FormUrlEncoded
    @POST("otpverify")
    Call<ResponseBody> verifyOtp(@FieldMap HashMap<String, String> map);


    @FormUrlEncoded
    @POST("resendotp")
    Call<ResponseBody> resendOtp(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("resetpass")
    Call<ResponseBody> resetPassword(@FieldMap HashMap<String, String> map);

    /**
     * categorylist and cardlist take no query map, unlike the other list endpoints.
     */
    @GET("categorylist")
    Call<ResponseBody> getCategoryList();

    @GET("cardlist")
    Call<ResponseBody> getCardList();

    /**
     * Retrofit URL-encodes QueryMap keys and values, so callers pass plain, unencoded text.
     */
    @GET("userlist")
    Call<ResponseBody> getUserList(@QueryMap HashMap<String, String> map);

    @GET("ngolist")
    Call<ResponseBody> getNgoList(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("ngoaction")
    Call<ResponseBody> ngoAction(@FieldMap HashMap<String, String> map);

    @GET("ngodetail")
    Call<ResponseBody> getNgoDetail(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("challengecreate")
    Call<ResponseBody> createBet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("challengeupdate")
    Call<ResponseBody> updateBet(@FieldMap HashMap<String, String> map);

    @GET("feedlist")
    Call<ResponseBody> getFeedList(@QueryMap HashMap<String, String> map);


    @GET("notificationlist")
    Call<ResponseBody> notificationList(@QueryMap HashMap<String, String> map);


    @GET("mychallenges")
    Call<ResponseBody> myChallenges(@QueryMap HashMap<String, String> map);

    @GET("completechallenge")
    Call<ResponseBody> getCompleteChallengeList(@QueryMap HashMap<String, String> map);

    @GET("challengedetail")
    Call<ResponseBody> challengeDetail(@QueryMap HashMap<String, String> map);

    @GET("voteuserlist")
    Call<ResponseBody> getVotersList(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("challengevote")
    Call<ResponseBody> challengeVote(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("challengecomment")
    Call<ResponseBody> challengeComment(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("challengeaction")
    Call<ResponseBody> challengeAction(@FieldMap HashMap<String, String> map);

    @GET("commentlist")
    Call<ResponseBody> getCommentList(@QueryMap HashMap<String, String> map);

    @GET("activitylist")
    Call<ResponseBody> activityLog(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("notificationstatus")
    Call<ResponseBody> notificationstatus(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("addcard")
    Call<ResponseBody> addCard(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("deletecard")
    Call<ResponseBody> deleteCard(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("pladgedonation")
    Call<ResponseBody> pladgeDonate(@FieldMap HashMap<String, String> map);




    @GET("otheruserprofile")
    Call<ResponseBody> otherUserProfile(@QueryMap HashMap<String, String> map);

    /**
     * update posts to changephone; the annotation, not the method name, decides which route is
     * called.
     */
    @FormUrlEncoded
    @POST("changephone")
    Call<ResponseBody> update(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("followuser")
    Call<ResponseBody> followUser(@FieldMap HashMap<String, String> map);

    /**
     * Paths are sent exactly as written, so any edit to a path string must match the server route
     * letter for letter.
     */
    @FormUrlEncoded
    @POST("unfollwuser")
    Call<ResponseBody> unfollowUser(@FieldMap HashMap<String, String> map);

    @GET("follwoerfollowinglist")
    Call<ResponseBody> getFollowersList(@QueryMap HashMap<String, String> map);

    @GET("globalsearch")
    Call<ResponseBody> getSearchResult(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("donationcheck")
    Call<ResponseBody> checkPaymentStatus(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("createdonation")
    Call<ResponseBody> createDonation(@FieldMap HashMap<String, String> map);

    @GET("donationdetail")
    Call<ResponseBody> getDonationDetail(@QueryMap HashMap<String, String> map);

    @GET("pladgedonationuserlist")
    Call<ResponseBody> getDonateUserList(@QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("winnerselection")
    Call<ResponseBody> winnerSelection(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("donationcomment")
    Call<ResponseBody> donationComment(@FieldMap HashMap<String, String> map);


    /**
     * As with every method here, creating the call sends nothing; the request goes out only when
     * the call is enqueued or executed.
     */
    @GET("mydonations")
    Call<ResponseBody> getMyDonations(@QueryMap HashMap<String, String> map);



}
