package pr.com.mcs.android.fragment.RegisterFragments;

import pr.com.mcs.android.ws.response.EnrollmentModelState;

/**
 * What the registration call reports to the credentials step: the server's field errors.
 */
public interface RegistrationCallbacks {
    void showEnrollmentErrors(EnrollmentModelState modelState);
}
