/*
 * Stand-in for the Umeng update service's answer (see UmengUpdateAgent); it never offers a version.
 */
package com.umeng.update;

public class UpdateResponse {
}
