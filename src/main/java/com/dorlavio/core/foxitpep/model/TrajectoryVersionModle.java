/*
 * Pairs a user id string with a long version number in public, capitalized fields.
 */
package com.dorlavio.core.foxitpep.model;

public class TrajectoryVersionModle {
    public String Userid;
    public long Version;

}
