/*
 * Declares a package-private enum with three constants: GRANTED, DENIED and NOT_FOUND.
 */
package com.tortelin.czeducation.runtimepermissions;

enum Permissions {

    GRANTED, DENIED, NOT_FOUND

}
