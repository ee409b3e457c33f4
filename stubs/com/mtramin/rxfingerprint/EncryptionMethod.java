// Stand-in for the RxFingerprint library (not served here): the members this app calls.
package com.mtramin.rxfingerprint;

public enum EncryptionMethod {
    AES, RSA
}
