package pr.com.mcs.android.ws;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import pr.com.mcs.android.ws.request.UpdateSecurityAnswersForm;
import pr.com.mcs.android.ws.response.ChangePasswordResponse;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;
import pr.com.mcs.android.ws.response.TermsAndConditionsResponse;
import pr.com.mcs.android.ws.response.HospitalResponse;
import pr.com.mcs.android.ws.response.Token;
import pr.com.mcs.android.ws.response.UpdateSecurityAnswerResponse;

/**
 * The app's web service.
 */
public interface McsService {

    @FormUrlEncoded
    @POST("token")
    Single<Token> getToken(@Field("grant_type") String grantType, @Field("username") String username,
                           @Field("password") String password);

    // settings (the questions and the terms serve registration too)
    @GET("api/security-questions")
    Single<List<SecurityQuestionsResponse>> getSecurityQuestions();

    @GET("api/terms")
    Single<TermsAndConditionsResponse> getTermsAndConditions();

    @FormUrlEncoded
    @POST("api/account/password")
    Single<ChangePasswordResponse> changePassword(@Field("OldPassword") String oldPassword,
                                                  @Field("NewPassword") String newPassword,
                                                  @Field("ConfirmPassword") String confirmPassword);

    @POST("api/account/security-answers")
    Single<UpdateSecurityAnswerResponse> updateSecurityAnswers(@Body UpdateSecurityAnswersForm form);

    // hospitals
    @GET("api/hospitals")
    Single<List<HospitalResponse>> getHospitals();
}
