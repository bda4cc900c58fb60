/*
 * Public-field holder for an access token, a head-photo value and a host string.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

public class TrajectoryModel {

    public String access_token;
    public String headPhoto;
    public String host;
}
