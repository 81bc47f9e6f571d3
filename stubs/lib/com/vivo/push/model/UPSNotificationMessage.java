/* Stand-in for the vivo push SDK's UPSNotificationMessage (not served here): a clicked notification; no member is read. */
package com.vivo.push.model;

public class UPSNotificationMessage {
}
