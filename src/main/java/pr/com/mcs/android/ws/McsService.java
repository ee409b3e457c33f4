package pr.com.mcs.android.ws;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import pr.com.mcs.android.ws.response.HospitalResponse;
import pr.com.mcs.android.ws.response.Token;

/**
 * The app's web service.
 */
public interface McsService {

    @FormUrlEncoded
    @POST("token")
    Single<Token> getToken(@Field("grant_type") String grantType, @Field("username") String username,
                           @Field("password") String password);

    // hospitals
    @GET("api/hospitals")
    Single<List<HospitalResponse>> getHospitals();
}
