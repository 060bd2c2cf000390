/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.drp.util.httpRequest;

public class GeneralNetworkRequest {
}
