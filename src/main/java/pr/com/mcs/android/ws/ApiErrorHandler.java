package pr.com.mcs.android.ws;

import com.google.gson.JsonParser;

import java.io.IOException;

import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.ws.response.ErrorResponse;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns a failed server call into what the screen shows: no connection (code 1), the server's
 * error body, or the generic error.
 */
public class ApiErrorHandler {

    public interface ResponseCallback<T> {
        void onSuccess(T result);
        void onError(ErrorResponse error);
        void onFailure(Throwable t);
    }

    public static void handleError(BaseScreen screen, Throwable throwable, boolean finishOnDismiss) {
        if (throwable instanceof IOException) {
            screen.showError(1, null, finishOnDismiss);
        } else if (throwable instanceof HttpException) {
            screen.showErrorDialog(errorResponse(((HttpException) throwable).response()), finishOnDismiss);
        } else {
            screen.showGenericError();
        }
    }

    /**
     * The error body of a refused call, flagged as a client (4xx) or server (5xx) error.
     */
    public static ErrorResponse errorResponse(Response<?> response) {
        ErrorResponse errorResponse = new ErrorResponse();
        try {
            errorResponse = new ErrorResponse(JsonParser.parseString(response.errorBody().string()).getAsJsonObject());
        } catch (Exception e) {
            // not a JSON object: the stock texts serve
        }
        errorResponse.setClientError(response.code() >= 400 && response.code() < 500);
        errorResponse.setServerError(response.code() >= 500);
        return errorResponse;
    }
}
