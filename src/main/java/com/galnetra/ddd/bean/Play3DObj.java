/*
 * Declares an empty class that adds no fields, methods or behavior.
 */
package com.galnetra.ddd.bean;

public class Play3DObj {
}
