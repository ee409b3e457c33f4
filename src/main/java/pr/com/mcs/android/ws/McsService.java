package pr.com.mcs.android.ws;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import pr.com.mcs.android.ws.request.DeleteFavoriteProviderRequest;
import pr.com.mcs.android.ws.response.CoverageCertificationResponse;
import pr.com.mcs.android.ws.response.DeleteFavoriteProviderResponse;
import pr.com.mcs.android.ws.response.FavoriteProviderResponse;
import pr.com.mcs.android.ws.response.MemberCardResponse;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;
import pr.com.mcs.android.ws.response.Token;

/**
 * The app's web service.
 */
public interface McsService {

    @FormUrlEncoded
    @POST("token")
    Single<Token> getToken(@Field("grant_type") String grantType, @Field("username") String username,
                           @Field("password") String password);

    // home
    @GET("member/cards")
    Single<List<MemberCardResponse>> getMemberCards();

    @GET("member/coverage-certificate")
    Single<CoverageCertificationResponse> getCoverageCertification();

    @GET("favorites")
    Single<FavoriteProviderResponse> getFavoriteProviders();

    @POST("favorites/delete")
    Single<DeleteFavoriteProviderResponse> deleteFavoriteProvider(@Body DeleteFavoriteProviderRequest request);

    @GET("providers/{providerNumber}/addresses/{providerAddressId}")
    Single<ProviderDetailsResponse> getProviderDetails(@Path("providerNumber") Long providerNumber,
                                                       @Path("providerAddressId") String providerAddressId);
}
