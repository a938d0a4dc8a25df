/*
 * Declares the Retrofit HTTP endpoints the app calls for login, hotel configuration and switching,
 * reservation folios, finance and calendar data, notifications, guests and document scans.
 * Retrofit builds each call from the annotations, and the request is sent only when the returned
 * RxJava Observable is subscribed. Every method except login wraps its payload in BaseResponse.
 */
package com.ixdevex.interactors.services

import com.ixdevex.models.BaseResponse
import com.ixdevex.models.requests.AdvanceSearch
import com.ixdevex.models.requests.DeviceTokenRequest
import com.ixdevex.models.requests.LogoutRequest
import com.ixdevex.models.requests.Recognition
import com.ixdevex.models.requests.RegCard
import com.ixdevex.models.responses.CalendarResponse
import com.ixdevex.models.responses.DetailRoomFolio
import com.ixdevex.models.responses.FinanceResponse
import com.ixdevex.models.responses.Guest
import com.ixdevex.models.responses.LoginResponse
import com.ixdevex.models.responses.NotificationResponse
import com.ixdevex.models.responses.PickListResponse
import com.ixdevex.models.responses.RoomFolioResponse
import com.ixdevex.models.responses.RoomResponse
import com.ixdevex.models.responses.RpRegCard
import com.ixdevex.models.responses.ScanPPResponse
import com.ixdevex.models.responses.ScanResponse
import com.ixdevex.models.responses.ServerVersion
import com.ixdevex.models.responses.ToDayResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 *   API service to call API.
 */
interface IApiService {

    /**
     * Sends the credentials as form fields in the shape of an OAuth 2 password grant; grantType
     * defaults to "password", so callers pass only the user name and password.
     */
    @FormUrlEncoded
    @POST("/token")
    fun login(@Field("username") userName: String,
              @Field("password") password: String,
              @Field("grant_type") grantType: String = "password"): Observable<LoginResponse>

    /**
     * The DeviceTokenRequest is serialized as the request body by the configured converter.
     */
    @POST("/api/ixdeVexApp/postRestApiKey")
    fun updateDeviceToken(@Body deviceToken: DeviceTokenRequest): Observable<BaseResponse<Any>>

    @GET("/api/ixdeVexApp/getPicklistApp")
    fun getConfig(): Observable<BaseResponse<PickListResponse>>

    /**
     * offset and limit page the folio list; all five values go out as form fields.
     */
    @FormUrlEncoded
    @POST("/api/ixdeVexApp/getReservationInfo")
    fun getListFolio(@Field("sDate") date: String,
                     @Field("sInfo") query: String, @Field("mode") mode: Int,
                     @Field("offset") offset: Int, @Field("limit") limit: Int): Observable<BaseResponse<ArrayList<RoomFolioResponse>>>

    /**
     * All three arguments are appended as mMonth, year and mode query parameters on a GET.
     */
    @GET("/api/ixdeVexApp/getDataFinance")
    fun getFinance(@Query("mMonth") month: Int, @Query("year") year: Int,
                   @Query("mode") mode: String): Observable<BaseResponse<FinanceResponse>>

    /**
     * limit is a Long while offset is an Int; both page the calendar data.
     */
    @GET("/api/ixdeVexApp/getDataCalendar")
    fun getCalendar(@Query("mMonth") month: Int, @Query("year") year: Int,
                    @Query("limit") limit: Long, @Query("offset") offset: Int): Observable<BaseResponse<CalendarResponse>>

    /**
     * Returns no typed payload, unlike switchHotel, which answers with a PickListResponse.
     */
    @FormUrlEncoded
    @POST("/api/ixdeVexApp/checkSwitchHotel")
    fun checkSwitchHotel(@Field("hotelId") hotelId: String): Observable<BaseResponse<Any>>

    /**
     * Takes the same month, year and paging query parameters as getCalendar, plus roomType, and
     * returns a list of RoomResponse.
     */
    @GET("/api/ixdeVexApp/getInfoRoomType")
    fun getCalendarType(@Query("roomType") roomType: String,
                        @Query("mMonth") month: Int, @Query("year") year: Int, @Query("limit") limit: Long, @Query("offset") offset: Int): Observable<BaseResponse<ArrayList<RoomResponse>>>

    /**
     * Returns the same PickListResponse type as getConfig.
     */
    @FormUrlEncoded
    @POST("/api/ixdeVexApp/postSwitchHotel")
    fun switchHotel(@Field("hotelId") hotelId: String): Observable<BaseResponse<PickListResponse>>

    /**
     * A POST with no body; the language goes in the LanguageID query parameter.
     */
    @POST("/api/ixdeVexApp/postSwitchLanguage")
    fun switchLanguage(@Query("LanguageID") language: String): Observable<BaseResponse<Any>>

    /**
     * offset and limit page the notification list.
     */
    @GET("/api/ixdeVexApp/getNotification")
    fun getNotifications(@Query("offset") offset: Int,
                         @Query("limit") limit: Int): Observable<BaseResponse<ArrayList<NotificationResponse>>>

    /**
     * Retrofit converts the Boolean to its string form, true or false, for the IsActive field.
     */
    @FormUrlEncoded
    @POST("/api/ixdeVexApp/postNotificationSetting")
    fun sendNotificationSetting(@Field("Id") id: Int, @Field("IsActive") isActive: Boolean): Observable<BaseResponse<Any>>

    @POST("/api/ixdeVexApp/Logout")
    fun logout(@Body deviceToken: LogoutRequest): Observable<BaseResponse<Any>>

    /**
     * The date string is sent unchanged as hDate.
     */
    @GET("/api/ixdeVexApp/getDataByDate")
    fun getToday(@Query("hDate") date: String): Observable<BaseResponse<ToDayResponse>>

    @GET("api/ixdeVexApp/version")
    fun getServerVersion(): Observable<BaseResponse<ServerVersion>>

    /**
     * folioNum fills the {id} segment; for example, 42 gives
     * /api/ixdeVexApp/getReservationInfo/42.
     */
    @GET("/api/ixdeVexApp/getReservationInfo/{id}")
    fun getDetailRoom(@Path("id") folioNum: Int): Observable<BaseResponse<DetailRoomFolio>>

    /**
     * Posts a RegCard body and returns an RpRegCard.
     */
    @POST(" api/ixdeVexApp/render-regcard")
    fun registerCard(@Body param: RegCard): Observable<BaseResponse<RpRegCard>>

    /**
     * Returns the same folio list type as getListFolio, but takes its criteria as one
     * AdvanceSearch body instead of form fields.
     */
    @POST("api/ixdeVexApp/getReservationInfo-v2")
    fun getAdvanceSearch(@Body param: AdvanceSearch): Observable<BaseResponse<ArrayList<RoomFolioResponse>>>

    @POST("api/ixdeVexApp/connectRecognition")
    fun connectRecognition(@Body param: Recognition): Observable<BaseResponse<Any>>

    @Headers("Authorization: YOUR_SCAN_API_KEY")
    @Multipart
    @POST
    fun uploadPP(@Url url: String, @Part file1: MultipartBody.Part,
                 @Part("encode") encode: RequestBody): Observable<BaseResponse<ScanPPResponse>>

    /**
     * Like uploadPP but sends two file parts before encode and answers with a ScanResponse.
     */
    @Headers("Authorization: YOUR_SCAN_API_KEY")
    @Multipart
    @POST
    fun uploadCMND(@Url url: String, @Part file1: MultipartBody.Part,
                 @Part file2: MultipartBody.Part,
                 @Part("encode") encode: RequestBody): Observable<BaseResponse<ScanResponse>>

    /**
     * Each element of listFile becomes its own part, and folioNum fills the {folioNum} path
     * segment.
     */
    @Multipart
    @POST("api/ixdeVexApp/attachment-files-folio/{folioNum}")
    fun uploadImage(@Path("folioNum") folioNum: Int, @Part listFile: ArrayList<MultipartBody.Part>): Observable<BaseResponse<Any>>

    /**
     * Each map entry becomes one form field named by its key; Retrofit rejects a null key or value
     * with an exception.
     */
    @FormUrlEncoded
    @POST("/api/ixdeVexApp/updateGuest")
    fun assignInformationGuest(@FieldMap maps: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * The whole list is serialized as a single request body.
     */
    @POST("/api/ixdeVexApp/addGuest")
    fun addGuest(@Body body: ArrayList<Guest> ): Observable<BaseResponse<Any>>

    /**
     * The path id is the guest's idAddition.
     */
    @POST("/api/ixdeVexApp/delGuest/{id}")
    fun deleteGuest(@Path("id") guestId: Int): Observable<BaseResponse<Any>>
}
