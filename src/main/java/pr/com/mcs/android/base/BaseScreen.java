package pr.com.mcs.android.base;

import pr.com.mcs.android.ws.response.ErrorResponse;

/**
 * What a presenter reports to any screen. A responseCode of 1 means there is no connection.
 */
public interface BaseScreen {

    void showError(int responseCode, String message, boolean finishOnDismiss);

    void showErrorDialog(ErrorResponse errorResponse, boolean finishOnDismiss);

    void showLoading();

    void hideLoading();

    void showGenericError();
}
