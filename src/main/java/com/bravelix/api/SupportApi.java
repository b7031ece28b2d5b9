/*
 * Retrofit interface with four support calls, all posting to "./" relative to the base URL. With
 * the same action "support", the presenters send the sub-actions "list", "new" and "reply" inside
 * the request bodies for listSupport, newSupport and replySupport.
 */
package com.bravelix.api;

import com.bravelix.request.SupportListRequest;
import com.bravelix.request.SupportNewRequest;
import com.bravelix.request.SupportReplyRequest;
import com.bravelix.request.SupportViewRequest;
import com.bravelix.response.SupportListResponse;
import com.bravelix.response.SupportNewResponse;
import com.bravelix.response.SupportReplyResponse;
import com.bravelix.response.SupportViewResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SupportApi {
    @POST("./")
    Call<SupportViewResponse> viewSupport(@Body SupportViewRequest request);

    @POST("./")
    Call<SupportReplyResponse> replySupport(@Body SupportReplyRequest request);

    @POST("./")
    Call<SupportListResponse> listSupport(@Body SupportListRequest request);

    @POST("./")
    Call<SupportNewResponse> newSupport(@Body SupportNewRequest request);
}
