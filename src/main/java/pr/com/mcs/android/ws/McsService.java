/*
 * Retrofit interface for the app's server: each method is one HTTP call, on a path relative to the
 * Retrofit base URL, returning an RxJava Single that emits the converted body or fails. Callers
 * mostly pass such failures to ApiErrorHandler, whose HttpException branch reads the server's
 * error body. checkMemberAvailability instead wraps its result in Response, so a caller gets the
 * status code and error body as a value rather than as an HttpException. The sections follow the
 * screens that use them.
 */
package pr.com.mcs.android.ws;

import java.util.List;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import pr.com.mcs.android.ws.request.DeleteFavoriteProviderRequest;
import pr.com.mcs.android.ws.response.CoverageCertificationResponse;
import pr.com.mcs.android.ws.response.DeleteFavoriteProviderResponse;
import pr.com.mcs.android.ws.response.FavoriteProviderResponse;
import pr.com.mcs.android.ws.response.MemberCardResponse;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;
import pr.com.mcs.android.ws.request.UpdateSecurityAnswersForm;
import pr.com.mcs.android.ws.response.ChangePasswordResponse;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;
import pr.com.mcs.android.ws.response.TermsAndConditionsResponse;
import pr.com.mcs.android.ws.response.HospitalResponse;
import pr.com.mcs.android.ws.request.MedicalServicesHistoryListRequest;
import pr.com.mcs.android.ws.request.MedicalServicesHistoryReportRequest;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryListResponse;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMoopResponse;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryReportResponse;
import pr.com.mcs.android.ws.request.ForgotPasswordRequest;
import pr.com.mcs.android.ws.request.RegisterForm;
import pr.com.mcs.android.ws.response.ForgotPasswordResponse;
import pr.com.mcs.android.ws.response.IsMemberAvailableResponse;
import pr.com.mcs.android.ws.response.RegisterResponse;
import pr.com.mcs.android.ws.request.AddFavoriteProviderRequest;
import pr.com.mcs.android.ws.response.AddFavoriteProviderResponse;
import pr.com.mcs.android.ws.response.CategoryGroupsResponse;
import pr.com.mcs.android.ws.response.CitiesResponse;
import pr.com.mcs.android.ws.response.ProvidersGetGeneralInfoResponse;
import pr.com.mcs.android.ws.response.SpecialtyResponse;
import pr.com.mcs.android.ws.response.Token;
import pr.com.mcs.android.ws.response.UpdateSecurityAnswerResponse;

/**
 * The app's web service.
 */
public interface McsService {

    /**
     * Form-encoded, not JSON: the three fields go as grant_type, username and password pairs, and
     * the Token that comes back carries the session.
     */
    @FormUrlEncoded
    @POST("token")
    Single<Token> getToken(@Field("grant_type") String grantType, @Field("username") String username,
                           @Field("password") String password);

    // home
    @GET("api/member/cards")
    Single<List<MemberCardResponse>> getMemberCards();

    /**
     * Takes no parameters; the member comes from the session, not from the call.
     */
    @GET("api/member/coverage-certificate")
    Single<CoverageCertificationResponse> getCoverageCertification();

    /**
     * The whole favorites list in one response object, the list that addFavoriteProvider and
     * deleteFavoriteProvider change.
     */
    @GET("api/favorites")
    Single<FavoriteProviderResponse> getFavoriteProviders();

    // registration (the questions and the terms serve settings too)
    @POST("api/registration/member-check")
    Single<Response<IsMemberAvailableResponse>> checkMemberAvailability(@Body RegisterForm form);

    /**
     * Sent with the same RegisterForm that checkMemberAvailability checked first.
     */
    @POST("api/registration")
    Single<RegisterResponse> register(@Body RegisterForm form);

    @GET("api/security-questions")
    Single<List<SecurityQuestionsResponse>> getSecurityQuestions();

    @GET("api/terms")
    Single<TermsAndConditionsResponse> getTermsAndConditions();

    /**
     * Form field names are capitalized and must match the server's exactly; all three values are
     * sent as given, with no check here that new and confirmation agree.
     */
    @FormUrlEncoded
    @POST("api/account/password")
    Single<ChangePasswordResponse> changePassword(@Field("OldPassword") String oldPassword,
                                                  @Field("NewPassword") String newPassword,
                                                  @Field("ConfirmPassword") String confirmPassword);

    /**
     * Sent as a JSON body built from the form.
     */
    @POST("api/account/security-answers")
    Single<UpdateSecurityAnswerResponse> updateSecurityAnswers(@Body UpdateSecurityAnswersForm form);

    // hospitals
    @GET("api/hospitals")
    Single<List<HospitalResponse>> getHospitals();

    // records: dates are yyyy-MM-dd; claim types 1 medical, 2 dental, 3 pharmacy
    @GET("api/records/members")
    Single<List<MedicalServicesHistoryMemberResponse>> getRecordMembers();

    /**
     * One call mixes three kinds of parameter: memberNumber fills the path segment, from and to
     * become query parameters in the yyyy-MM-dd form above, and the request is the JSON body.
     */
    @POST("api/records/members/{memberNumber}/claims")
    Single<MedicalServicesHistoryListResponse> getClaims(@Path("memberNumber") String memberNumber,
                                                         @Query("from") String from, @Query("to") String to,
                                                         @Body MedicalServicesHistoryListRequest request);

    /**
     * The report's criteria go in the body, not in the URL.
     */
    @POST("api/records/report")
    Single<MedicalServicesHistoryReportResponse> getMedicalReport(@Body MedicalServicesHistoryReportRequest request);

    /**
     * Only the member number is sent, as a path segment.
     */
    @GET("api/records/members/{memberNumber}/deductions")
    Single<MedicalServicesHistoryMoopResponse> getDeductions(@Path("memberNumber") String memberNumber);

    /**
     * The answer carries the outcome; a refused address comes back as an HTTP error whose body
     * holds the message.
     */
    @POST("api/password/forgot")
    Single<ForgotPasswordResponse> forgotPassword(@Body ForgotPasswordRequest request);

    // providers
    @GET("api/providers/categories")
    Single<List<CategoryGroupsResponse>> getProviderCategories(@Query("network") String networkTypeCode);

    /**
     * categoryGroupCode is a code from the groups getProviderCategories returns.
     */
    @GET("api/providers/specialties")
    Single<List<SpecialtyResponse>> getProviderSpecialties(@Query("categoryGroup") String categoryGroupCode);

    /**
     * The town list takes no filter; a town's id is what searchProviders takes as TownId.
     */
    @GET("api/providers/towns")
    Single<List<CitiesResponse>> getProviderTowns();

    /** One page of the providers that match; a null criterion matches all. */
    @GET("api/providers/search")
    Single<ProvidersGetGeneralInfoResponse> searchProviders(@Query("NetworkType") String networkTypeCode,
                                                            @Query("CategoryGroupCode") String categoryGroupCode,
                                                            @Query("SpecialityCode") String specialtyCode,
                                                            @Query("TownId") String townId,
                                                            @Query("FullName") String fullName,
                                                            @Query("Page") int page,
                                                            @Query("RowsPerPage") int rowsPerPage);

    /**
     * Both ids are path segments; Retrofit refuses a null path value with
     * IllegalArgumentException, so both must be set.
     */
    @GET("api/providers/{dimProviderId}/addresses/{providerAddressId}")
    Single<ProviderDetailsResponse> getProviderDetails(@Path("dimProviderId") Long dimProviderId,
                                                       @Path("providerAddressId") String providerAddressId);

    /**
     * The provider to add goes in the JSON body.
     */
    @POST("api/favorites/add")
    Single<AddFavoriteProviderResponse> addFavoriteProvider(@Body AddFavoriteProviderRequest request);

    /**
     * Deleting is a POST with a body, not an HTTP DELETE.
     */
    @POST("api/favorites/delete")
    Single<DeleteFavoriteProviderResponse> deleteFavoriteProvider(@Body DeleteFavoriteProviderRequest request);
}
