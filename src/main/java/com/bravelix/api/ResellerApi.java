/*
 * Retrofit interface for adding, editing and listing resellers. Each call posts its request object
 * to "./", relative to the base URL.
 */
package com.bravelix.api;

import com.bravelix.request.ResellerAddEditRequest;
import com.bravelix.request.ResellerRequest;
import com.bravelix.response.ResellerAddEditResponse;
import com.bravelix.response.ResellerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ResellerApi {

    /**
     * addReseller and editReseller share the URL, the method and both types. Anything that tells
     * an add from an edit has to travel inside the ResellerAddEditRequest.
     */
    @POST("./")
    Call<ResellerAddEditResponse> addReseller(@Body ResellerAddEditRequest request);

    @POST("./")
    Call<ResellerAddEditResponse> editReseller(@Body ResellerAddEditRequest request);

    @POST("./")
    Call<ResellerResponse> listResellers(@Body ResellerRequest request);

}
