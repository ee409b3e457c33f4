package pr.com.mcs.android.contract;

/**
 * What the validator of the personal information step reports. The field indices are 0 first
 * name, 1 last name, 2 birth date, 3 group, 4 contract.
 */
public interface RegistrationContract {

    interface View2 {
        void showGroupDigitsError();
        void showContractDigitsError(int minContractDigits);
        void clearGroupError();
        void clearContractError();
        void showRequiredFieldError(int fieldIndex);
        void clearFieldError(int fieldIndex);
        void showGenderRequiredDialog();
    }
}
