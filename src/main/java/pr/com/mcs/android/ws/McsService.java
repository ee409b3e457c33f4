package pr.com.mcs.android.ws;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import pr.com.mcs.android.ws.request.AddFavoriteProviderRequest;
import pr.com.mcs.android.ws.request.DeleteFavoriteProviderRequest;
import pr.com.mcs.android.ws.response.AddFavoriteProviderResponse;
import pr.com.mcs.android.ws.response.CategoryGroupsResponse;
import pr.com.mcs.android.ws.response.CitiesResponse;
import pr.com.mcs.android.ws.response.DeleteFavoriteProviderResponse;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;
import pr.com.mcs.android.ws.response.ProvidersGetGeneralInfoResponse;
import pr.com.mcs.android.ws.response.SpecialtyResponse;
import pr.com.mcs.android.ws.response.Token;

/**
 * The app's web service.
 */
public interface McsService {

    @FormUrlEncoded
    @POST("token")
    Single<Token> getToken(@Field("grant_type") String grantType, @Field("username") String username,
                           @Field("password") String password);

    // providers

    @GET("api/providers/categories")
    Single<List<CategoryGroupsResponse>> getProviderCategories(@Query("network") String networkTypeCode);

    @GET("api/providers/specialties")
    Single<List<SpecialtyResponse>> getProviderSpecialties(@Query("categoryGroup") String categoryGroupCode);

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

    @GET("api/providers/{dimProviderId}/addresses/{providerAddressId}")
    Single<ProviderDetailsResponse> getProviderDetails(@Path("dimProviderId") Long dimProviderId,
                                                       @Path("providerAddressId") String providerAddressId);

    @POST("api/favorites/add")
    Single<AddFavoriteProviderResponse> addFavoriteProvider(@Body AddFavoriteProviderRequest request);

    @POST("api/favorites/delete")
    Single<DeleteFavoriteProviderResponse> deleteFavoriteProvider(@Body DeleteFavoriteProviderRequest request);
}
