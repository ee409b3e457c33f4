// Stand-in for the RxFingerprint library (not served here): the members this app calls.
package com.mtramin.rxfingerprint.data;

public enum FingerprintResult {
    FAILED, HELP, AUTHENTICATED
}
