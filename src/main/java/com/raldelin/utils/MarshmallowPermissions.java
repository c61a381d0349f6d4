package com.raldelin.utils;

/**
 * Runtime permission holder; ProfileFragment only declares one and asks through EasyPermissions.
 */
public class MarshmallowPermissions {
}
