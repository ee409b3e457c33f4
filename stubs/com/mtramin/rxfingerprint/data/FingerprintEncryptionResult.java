// Stand-in for the RxFingerprint library (not served here): the members this app calls.
package com.mtramin.rxfingerprint.data;

public class FingerprintEncryptionResult {

    private final String encrypted;

    public FingerprintEncryptionResult(String encrypted) {
        this.encrypted = encrypted;
    }

    public String getEncrypted() {
        return encrypted;
    }
}
