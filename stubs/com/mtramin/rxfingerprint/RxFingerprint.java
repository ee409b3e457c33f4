// Stand-in for the RxFingerprint library (not served here): the members this app calls. The
// fingerprint reader is the platform's FingerprintManager; there is no key store here, so a value
// is kept as it is given and handed back once a finger is recognized.
package com.mtramin.rxfingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.TextUtils;

import com.mtramin.rxfingerprint.data.FingerprintDecryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintEncryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintResult;

import io.reactivex.Observable;

public class RxFingerprint {

    private static FingerprintManager manager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static boolean isAvailable(Context context) {
        FingerprintManager manager = manager(context);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public static Observable<FingerprintEncryptionResult> encrypt(EncryptionMethod method, Context context,
                                                                  String keyName, String toEncrypt) {
        return Observable.just(new FingerprintEncryptionResult(toEncrypt));
    }

    /**
     * Emits FAILED and HELP while the reader is listening, then AUTHENTICATED with the value once a
     * finger is recognized; a reader error ends the stream.
     */
    public static Observable<FingerprintDecryptionResult> decrypt(EncryptionMethod method, Context context,
                                                                  String keyName, String toDecrypt) {
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(toDecrypt)) {
                emitter.onError(new IllegalArgumentException("Nothing to decrypt"));
                return;
            }
            CancellationSignal cancellationSignal = new CancellationSignal();
            emitter.setCancellable(cancellationSignal::cancel);
            manager(context).authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    emitter.onNext(new FingerprintDecryptionResult(FingerprintResult.AUTHENTICATED, null, toDecrypt));
                    emitter.onComplete();
                }

                @Override
                public void onAuthenticationFailed() {
                    emitter.onNext(new FingerprintDecryptionResult(FingerprintResult.FAILED, null, null));
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    emitter.onNext(new FingerprintDecryptionResult(FingerprintResult.HELP, String.valueOf(helpString), null));
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    emitter.tryOnError(new IllegalStateException(String.valueOf(errString)));
                }
            }, null);
        });
    }

    public static boolean keyInvalidated(Throwable throwable) {
        return throwable instanceof KeyPermanentlyInvalidatedException;
    }
}
