/*
 * Declares an empty class with no fields or methods.
 */
package com.pelbelia.live.agora.bean;

public class GreatBean {
}
