/*
 * Adapts Retrofit callbacks for JsonResultModel responses to the ResultCodeI hooks, routing a
 * parsed body by its code, a null body to onEmptyResponse, and ending each response or failure
 * with onRequestComplete.
 */
package com.velviro.retrofitrxjavalibrary.http.base;

import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.bean.ResultCodeI;
import com.velviro.retrofitrxjavalibrary.http.config.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallBack<T> implements ResultCodeI<T>, Callback<JsonResultModel<T>> {

    @Override
    public void onResponse(Call<JsonResultModel<T>> call, Response<JsonResultModel<T>> response) {
        // Retrofit gives a null body for unsuccessful HTTP statuses, so those reach
        // onEmptyResponse instead of the code switch.
        JsonResultModel<T> responseBody = response.body();
        if (responseBody != null) {
            switch (responseBody.getCode()) {
                case Constants.CODE_ERROR:
                    onCodeError(responseBody.getResult());
                    break;
                case Constants.CODE_SUCCESS:
                    onSuccess(responseBody.getResult());
                    break;
                case Constants.CODE_LOGIN_OVERDUE:
                    onLoginOverdue();
                    break;
                default:
                    onOtherCode(responseBody.getCode());
                    break;
            }
        } else {
            onEmptyResponse();
        }
        // Runs after whichever handler was chosen, the empty case included.
        onRequestComplete();
    }

    @Override
    public void onFailure(Call<JsonResultModel<T>> call, Throwable t) {
        // Unlike onResponse, completion is signalled here before the throwable reaches the error
        // hook.
        onRequestComplete();
        onFailure(t);
    }

    /**
     * These hooks do nothing by default, so subclasses override only the outcomes they handle.
     */
    @Override
    public void onLoginOverdue() {
    }

    @Override
    public void onEmptyResponse() {
    }
}
