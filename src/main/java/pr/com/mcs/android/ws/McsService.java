package pr.com.mcs.android.ws;

import java.util.List;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import pr.com.mcs.android.ws.request.ForgotPasswordRequest;
import pr.com.mcs.android.ws.request.RegisterForm;
import pr.com.mcs.android.ws.response.ForgotPasswordResponse;
import pr.com.mcs.android.ws.response.IsMemberAvailableResponse;
import pr.com.mcs.android.ws.response.RegisterResponse;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;
import pr.com.mcs.android.ws.response.TermsAndConditionsResponse;
import pr.com.mcs.android.ws.response.Token;

/**
 * The app's web service.
 */
public interface McsService {

    @FormUrlEncoded
    @POST("token")
    Single<Token> getToken(@Field("grant_type") String grantType, @Field("username") String username,
                           @Field("password") String password);

    // registration
    @POST("api/registration/member-check")
    Single<Response<IsMemberAvailableResponse>> checkMemberAvailability(@Body RegisterForm form);

    @POST("api/registration")
    Single<RegisterResponse> register(@Body RegisterForm form);

    @GET("api/security-questions")
    Single<List<SecurityQuestionsResponse>> getSecurityQuestions();

    @GET("api/terms")
    Single<TermsAndConditionsResponse> getTermsAndConditions();

    @POST("api/password/forgot")
    Single<ForgotPasswordResponse> forgotPassword(@Body ForgotPasswordRequest request);
}
