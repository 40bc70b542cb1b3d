/*
 * Declares an empty class in the service package, with no members.
 */
package com.pelleren.vtcid.lib.service;

public class ChangePasswordAsync {
}
